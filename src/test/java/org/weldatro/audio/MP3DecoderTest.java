package org.weldatro.audio;

import static org.junit.Assert.*;

import java.io.FilterInputStream;
import java.io.IOException;

import org.junit.Test;

/**
 * Decodes the tone.mp2 resource with MP3Decoder. The tests check the decoded level of each
 * channel, how read answers when too little is decoded, and how reset and close interact with the
 * decoding thread.
 */
public class MP3DecoderTest {
	MP3Decoder decodeTone() throws Exception {
		MP3Decoder m = new MP3Decoder();
		// tone.mp2: MPEG-1 Layer II, 44.1 kHz stereo, a 1 kHz sine at half of full scale
		m.setInputStream(getClass().getResourceAsStream("/tone.mp2"));
		return m;
	}

	@Test
	public void decodesLayerIIToneIntoPackedStereoAtItsLevel() throws Exception {
		MP3Decoder m = decodeTone();
		m.start();
		int[] buf = new int[8192];
		int got = 0;
		// read can return less than asked, even 0, so the loop adds up what it gets and gives up
		// after 100 tries.
		for (int tries = 0; got < buf.length && tries < 100; tries++)
			got += m.read(buf, got, 1024);
		assertEquals(buf.length, got);
		int left = 0, right = 0;
		for (int i = 0; i < buf.length; i++) {
			// Casting to short takes the signed low half, the left channel. The arithmetic shift
			// by 16 takes the signed right channel.
			left = Math.max(left, Math.abs((short)buf[i]));
			right = Math.max(right, Math.abs(buf[i] >> 16));
		}
		// Half of full scale is 16384 out of 32768. The tolerance of 1500 allows for what the
		// codec changes in the level.
		assertEquals(16384, left, 1500);
		assertEquals(16384, right, 1500);
	}

	@Test
	public void readWithTooLittleDecodedAnswersZeroAndKeepsTheData() throws Exception {
		MP3Decoder m = decodeTone();
		int[] buf = new int[16384];
		// With the decoder not started, a 16384-frame request is expected to answer 0 and leave
		// the data in place. A 1000-frame read right after must be filled.
		assertEquals(0, m.read(buf, 0, buf.length));
		assertEquals(1000, m.read(buf, 0, 1000));
	}

	boolean closed;

	@Test
	public void resetWaitsForTheDecodingStepAndCloseEndsTheStream() throws Exception {
		MP3Decoder m = new MP3Decoder();
		m.setInputStream(new FilterInputStream(getClass().getResourceAsStream("/tone.mp2")) {
			public void close() throws IOException {
				closed = true;
				super.close();
			}
		});
		Thread reset = new Thread(m::reset);
		// While the test holds the lock on outBuf, reset must block. After 200 ms the reset thread
		// should still be waiting.
		synchronized (m.outBuf) {
			// as the decoding thread holds it in decodeBuffers
			reset.start();
			reset.join(200);
			assertTrue(reset.isAlive());
		}
		reset.join();

		m.start();
		Thread.sleep(50);
		m.close();
		assertTrue(closed);
		// Polls for up to about one second for the decoding thread to clear its field after close.
		for (int i = 0; i < 100 && m.thread != null; i++)
			Thread.sleep(10);
		assertNull(m.thread);
	}
}
