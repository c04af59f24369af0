package com.ms.win32;

/** Stand-in for the Microsoft VM's Win32 WNDCLASS struct, with the fields set. */
public class WNDCLASS {
	public int style;
	public int lpfnWndProc;
	public int cbClsExtra;
	public int cbWndExtra;
	public int hInstance;
	public int hIcon;
	public int hCursor;
	public int hbrBackground;
	public String lpszMenuName;
	public String lpszClassName;
}
