package org.weldatro.audio.device;

import static org.junit.Assert.*;

import org.junit.Test;
import org.weldatro.audio.AudioConstants;
import org.weldatro.audio.AudioOutDeviceFactory;

/**
 * Checks that the JavaSound device opens a 44.1 kHz line, pulls its source once started, and keeps
 * the gain it is given.
 */
public class JavaSoundDeviceTest {
	/**
	 * Written from the device's thread and read here, so it is volatile.
	 */
	volatile int frames;

	@Test
	public void pullsItsSourceIntoTheLineAndSetsItsGain() throws Exception {
		AudioOutDeviceFactory factory = new AudioOutDeviceFactory();
		factory.initArgs(new String[] {"-nods"});
		JavaSoundDevice d = (JavaSoundDevice) factory.getAudioOutDevice();
		d.init(AudioConstants.FORMAT_PCM44K16S);
		assertEquals(44100, d.line.getFormat().getFrameRate(), 0);
		d.setPullSource((buf, off, len) -> {
			frames += len;
			return len;
		});
		d.start();
		for (int i = 0; i < 100 && frames == 0; i++)
			Thread.sleep(20);
		assertTrue(frames > 0);
		d.setGain(-6);
		// Gain is read back within 0.01 of the -6 that was set.
		assertEquals(-6, d.getGain(), 0.01);
		d.stop();
	}
}
