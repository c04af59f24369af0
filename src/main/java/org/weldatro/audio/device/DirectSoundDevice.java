/*
 * Plays frames pulled from a source through a looping DirectSound buffer split into splitAm equal
 * parts. init sets the format, sizes the staging arrays and creates a primary buffer plus a
 * secondary buffer of buffer8's size, so it must run before start. The mixer thread plays both
 * buffers, then fills the parts in turn. For each part it reads a block, converts it to bytes,
 * waits while the play cursor is inside that part, and writes it. The window comes from
 * setProperties, else the foreground or desktop window, else a new frame.
 */
package org.weldatro.audio.device;

import com.ms.directX.DSBufferDesc;
import com.ms.directX.DSCaps;
import com.ms.directX.DSCursors;
import com.ms.directX.DirectSound;
import com.ms.directX.DirectSoundBuffer;
import com.ms.directX.DirectXConstants;
import com.ms.directX.WaveFormatEx;
import com.ms.win32.User32;

import java.awt.Component;
import java.awt.Frame;
import java.util.Dictionary;

import org.weldatro.audio.AudioDataConverter;
import org.weldatro.audio.AudioException;
import org.weldatro.audio.AudioOutDevice;
import org.weldatro.audio.BaseDevice;

public class DirectSoundDevice extends BaseDevice implements Runnable, DirectXConstants, AudioOutDevice {

	/**
	 * Total frames in the looping buffer; with splitAm 8 each part holds 1024 frames.
	 */
	static final int BUFSIZE = 8192;
			
	/**
	 * Cleared by stop; both the part loop and the cursor wait check it.
	 */
	volatile Thread mixer;

	AudioDataConverter ac;

    private DirectSound ds;
    private DirectSoundBuffer dsBuffer;
    private DirectSoundBuffer dsBuffer_primary;
    private DSCaps dsCaps;

	DSCursors dsc = new DSCursors();
	int len = 0;

	int splitAm;
	int[] buffer;
	int[] bufferEmpty;
	byte[] buffer8;
	int lag;

	Component component;

	/**
	 * 0 means none was given, so getHWnd falls back to a window lookup.
	 */
	int hWnd;

/**
 * Stop this playback thread (does not stop the source thread!)
 */
	public void stop() {
		mixer = null;
	}

	public void stopPlay() {
		if (dsBuffer_primary != null) {
			dsBuffer_primary.stop();
		}
		if (dsBuffer != null) {
			dsBuffer.stop();
		}
	}

    /**
     * The primary buffer is created with zero size and only receives the format; the secondary
     * buffer is the one written and played.
     */
    public void initDS() throws AudioException {
        ds = new DirectSound();
		
		int hWnd = getHWnd();
		
		if (hWnd != 0) { 
	        ds.setCooperativeLevel(hWnd, DSSCL_PRIORITY);
		} else { 
	        ds.setCooperativeLevel(getComponent(), DSSCL_PRIORITY);
		}

		WaveFormatEx wf = getWaveFormatEx();

		DSBufferDesc dsBufferDesc = null;
		try {
			dsBufferDesc = new DSBufferDesc();
			dsBufferDesc.flags = DSBCAPS_PRIMARYBUFFER;
			dsBufferDesc.bufferBytes = 0;

			dsBuffer_primary = ds.createSoundBuffer(dsBufferDesc, (byte[])null);
			dsBuffer_primary.setFormat(wf);

			dsCaps = new DSCaps();
			ds.getCaps(dsCaps);

			dsBufferDesc = new DSBufferDesc();
			dsBufferDesc.flags = DSBCAPS_STICKYFOCUS;
			// buffer8 must already be sized by initMixingBuffers, since its length sets the
			// looping buffer's byte size.
			dsBufferDesc.bufferBytes = buffer8.length;
			dsBuffer = ds.createSoundBuffer(dsBufferDesc, wf);

			return;
		} catch(Exception e) { 
			e.printStackTrace();
			throw new AudioException("Primary buffer create/setFormat failed");
		}
	}

	public String toString() {
		return "DirectSound Audio Out";
	}

	public DirectSoundDevice() { 
		mixer = null;
		lag = 40;
		splitAm = 8;
		len = BUFSIZE/splitAm;
		setFormat(FORMAT_PCM44K16S);
	}	

	/**
	 * Returns 0 if the lookup throws, which makes initDS use getComponent instead.
	 */
	public int getHWnd() {
		if (hWnd != 0) {
			return hWnd;
		} else {
			try {
				int hWnd = User32.GetForegroundWindow();
				if (hWnd == 0) {
					hWnd = User32.GetDesktopWindow();
				}
				return hWnd;
			} catch(Exception ex) {
				return 0;
			}
		}
	}


