package com.ms.directX;

/** Stand-in for the Microsoft VM's DirectSound wave format, with the fields set. */
public class WaveFormatEx {
	public int formatTag;
	public int channels;
	public int samplesPerSec;
	public int avgBytesPerSec;
	public int blockAlign;
	public int bitsPerSample;
	public int size;
	public byte[] extra;
}
