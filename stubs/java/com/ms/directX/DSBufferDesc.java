package com.ms.directX;

/** Stand-in for the Microsoft VM's DirectSound buffer description, with the fields set. */
public class DSBufferDesc {
	public int flags;
	public int bufferBytes;
}
