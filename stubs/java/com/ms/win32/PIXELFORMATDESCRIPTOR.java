package com.ms.win32;

/** Stand-in for the Microsoft VM's Win32 PIXELFORMATDESCRIPTOR struct, with the fields set. */
public class PIXELFORMATDESCRIPTOR {
	public short nVersion;
	public int dwFlags;
	public byte iPixelType;
	public byte cColorBits;
	public byte cDepthBits;
	public byte cStencilBits;
	public byte iLayerType;
}
