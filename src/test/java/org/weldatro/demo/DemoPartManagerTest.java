package org.weldatro.demo;

import static org.junit.Assert.*;

import java.util.Hashtable;

import org.junit.Test;

/**
 * Runs the part manager over three counting parts. It checks which part runs at a given elapsed
 * time, and that a part is prepared once when it takes over and unprepared once when it gives way.
 */
public class DemoPartManagerTest {
	static class Part extends DemoPart {
		int prepared, unprepared, rendered;

		public void prepare() {
			prepared++;
		}

		public void unprepare() {
			unprepared++;
		}

		public boolean render(float dt) {
			rendered++;
			return true;
		}
	}

	@Test
	public void latestStartedPartRunsAndIsPreparedOncePerActivation() {
		DemoPartManager m = new DemoPartManager();
		Part a = new Part(), b = new Part(), c = new Part();
		m.addPart(a, 0);
		m.addPart(b, 1000);
		m.addPart(c, 2000);
		Hashtable h = new Hashtable();
		m.prepare(h);
		assertSame(m, h.get("manager"));

		// 1500 ms elapsed lies past b's start at 1000 and before c's at 2000. So b runs and a,
		// already passed, is never prepared.
		m.t0 = m.timer.currentTimeMillis() - 1500;
		assertTrue(m.demoRunner());
		// A second frame of the same part renders again but does not prepare it again.
		assertTrue(m.demoRunner());
		assertSame(b, m.current);
		assertEquals(0, a.prepared);
		assertEquals(1, b.prepared);
		assertEquals(2, b.rendered);

		// Moving t0 back another 1000 ms makes 2500 ms elapsed, so c takes over.
		m.t0 -= 1000;
		m.demoRunner();
		assertSame(c, m.current);
		assertEquals(1, b.unprepared);
		assertEquals(1, c.prepared);
	}

	@Test
	public void nothingRunsBeforeTheFirstStartTime() {
		DemoPartManager m = new DemoPartManager();
		Part a = new Part();
		m.addPart(a, 1000);
		m.prepare(new Hashtable());
		// At 0 ms, before the only part's 1000 ms start, demoRunner answers false and prepares
		// nothing.
		assertFalse(m.demoRunner());
		assertEquals(0, a.prepared);
	}
}
