package com.ms.directX;

/** Stand-in for the Microsoft VM's DirectX constants: the ones used, with DirectX's values. */
public interface DirectXConstants {
	int DSSCL_PRIORITY = 2;
	int DSBCAPS_PRIMARYBUFFER = 0x1;
	int DSBCAPS_STICKYFOCUS = 0x4000;
	int DSBPLAY_LOOPING = 0x1;
	int WAVE_FORMAT_PCM = 1;
}