	/**
	 * Writes the part staged at buffer8 offset 0 into part pos. Example at 4 bytes per frame: part
	 * 3 goes to byte 3*4*1024 = 12288 and is 4096 bytes long.
	 */
	public void copyBuffer(int pos) {
		int bytesPerSample = getSampleSize();
		dsBuffer.writeBuffer(pos*bytesPerSample*buffer.length, buffer.length * bytesPerSample, buffer8, 0);
		
	} 

	/**
	 * Byte offset of the play cursor within the looping buffer.
	 */
	public int getCurrentPosition() {
		dsBuffer.getCurrentPosition(dsc);
		return dsc.play;
	}

 	public void play() {
		if (dsBuffer_primary != null) {
			dsBuffer_primary.play(DSBPLAY_LOOPING);
		}
		dsBuffer.play(DSBPLAY_LOOPING);
	}

	protected WaveFormatEx getWaveFormatEx()
	{
		WaveFormatEx wf = new WaveFormatEx();
		wf.bitsPerSample                = getBits();
		wf.channels                     = getChannels();
		wf.blockAlign                   = getSampleSize();
		wf.samplesPerSec                = getSampleRate();
		wf.avgBytesPerSec               = getSampleRate()*getSampleSize();
		wf.formatTag                    = WAVE_FORMAT_PCM;
		wf.extra                        = null;	
		wf.size							= 0;
		return wf;
	}

	/**
	 * Without a supplied component, each call makes a new visible 64x64 frame.
	 */
	public Component getComponent() {
		if (component != null) { 
			return component;
		}
		Component cc = new Frame();
		cc.setSize(64,64);
		cc.setVisible(true);
		cc.validate();
		return cc;
	}

	void initMixingBuffers() {
		buffer = new int[len];
		bufferEmpty = new int[len];
		// Sized for the whole looping buffer, while only its first part is used for staging.
		buffer8 = new byte[len*getSampleSize()*splitAm];
	}


	/**
	 * A second call while the thread runs starts nothing.
	 */
	public void start() throws AudioException { 
		if (mixer == null) {
			mixer = new Thread(this,"Muhmu DirectSound device");
			mixer.start();
			mixer.setPriority(Thread.MAX_PRIORITY);
		}
	}

	/**
	 * Values of the wrong type are ignored and leave the earlier setting.
	 */
	public void setProperties(Dictionary properties) {
		if (properties == null) {
			return;
		}
		Object o;
		o = properties.get(PROP_COMPONENT);
		if (o instanceof Component) {
			component = (Component)o;
		}
		o = properties.get(PROP_HWND);
		if (o instanceof Integer) {
			this.hWnd = ((Integer)o).intValue();
		}
	}

	/**
	 * mixer thread main loop
	 */
	public void run() {
	    try {
			play();

			int bufStart,bufEnd,time;
			int bytesPerSample = getSampleSize();

			while(mixer != null) {
				for(int i=0;i<splitAm;i++) {
					if (source != null) {
						// The returned count is ignored; frames a short read leaves unfilled keep
						// the previous read's data. The part is staged at the start of buffer8,
						// where writeBuffer takes it from.
						source.read(buffer,0,buffer.length);
						ac.convert(buffer,0,buffer8,0,buffer.length);
					}
					bufStart  = i*len;
					bufEnd = (i+1)*len;
					int playPos;
					// wait until the play cursor has left the part to be overwritten
					while (mixer != null && (playPos = getCurrentPosition()) <= bufEnd*bytesPerSample && playPos >= bufStart*bytesPerSample) {
						// Sleeps for roughly the time the cursor needs to reach the part's end,
						// plus 5 ms. Example at 44100 Hz, part 2 spanning frames 2048..3072 with
						// the cursor at frame 2500: (3072-2500)*1000/44100 = 12, plus 5 gives 17
						// ms.
						time = (bufEnd-playPos/bytesPerSample)*1000/getSampleRate();
						time += 5;
						if (time < 5) {
							time = 5; // safety
						}
						Thread.sleep(time);
					}
					copyBuffer(i);					
				}
			}
			// Reached only when stop ended the loop; an exception skips it.
			stopPlay();
		} catch(Exception e) { 
			e.printStackTrace();
		}
	}

	public void init(int format) throws AudioException {
		try {
			setFormat(format);
			initMixingBuffers();
			initDS();
		} catch(Exception e) { 
			e.printStackTrace();
			throw new AudioException(e.toString());
		}
		// The converter is picked only after the format and buffers are set up.
		ac = AudioDataConverter.getConverter(getFormat());
	}
}
