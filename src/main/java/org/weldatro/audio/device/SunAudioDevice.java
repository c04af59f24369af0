package org.weldatro.audio.device;

import java.io.InputStream;

import org.weldatro.audio.AudioDataConverter;
import org.weldatro.audio.AudioException;
import org.weldatro.audio.BaseDevice;
import org.weldatro.audio.PullAudioSource;

import sun.audio.AudioPlayer;

/*
 * Audio device using sun.audio package.
 */

/**
 * With Sun 1.1.x-Java, audio simply stops, when Java window is
 * scrolled or resized. Workaround is to run in thread of priority
 * 10 (very high priority).
 */

public class SunAudioDevice extends BaseDevice {
    protected PullAudioSource source;

    static class Input extends InputStream {
     	int buffer[];
	final SunAudioDevice device;

	Input(SunAudioDevice device) {
	    this.device = device;
	}

	public int read() {
	    /*
	     * 0xff means minimum sample value.
	     */
	    return 255;
	}

	public int read(byte data[], int position, int length) {
	    if (device.source == null) {
		// With no source yet, the whole request counts as read, so the player keeps pulling
		// without ending the stream.
		return length;
	    }
	 	
	    if (buffer == null || buffer.length < length) {
		buffer = new int[length];
	    }

	    int doneNow = 0;
	    while (doneNow < length) {

		// Each pass refills the buffer from index 0, so it only has to be as long as the largest
		// single request.
		int n = device.source.read(buffer, 0,
                                           length - doneNow);
		// A source result of zero or less ends the call: the bytes converted earlier in it are
		// counted, and with none the result is passed through as is.
		if (n <= 0) {
		    return doneNow > 0 ? doneNow : n;
		}
		
		device.ac.convert(buffer, 0, data,
                                    doneNow + position, n);
		doneNow += n;
	    }
	    return doneNow;
	}
    } // End of Input

    Input input = new Input(this);

    /*
     * Stop the sound.
     */
    public void stop() {
        AudioPlayer.player.stop(input);
    }

    public String toString() { return "JDK 1.1 sun.audio, Audio Out"; }
 
    AudioDataConverter ac;
 
    public int setFormat(int formatID) {
	// The requested format is ignored; this device always plays u-law mono at 8 kHz.
	return super.setFormat(FORMAT_ULAW8K8M);
    }

    public void start() throws AudioException {
	if (source == null) {
	    throw new AudioException("no audio source");
	}

	/*
	 *  You should be really concerned about the following two lines:
	 */
	AudioPlayer.player.start(input);
	AudioPlayer.player.setPriority(Thread.MAX_PRIORITY);
    }

    public void init(int format) throws AudioException {
	setFormat(format);
	// The converter must match the format actually set, so it is built only after setFormat.
	ac = AudioDataConverter.getConverter(getFormat());
    }

    public void setPullSource(PullAudioSource s) {
	source = s;
    }
}
