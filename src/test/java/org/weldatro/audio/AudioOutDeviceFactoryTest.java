package org.weldatro.audio;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Asks a fresh factory for a device under given switches and returns its class name, or null if
 * there is none. The expected order is DirectSound, then JavaSound, then SunAudio. Each -no switch
 * skips one, and -nosound skips all of them.
 */
public class AudioOutDeviceFactoryTest {
	static String device(String... args) {
		AudioOutDeviceFactory factory = new AudioOutDeviceFactory();
		factory.initArgs(args);
		AudioOutDevice d = factory.getAudioOutDevice();
		return d == null ? null : d.getClass().getSimpleName();
	}

	@Test
	public void devicesComeInOrderUnlessDisabled() {
		assertEquals("DirectSoundDevice", device());
		assertEquals("DirectSoundDevice", device("-nojs", "-nosun"));
		assertEquals("JavaSoundDevice", device("-nods"));
		assertEquals("SunAudioDevice", device("-nods", "-nojs"));
		assertNull(device("-nods", "-nojs", "-nosun"));
	}

	@Test
	public void nosoundGivesNoDevice() {
		assertNull(device("-nosound"));
	}
}
