package org.weldatro.audio;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

/**
 * Each packed int holds the left sample in its low 16 bits and the right in its high 16 bits. The
 * helper gives 4 output bytes per sample, which fits the widest case, stereo 16-bit.
 */
public class AudioDataConverterTest implements AudioConstants {
	static byte[] convert(int format, int... samples) {
		AudioDataConverter c = AudioDataConverter.getConverter(format);
		byte[] out = new byte[samples.length * 4];
		c.convert(samples, 0, out, 0, samples.length);
		return out;
	}

	@Test
	public void stereo16WritesBothChannelsLittleEndian() {
		// 0x80017fff has low half 0x7fff, written as ff 7f, then high half 0x8001, written as 01
		// 80.
		assertArrayEquals(new byte[] { (byte)0xff, 0x7f, 0x01, (byte)0x80 },
			convert(FORMAT_PCM44K16S, 0x80017fff));
	}

	@Test
	public void mono16WritesTheLowChannelLittleEndian() {
		assertArrayEquals(new byte[] { 0x78, 0x56, 0x34, 0x12, 0, 0, 0, 0 },
			convert(FORMAT_PCM22K16M, 0x12345678, 0x00001234));
	}

	@Test
	public void ulawWritesOneByteFromTheLow16Bits() {
		// Only the low 16 bits count. 0x7fff0000 has a low half of 0 and gives 0xff. 0x7fff gives
		// 0x80, 0x8000 gives 0x00 and -1 gives 0x7f, one byte each, with the rest of the buffer
		// left 0.
		byte[] out = convert(FORMAT_ULAW8K8M, 0x7fff0000, 0x7fff, 0x8000, -1);
		assertArrayEquals(new byte[] { (byte)0xff, (byte)0x80, 0x00, 0x7f, 0, 0, 0, 0 },
			Arrays.copyOf(out, 8));
	}
}
