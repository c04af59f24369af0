package com.ms.win32;

/** Stand-in for the Microsoft VM's Win32 MSG struct, with the field that is read. */
public class MSG {
	public int message;
}
