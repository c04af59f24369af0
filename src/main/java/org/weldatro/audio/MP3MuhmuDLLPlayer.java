package org.weldatro.audio;

import java.io.IOException;
import java.io.InputStream;

/**
 * Play an MP3 stream, decoded natively by the MuhmuMP3 DLL.
 */
public class MP3MuhmuDLLPlayer implements Runnable {

	private static final MP3MuhmuDLLPlayer player = new MP3MuhmuDLLPlayer();

/**
 * call feed with the data, call playLib in a loop until status != PLAYING
 */
	public static native int feed(byte[] buf,int len);
	public static native int playLib();
	public static native int getFrame();
	public static native int close();
	private static native int init();
	private static native int finalizeLib();

	private Thread thread;
	InputStream is;
	byte[] mp3buffer;
	long t0;

	protected MP3MuhmuDLLPlayer() { 
		init();
		// Makes the finalizer, and so finalizeLib, run at exit.
		System.runFinalizersOnExit(true);
		thread = new Thread(this);
	}

	public static int play(InputStream is) {
		// A fresh 16 KB input buffer and a fresh thread are made per play.
		player.mp3buffer = new byte[1024*16];
		player.is = is;
		player.thread = new Thread(player);
		player.thread.start();
		return 0;
	}

	public void finalize() { 
		System.out.println("final");
		finalizeLib();
	}

	public void run() {
		thread.setPriority(Thread.MAX_PRIORITY);
		t0 = System.currentTimeMillis();
		try { 
			int status=0,c;
			while (thread != null) { 
				c = is.read(mp3buffer);
				if (c==-1) {
					break;
				}
				feed(mp3buffer,c);
				// playLib is polled until it returns a status other than 0 or -600; only then is
				// the next chunk fed.
				do { 
					status = playLib();
					Thread.yield();
				} while (status == 0 || status == -600);
			}
			System.err.println("end of stream");
			close();
		} catch(IOException e) { 
			e.printStackTrace();
			close();
		}
	}

}
