package org.weldatro.demo;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Renders the texture layers with a null GL and checks only the offsets they keep.
 */
public class RandomLayerTest {
	static {
		// The native GL library has to be loaded first, or the layer classes cannot be used.
		System.loadLibrary("opengl32");
	}

	@Test
	public void randomLayerTakesANewOffsetOnlyOnceItsRateHasPassed() {
		// By the test name, the first argument is the rate: at 0.5 the offset is still 0, at 1.5 a
		// new one in (0, 10) is taken, and at 2.4 it stays the same.
		RandomLayer r = new RandomLayer(1, 10, 10);
		r.render(null, 0.5);
		assertEquals(0, r.ru, 0);
		r.render(null, 1.5);
		float ru = r.ru, rv = r.rv;
		assertTrue(ru > 0 && ru < 10 && rv > 0 && rv < 10);
		r.render(null, 2.4);
		assertEquals(ru, r.ru, 0);
		assertEquals(rv, r.rv, 0);
	}

	@Test
	public void scrollingLayerMovesOneTenthTowardANewTarget() {
		ScrollingLayer s = new ScrollingLayer(0.1, 1, 1);
		s.render(null, 1);
		float ru = s.ru;
		assertTrue(ru >= 0 && ru < 0.1f);
		s.render(null, 2);
		// The next ru is 0.9 times the old one plus 0.1 times a new target below 1, hence the
		// bounds.
		assertTrue(s.ru >= 0.9f * ru && s.ru < 0.9f * ru + 0.1f);
	}
}
