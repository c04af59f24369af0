/*
 * Drives the whole demo without a window: it calls the idle listener the way the canvas loop
 * would. The first idle call must fill the shared hash with gl, glu, timer and manager, and must
 * start the DirectSound mixer thread. For each part, the test then rewinds the manager's private
 * start time t0 by reflection and runs one more frame to see which part takes over. The finally
 * block stops the music so the mixer thread does not outlive the test.
 */
import static org.junit.Assert.*;

import java.awt.Container;
import java.lang.reflect.Field;

import org.junit.Test;
import org.weldatro.audio.device.DirectSoundDevice;
import org.weldatro.demo.DemoPartManager;
import org.weldatro.jdirect.HiresTimer;
import org.weldatro.opengl.GLCanvas;

public class EskoTest {
	/**
	 * Opens a private field for reading and writing; getDeclaredField throws if the name is not
	 * declared on exactly that class.
	 */
	static Field field(Class c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	/** GLCanvas can't run its window here, so the test calls the listener as its loop would. */
	@Test
	public void firstIdleCallStartsTheDemoAndEachPartTakesOverAtItsTime() throws Exception {
		Esko esko = new Esko(new GLCanvas(), new Container());
		esko.init();
		esko.doGLWindowIdle();
		try {
			assertNotNull(esko.hash.get("gl"));
			assertNotNull(esko.hash.get("glu"));
			assertNotNull(esko.hash.get("timer"));
			assertSame(esko.man, esko.hash.get("manager"));
			assertTrue(esko.dev instanceof DirectSoundDevice);
			assertTrue(((Thread)field(DirectSoundDevice.class, "mixer").get(esko.dev)).isAlive());

			HiresTimer timer = (HiresTimer)field(DemoPartManager.class, "timer").get(esko.man);
			Field t0 = field(DemoPartManager.class, "t0");
			Field current = field(DemoPartManager.class, "current");
			Class[] parts = { HuutoPart.class, RayPart.class, RubberPart.class, SuttuPart.class, KoePart.class };
			// Milliseconds since start, one per part above. For example, at 10900 ms the manager
			// is expected to be running RayPart.
			long[] times = { 100, 10900, 25700, 41700, 73600 };
			for (int i = 0; i < parts.length; i++) {
				// Putting t0 at now minus times[i] makes the manager see exactly times[i] ms
				// elapsed on its own timer.
				t0.setLong(esko.man, timer.currentTimeMillis() - times[i]);
				esko.doGLWindowIdle();
				assertEquals(parts[i], current.get(esko.man).getClass());
			}
		} finally {
			esko.stopMusic();
		}
	}
}
