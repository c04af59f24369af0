package com.ms.dll;

/**
 * Stand-in for the Microsoft VM's J/Direct helper class. There is no native memory here: struct
 * sizes are 0, addresses are the handles given, and no string can be read from a pointer.
 */
public class DllLib {
	public static int sizeOf(Object struct) {
		return 0;
	}

	public static int addrOf(int root) {
		return root;
	}

	public static String ptrToStringAnsi(int ptr) {
		return null;
	}
}
