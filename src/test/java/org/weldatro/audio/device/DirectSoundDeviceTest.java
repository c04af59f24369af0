package org.weldatro.audio.device;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;

import org.weldatro.audio.AudioConstants;
import org.weldatro.audio.AudioOutDeviceFactory;
import org.weldatro.audio.BaseDevice;

import org.junit.Test;

/**
 * Plays DirectSound devices against the stub buffer, which only records what is written. Each read
 * of the pull source is filled with its own number. After the device stops, each of the ring's 8
 * parts must hold a different, nonzero number, which shows the mixer refilled every part from a
 * fresh read.
 */
public class DirectSoundDeviceTest {
	int reads;

	static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/** Plays a source whose every read is filled with the read's number, then stops the device. */
	void playAndStop(BaseDevice d) throws Exception {
		// ++reads gives each read a new value. Stored in the low half of each frame, it lands in
		// the first byte of that part of the ring.
		d.setPullSource((buf, off, len) -> {
			Arrays.fill(buf, off, off + len, ++reads);
			return len;
		});
		d.start();
		Thread.sleep(500);
		// The mixer thread is read before stop so the test can still join it afterwards.
		Thread mixer = (Thread) field(d, "mixer");
		d.stop();
		mixer.join(2000);
		assertFalse(mixer.isAlive());
	}

	/** The ring's 8 parts of 1024 frames each hold a read of their own. */
	static void assertEachPartHoldsItsOwnRead(BaseDevice d) throws Exception {
		// Reads the stub buffer's private data array, which holds every byte the mixer wrote.
		byte[] ring = (byte[]) field(field(d, "dsBuffer"), "data");
		HashSet<Byte> values = new HashSet<Byte>();
		for (int part = 0; part < 8; part++)
			values.add(ring[part * 4096]);
		assertEquals(8, values.size());
		// A 0 would mean a part was never written.
		assertFalse(values.contains((byte)0));
	}

	@Test
	public void mixerWritesEachPartOfTheRingFromItsOwnRead() throws Exception {
		// With no switches, the factory's first choice is DirectSound.
		DirectSoundDevice d = (DirectSoundDevice) new AudioOutDeviceFactory().getAudioOutDevice();
		d.init(AudioConstants.FORMAT_PCM44K16S);
		playAndStop(d);
		assertEachPartHoldsItsOwnRead(d);
	}

	@Test
	public void miniDeviceWritesEachPartAndStopsItsBufferOnStop() throws Exception {
		MiniDirectSoundDevice d = new MiniDirectSoundDevice();
		d.init(AudioConstants.FORMAT_PCM44K16S, new java.awt.Canvas());
		playAndStop(d);
		assertEachPartHoldsItsOwnRead(d);
		// After stop, the play cursor must stay where it was. The stub keeps the position it had
		// when stopped.
		int position = d.getCurrentPosition();
		Thread.sleep(50);
		assertEquals(position, d.getCurrentPosition());
	}
}
