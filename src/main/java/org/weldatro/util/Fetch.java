/*
 * Reads a stream to its end in 4096-byte blocks and returns all the bytes. On any exception it
 * prints the stack trace and returns null.
 */
package org.weldatro.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class Fetch {
	public static byte[] fetch(InputStream is) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] block = new byte[4096];
			for (;;) {
				int c = is.read(block);
				// read returns -1 at end of stream.
				if (c < 0) break;
				bos.write(block, 0, c);
			}
			return bos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
