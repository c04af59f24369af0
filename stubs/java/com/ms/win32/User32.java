package com.ms.win32;

/**
 * Stand-in for the Microsoft VM's binding of user32.dll. There are no Windows windows or display
 * modes here: every call does nothing and answers 0 or false.
 */
public class User32 {
	/**
	 * Answers 0, which Win32 reads as DISP_CHANGE_SUCCESSFUL, though the display mode never
	 * changes.
	 */
	public static int ChangeDisplaySettings(DEVMODE mode, int flags) {
		return 0;
	}

	public static int ShowCursor(boolean show) {
		return 0;
	}

	public static boolean SetWindowPos(int hwnd, int after, int x, int y, int cx, int cy, int flags) {
		return false;
	}

	public static void PostQuitMessage(int code) {
	}

	public static int DefWindowProc(int hwnd, int message, int wParam, int lParam) {
		return 0;
	}

	public static boolean PeekMessage(MSG msg, int hwnd, int min, int max, int remove) {
		return false;
	}

	public static boolean TranslateMessage(MSG msg) {
		return false;
	}

	public static int DispatchMessage(MSG msg) {
		return 0;
	}

	public static int LoadIcon(int instance, int name) {
		return 0;
	}

	public static int LoadCursor(int instance, int name) {
		return 0;
	}

	public static short RegisterClass(WNDCLASS wc) {
		return 0;
	}

	/**
	 * Answers 0, the value Win32 gives for a failed creation; the real call returns a window
	 * handle.
	 */
	public static int CreateWindow(String className, String title, int style, int x, int y,
		int width, int height, int parent, int menu, int instance, int param) {
		return 0;
	}

	public static boolean ShowWindow(int hwnd, int cmd) {
		return false;
	}

	public static boolean UpdateWindow(int hwnd) {
		return false;
	}

	public static boolean DestroyWindow(int hwnd) {
		return false;
	}

	public static int GetDC(int hwnd) {
		return 0;
	}

	public static int ReleaseDC(int hwnd, int hdc) {
		return 0;
	}

	public static int GetForegroundWindow() {
		return 0;
	}

	public static int GetDesktopWindow() {
		return 0;
	}
}
