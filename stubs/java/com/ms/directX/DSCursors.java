package com.ms.directX;

/** Stand-in for the Microsoft VM's DirectSound cursors: the play cursor, in bytes. */
public class DSCursors {
	public int play;
}
