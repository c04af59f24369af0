package org.weldatro.audio.device;

import static org.junit.Assert.*;

import org.junit.Test;
import org.weldatro.audio.AudioConstants;

/**
 * Checks that SunAudioDevice always plays 8 kHz mono u-law, whatever format it is asked for, and
 * that it pulls frames from its source at about the player's rate.
 */
public class SunAudioDeviceTest {
	int frames;

	@Test
	public void playsItsSourceAsUlawThroughThePlayerWithoutOverrun() throws Exception {
		SunAudioDevice d = new SunAudioDevice();
		d.init(AudioConstants.FORMAT_PCM44K16S);
		// Asked for 44.1 kHz stereo, the device still reports u-law 8 kHz mono.
		assertEquals(AudioConstants.FORMAT_ULAW8K8M, d.getFormat());
		d.setPullSource((buf, off, len) -> {
			// The source runs on the device's thread, so the count is guarded by this object's
			// lock.
			synchronized (this) {
				frames += len;
			}
			return len;
		});
		d.start();
		Thread.sleep(1000);
		d.stop();
		synchronized (this) {
			// the player takes 8000 one-byte samples a second
			assertEquals(8000, frames, 1200);
		}
	}
}
