/*
 * Runs a fullscreen OpenGL demo. main builds a 640x480 window around a GLCanvas, asks Windows for
 * a 640x480 32-bit display mode and registers the Esko instance as the canvas's repaint, resize
 * and idle listener. The first paintWindow call creates the GL, GLU and timer objects, hands them
 * to the DemoPartManager through the shared hash table and starts the MP3 soundtrack. Each later
 * call lets the manager advance the demo. init must run before painting because it registers the
 * timed parts; the last part calls exit, which restores the display mode, stops the audio and ends
 * the process.
 */
import com.ms.dll.DllLib;
import com.ms.win32.DEVMODE;
import com.ms.win32.User32;

import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.util.Hashtable;

import org.weldatro.audio.AudioConstants;
import org.weldatro.audio.AudioOutDevice;
import org.weldatro.audio.AudioOutDeviceFactory;
import org.weldatro.audio.MP3Decoder;
import org.weldatro.demo.DemoPart;
import org.weldatro.demo.DemoPartManager;
import org.weldatro.jdirect.HiresTimer;
import org.weldatro.opengl.GL;
import org.weldatro.opengl.GLCanvas;
import org.weldatro.opengl.GLConstants;
import org.weldatro.opengl.GLU;
import org.weldatro.opengl.GLWindowAdapter;
import org.weldatro.opengl.OpenGL;

public class Esko extends GLWindowAdapter implements GLConstants{

	DemoPartManager man;
	Container f;
	boolean exiting = false;
	boolean running = false;
	AudioOutDevice dev;
	/**
	 * Shared with the parts: doDemo fills it with the "gl", "glu" and "timer" entries before
	 * man.prepare receives it.
	 */
	Hashtable hash = new Hashtable();

	/**
	 * Synchronized so that repaint and idle callbacks cannot run setup twice or overlap a frame.
	 * The 5 ms sleep comes before the exiting check, so even calls that return at once pay it.
	 */
	public synchronized void paintWindow() {
		try {
			Thread.sleep(5);
		}
		catch (Exception e) {}

		if (exiting)
			return;

		if (! running) {
			doDemo();
			// Set before prepare and startMusic, so a failure in either is not retried on the next
			// paint. A music failure is only printed, and the demo then runs without sound.
			running = true;
			man.prepare(hash);
			try {
				startMusic(null);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		else
			man.demoRunner();
	}

	public void exit() {
		exiting = true;
		// A null mode with flags 0 restores the display mode stored in the registry, undoing the
		// switch made in main.
		User32.ChangeDisplaySettings(null, 0);
		stopMusic();
		System.exit(0);
	}

	public Esko(GLCanvas canvas, Container f) {
		super(canvas);
		// Kept as the component handed to the audio device in startMusic.
		this.f = f;

		man = new DemoPartManager();
	}

	public void doDemo() {
		GL gl = c.getGL();
		GLU glu = OpenGL.createGLU(gl);
		HiresTimer timer = new HiresTimer();
		hash.put("gl", gl);
		hash.put("glu", glu);
		hash.put("timer", timer);

		User32.ShowCursor(false);
	}

	public static void main(String[] args) throws Exception {
		Frame f = new Frame("contact@demo.example");
		f.setResizable(false);

		Window w = new Window(f);

		GLCanvas canvas = new GLCanvas();
		canvas.setSize(640, 480);

		final Esko esko = new Esko(canvas, w);
		System.out.println("init");
		// The parts are registered before the window appears, so the manager has its schedule when
		// the first paint arrives.
		esko.init();

		try {
			System.out.println("mode");
			// The mode switch is best effort: any exception in this block is swallowed and the
			// window still opens at 640x480.
			DEVMODE dev = new DEVMODE();
			dev.dmBitsPerPel = 32;
			dev.dmPelsHeight = 480;
			dev.dmPelsWidth = 640;
			// DM_BITSPERPEL | DM_PELSWIDTH | DM_PELSHEIGHT
			dev.dmFields = 0x40000
				| 0x80000 | 0x100000;
			dev.dmSize = (short)DllLib.sizeOf(dev);
			// CDS_FULLSCREEN
			User32.ChangeDisplaySettings(dev, 4);
		}
		catch (Exception e) {
		}
		w.setSize(640, 480);
		w.setVisible(true);
		w.setVisible(false);

		w.add(canvas);
		w.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				esko.exit();
			}
		});

		w.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				// '\033' is the Escape character, code 27.
				if (e.getKeyChar() == '\033')
					esko.exit();
			}
		});
		w.setVisible(true);
		System.out.println("peer");
		// The GL listeners are registered only after waitForPeer returns, so the first
		// paintWindow, which calls getGL, comes after that wait.
		canvas.waitForPeer();
		w.repaint();
		System.out.println("peer ok");
		canvas.addGLRepaintListener(esko);
		canvas.addGLResizeListener(esko);
		canvas.addGLIdleListener(esko);

		w.requestFocus();
		w.repaint();
	}

	public void stopMusic() {
		System.out.println("stop");
		// dev is cleared after stopping, so a second call does nothing.
		if (dev != null) {
			dev.stop();
			dev = null;
		}
	}

	public void startMusic(String[] args) throws Exception {
		AudioOutDeviceFactory factory = new AudioOutDeviceFactory();
		// paintWindow passes null here, so the factory is set up with no arguments.
		factory.initArgs(args);
		dev = factory.getAudioOutDevice();
		Hashtable prop = new Hashtable();
		prop.put(AudioConstants.PROP_COMPONENT, f);
		dev.setProperties(prop);
		dev.init(AudioConstants.FORMAT_PCM44K16S);

		MP3Decoder m = new MP3Decoder();
		// The soundtrack is read from the classpath root, and the decoder is started before it
		// becomes the device's pull source.
		InputStream is = getClass().getResourceAsStream("/copybook.mp3");
		m.setInputStream(is);
		m.start();
		dev.setPullSource(m);

		dev.start();
	}

	public void init() {
		// The long values are start offsets on the manager's timeline, in increasing order;
		// RayPart, for example, follows HuutoPart at 10800.
		man.addPart(new HuutoPart(), 0L);
		man.addPart(new RayPart(), 10800L);
		man.addPart(new RubberPart(), 25600L);
		man.addPart(new SuttuPart(), 41600L);
		man.addPart(new KoePart(), 73500L);
		// final part that ends the demo
		man.addPart(new DemoPart() {
			public void prepare() {
				Esko.this.exit();
			}
		}, 94000L);
		man.init(new Hashtable());
	}
}
