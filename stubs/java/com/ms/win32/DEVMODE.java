package com.ms.win32;

/** Stand-in for the Microsoft VM's Win32 DEVMODE struct, with the fields set. */
public class DEVMODE {
	public short dmSize;
	public int dmFields;
	public int dmBitsPerPel;
	public int dmPelsWidth;
	public int dmPelsHeight;
}
