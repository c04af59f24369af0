package com.ms.directX;

import java.awt.Component;

/**
 * Stand-in for the Microsoft VM's DirectSound object. There is no sound card here: the
 * cooperative level is accepted, the caps stay empty, and each buffer created is a
 * DirectSoundBuffer stand-in.
 */
public class DirectSound {
	public void setCooperativeLevel(int hwnd, int level) {
	}

	public void setCooperativeLevel(Component component, int level) {
	}

	public void getCaps(DSCaps caps) {
	}

	public DirectSoundBuffer createSoundBuffer(DSBufferDesc desc, byte[] format) {
		return new DirectSoundBuffer(desc.bufferBytes, null);
	}

	public DirectSoundBuffer createSoundBuffer(DSBufferDesc desc, WaveFormatEx format) {
		return new DirectSoundBuffer(desc.bufferBytes, format);
	}
}
