package com.ms.win32;

/**
 * Stand-in for the Microsoft VM's binding of kernel32.dll. GetModuleHandle answers 0; the
 * performance counter is a microsecond count taken from System.nanoTime().
 */
public class Kernel32 {
	public static int GetModuleHandle(String name) {
		return 0;
	}

	public static boolean QueryPerformanceFrequency(long[] frequency) {
		if (frequency == null)
			return false;
		frequency[0] = 1000000L;
		return true;
	}

	public static boolean QueryPerformanceCounter(long[] count) {
		if (count == null)
			return false;
		count[0] = System.nanoTime() / 1000L;
		return true;
	}
}
