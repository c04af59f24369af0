package org.weldatro.jdirect;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Checks HiresTimer against System.nanoTime. It also checks that the flag constructor either
 * counts from construction or reads the counter like the default constructor.
 */
public class HiresTimerTest {
	@Test
	public void counterReadingsFollowRealTime() throws Exception {
		HiresTimer timer = new HiresTimer();
		assertFalse(timer.useLowres);
		long t = timer.currentTimeMillis();
		long n = System.nanoTime();
		Thread.sleep(200);
		long real = (System.nanoTime() - n) / 1000000;
		// Over a 200 ms sleep, the timer may differ from nanoTime by at most 5 ms.
		assertEquals(real, timer.currentTimeMillis() - t, 5);
		// currentTime is in seconds, so times 1000 it should match the milliseconds.
		assertEquals(timer.currentTimeMillis(), timer.currentTime() * 1000, 5);
	}

	@Test
	public void flagConstructorReadsFromConstructionOrTheCounter() {
		// With true, the timer reads about 0 right after it is made.
		assertEquals(0, new HiresTimer(true).currentTimeMillis(), 50);
		assertEquals(new HiresTimer().currentTimeMillis(), new HiresTimer(false).currentTimeMillis(), 5);
	}
}
