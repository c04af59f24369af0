package org.weldatro.opengl;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

/**
 * Checks GLImage's conversion of ARGB pixels to RGBA bytes, the size of a mipmap at each level,
 * loading an image from a resource, and what an undecodable image gives.
 */
public class GLImageTest {
	@Test
	public void dataIsRgbaBytesOfTheArgbPixels() {
		GLImage img = new GLImage(2, 1, new int[] { 0x80ff0000, 0x0000ff7f });
		// 0x80ff0000 becomes ff 00 00 80, with alpha moved to the end. 0x0000ff7f becomes 00 ff 7f
		// 00.
		assertArrayEquals(new byte[] { (byte)0xff, 0, 0, (byte)0x80, 0, (byte)0xff, 0x7f, 0 },
			img.getData());
	}

	@Test
	public void mipmapHalvesEachSideOncePerLevel() {
		int[] white = new int[8 * 4];
		Arrays.fill(white, 0xffffffff);
		// Level 2 halves twice: 8x4, then 4x2, then 2x1, which gives 2 pixels of 4 bytes each.
		GLImage mip = new GLImage(8, 4, white).createMipmap(2);
		assertEquals(2, mip.getWidth());
		assertEquals(1, mip.getHeight());
		byte[] data = mip.getData();
		assertEquals(8, data.length);
		for (int i = 0; i < data.length; i++)
			assertEquals((byte)0xff, data[i]);
		// the shorter side stays at 1 pixel once it has halved down to it
		mip = new GLImage(8, 4, white).createMipmap(3);
		// At level 3 the width goes 8, 4, 2, 1 and the height goes 4, 2, 1, 1.
		assertEquals(1, mip.getWidth());
		assertEquals(1, mip.getHeight());
	}

	@Test
	public void resourceImageLoadsWithItsSize() {
		GLImage img = new GLImage("/images/logo.gif");
		assertTrue(img.ok());
		assertEquals(128, img.getWidth());
		// 32 times 128 times 4 bytes means the logo is 32 pixels high.
		assertEquals(32 * 128 * 4, img.getData().length);
	}

	@Test
	public void undecodableImageIsNotOkAndGivesBlankData() {
		// Three arbitrary bytes do not decode as an image, so the image is expected to report not
		// ok and give empty data.
		GLImage img = new GLImage(java.awt.Toolkit.getDefaultToolkit().createImage(new byte[] { 1, 2, 3 }));
		assertFalse(img.ok());
		assertEquals(0, img.getData().length);
	}
}
