package com.ms.win32;

/**
 * Stand-in for the Microsoft VM's binding of gdi32.dll. There is no Windows display here: every
 * call does nothing and answers 0 or false.
 */
public class Gdi32 {
	public static boolean SwapBuffers(int hdc) {
		return false;
	}

	public static int ChoosePixelFormat(int hdc, PIXELFORMATDESCRIPTOR pfd) {
		return 0;
	}

	public static boolean SetPixelFormat(int hdc, int format, PIXELFORMATDESCRIPTOR pfd) {
		return false;
	}

	public static int GetStockObject(int object) {
		return 0;
	}
}
