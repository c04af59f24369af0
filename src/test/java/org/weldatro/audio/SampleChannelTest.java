package org.weldatro.audio;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Mixes SampleChannel output into packed stereo ints. Pan 1 writes the high half and pan 0 the low
 * half. The expected values use a factor of 127 at volume 0.5 and 255 at volume 2, so a volume
 * above 1 gives no more than 255.
 */
public class SampleChannelTest {
	@Test
	public void mixAddsTheSampleScaledByVolumeIntoThePannedHalf() {
		SampleChannel c = new SampleChannel(new byte[] { 64, 64 });
		int[] buf = { 3, 0 };
		c.mix(buf, 0, 2);
		// Before any trigger, mix adds nothing, so the 3 already in the buffer stays.
		assertArrayEquals(new int[] { 3, 0 }, buf);

		c.trigger();
		c.setPan(1);
		c.setVolume(0.5);
		c.mix(buf, 0, 1);
		// 64 times 127 shifted into the high half, plus the 3 that was already in the low half.
		assertEquals((64 * 127 << 16) + 3, buf[0]);

		c.trigger();
		c.setPan(0);
		c.setVolume(2);
		c.mix(buf, 1, 1);
		assertEquals(64 * 255, buf[1]);
	}

	@Test
	public void pitchStepsThroughTheSampleAndItsEndStopsTheChannel() {
		SampleChannel c = new SampleChannel(new byte[] { 1, 2, 3, 4 });
		c.setPan(0);
		c.setPitch(2);
		c.trigger();
		int[] buf = new int[4];
		c.mix(buf, 0, 4);
		// Pitch 2 takes every second sample, 1 and 3, each times 255. After that the sample has
		// ended, so the channel adds 0 to the rest of the buffer and to the next mix.
		assertArrayEquals(new int[] { 255, 3 * 255, 0, 0 }, buf);
		c.mix(buf, 2, 2);
		assertArrayEquals(new int[] { 255, 3 * 255, 0, 0 }, buf);
	}
}
