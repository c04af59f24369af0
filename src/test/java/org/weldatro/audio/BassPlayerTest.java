package org.weldatro.audio;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;

import org.junit.Test;

/**
 * Runs BassPlayer end to end on the native bass library, using an all-zero module read from a
 * stream.
 */
public class BassPlayerTest {
	static {
		// Loads the library before any test runs; if it is missing, class setup fails and every
		// test errors.
		System.loadLibrary("bass");
	}

	@Test
	public void loadsAModuleFromAStreamPlaysAndStops() throws Exception {
		byte[] module = new byte[100000];
		// All 100000 bytes must come back, however many reads the stream takes.
		assertEquals(module.length,
			BassPlayer.readStreamToByteArray(new ByteArrayInputStream(module)).length);

		BassPlayer player = new BassPlayer();
		player.init();
		player.load(new ByteArrayInputStream(module));
		assertTrue(player.moduleHandle != 0);
		player.play();
		assertTrue(player.getPosition() >= 0);
		player.stop();
		player.unload();
		// unload is expected to put the handle back to 0.
		assertEquals(0, player.moduleHandle);
	}
}
