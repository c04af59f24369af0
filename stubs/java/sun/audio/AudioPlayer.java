package sun.audio;

import java.io.InputStream;
import java.util.Vector;

/**
 * Stand-in for the JDK 1.1 audio player thread (sun.audio, gone from JDKs since 9). There is no
 * sound card here: a daemon thread reads each started stream at 8000 bytes a second, the rate
 * of u-law at 8 kHz, mono, and drops the bytes. A stream that ends or fails is dropped.
 */
public class AudioPlayer extends Thread {
	public static final AudioPlayer player = new AudioPlayer();

	static final int BYTES_PER_SECOND = 8000;
	static final int TICK_MS = 50;

	Vector streams = new Vector();

	AudioPlayer() {
		super("Audio Player");
		setDaemon(true);
		start();
	}

	public synchronized void start(InputStream in) {
		streams.addElement(in);
	}

	public synchronized void stop(InputStream in) {
		streams.removeElement(in);
	}

	public void run() {
		byte[] buf = new byte[BYTES_PER_SECOND * TICK_MS / 1000];
		while (true) {
			Object[] playing;
			synchronized (this) {
				playing = streams.toArray();
			}
			for (int i = 0; i < playing.length; i++) {
				try {
					if (((InputStream)playing[i]).read(buf, 0, buf.length) < 0)
						stop((InputStream)playing[i]);
				} catch (Exception e) {
					e.printStackTrace();
					stop((InputStream)playing[i]);
				}
			}
			try {
				Thread.sleep(TICK_MS);
			} catch (InterruptedException e) {
			}
		}
	}
}
