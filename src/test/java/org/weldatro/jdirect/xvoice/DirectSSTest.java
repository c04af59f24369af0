package org.weldatro.jdirect.xvoice;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Speaks a sentence through DirectSS into a temporary WAV file. It waits for speaking to end, then
 * checks that the file is RIFF and that it holds a sample above 1000 in size.
 */
public class DirectSSTest {
	@Test
	public void speaksASentenceIntoAWavFile() throws Exception {
		File wav = File.createTempFile("speech", ".wav");
		wav.deleteOnExit();
		DirectSS ss = new DirectSS();
		ss.setFileName(wav.getPath());
		ss.Speak("The demo speaks.");
		// Polls every 50 ms, for at most 10 seconds, while getSpeaking still answers 1.
		for (int i = 0; i < 200 && ss.getSpeaking() == 1; i++)
			Thread.sleep(50);
		assertEquals(0, ss.getSpeaking());

		byte[] b = Files.readAllBytes(wav.toPath());
		assertEquals("RIFF", new String(b, 0, 4, "US-ASCII"));
		int loud = 0;
		// Skips the 44-byte header and reads 16-bit little-endian samples. The high byte keeps its
		// sign, and the low byte is masked to stay unsigned.
		for (int i = 44; i + 1 < b.length; i += 2)
			loud = Math.max(loud, Math.abs((short)((b[i] & 0xff) | (b[i + 1] << 8))));
		assertTrue(loud > 1000);
	}
}
