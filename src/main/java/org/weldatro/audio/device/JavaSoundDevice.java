/*
 * Plays frames pulled from a source through a Java Sound SourceDataLine. init sets the format,
 * opens a signed little-endian PCM line for it and picks a converter. start runs a thread that
 * reads up to 1024 frames at a time, converts them and writes them to the line. The thread stops
 * when stop clears thread, the source returns -1, or an error occurs, and then it closes the line.
 * The gain methods go through the line's master gain control.
 */
package org.weldatro.audio.device;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

import org.weldatro.audio.AudioDataConverter;
import org.weldatro.audio.AudioException;
import org.weldatro.audio.BaseDevice;

public class JavaSoundDevice extends BaseDevice implements Runnable { 
	
	/**
	 * Not passed to the line, which keeps its default buffer size.
	 */
	static final int JSBUFSIZE = 5120;
	/**
	 * Frames requested from the source per read.
	 */
	static final int BUFSIZE = 1024;

	volatile Thread thread;
	AudioDataConverter ac;

	SourceDataLine line;

	public void stop() {
		thread = null;
	}

	/**
	 * Drains only while thread is still set, that is after end of source or an error; after stop,
	 * queued audio is dropped.
	 */
	void close() {
	    if (line != null) {
			if (thread != null) {
				line.drain();
			}
			line.stop();
			line.close();
			line = null;
	    }
	}

	void open() throws AudioException {
	    // Frame rate equals sample rate, frame size is getSampleSize bytes, and false selects
	    // little-endian.
	    AudioFormat format = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, getSampleRate(),
		getBits(), getChannels(),
		getSampleSize(),
		getSampleRate(),
		false);
	    DataLine.Info info = new DataLine.Info(SourceDataLine.class, format);

	    if (!AudioSystem.isLineSupported(info)) {
		throw new AudioException("unsupported: "+info.toString());
	    }
	    // Obtain and open the line.
	    try {
		line = (SourceDataLine) AudioSystem.getLine(info);
		line.open(format);
	    } catch (LineUnavailableException ex)  {
		throw new AudioException("Unable to open the line: " + ex);
	    }
	}

	public String toString() {
	    return "JavaSound Audio Out";
	}

	public int read() {
	    return 0xff;
	}

	public float getGain() {
		return getGainControl().getValue();
	}

	public float getGainMin() {
	    return getGainControl().getMinimum();
	}

	public void setGain(float gain) {
	    getGainControl().setValue(gain);
	}

	public void start() throws AudioException {
		thread = new Thread(this);
		thread.setName(toString());
		thread.start();
		thread.setPriority(Thread.MAX_PRIORITY);
	    return;
	}

	/**
	 * Line.getControl throws IllegalArgumentException if the line has no master gain.
	 */
	public FloatControl getGainControl() {
		return (FloatControl) line.getControl(FloatControl.Type.MASTER_GAIN);
	}
	
	public void run() {
	    int[] data = new int[BUFSIZE];
	    byte[] data8 = new byte[data.length*this.getSampleSize()];

	    line.start();
	    System.out.println("start");
	    try {
		int c,off,b,len;
		while(thread != null) {
		    // Without a source, c stays at the full block, so the bytes last converted are written
		    // again and the line keeps running.
		    c = data.length;
		    if (source != null) {
				c = source.read(data,0,data.length);
				if (c==-1) {
				    break;
				}
				ac.convert(data,0,data8,0,c);
		    }
		    off = 0;
		    len = c*this.getSampleSize();
		    // write may take fewer bytes than offered, so the loop repeats until the whole block
		    // is queued.
		    while (len > 0) { 
			b = line.write(data8,off,len);
			off += b;
			len -= b;
		    }
		}
	    } catch(Exception e) {
		System.err.println("playback error: "+e);
		e.printStackTrace();
	    }
	    close();
	}

	/**
	 * The line must be open before the converter is used; a missing line is reported after the
	 * converter is chosen.
	 */
	public void init(int format) throws AudioException {
	    super.init(format);
	    open();
	    ac = AudioDataConverter.getConverter(getFormat());
	    if (line == null) {
		throw new AudioException("cannot open line output");
	    }
	}

	public float getGainMax() { 
		return getGainControl().getMaximum();
        }

}
