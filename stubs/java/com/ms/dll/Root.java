package com.ms.dll;

/**
 * Stand-in for the Microsoft VM's J/Direct root handles, which pin an object for native code.
 * Nothing native holds an object here, so every handle is 1 and pins nothing.
 */
public class Root {
	public static int alloc(Object o) {
		return 1;
	}

	public static void free(int root) {
	}
}
