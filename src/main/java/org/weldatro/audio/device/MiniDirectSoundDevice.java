/*
 * Plays frames pulled from a source through a looping DirectSound buffer of splitAm parts, taking
 * the cooperative window from the component passed to init. init sets the format, sizes buffer8
 * and creates the primary and secondary buffers, so it must precede start. The mixer thread plays
 * both buffers, fills each part from the source once the play cursor has left it, and stops both
 * buffers when it ends.
 */
package org.weldatro.audio.device;

import com.ms.directX.DSBufferDesc;
import com.ms.directX.DSCaps;
import com.ms.directX.DSCursors;
import com.ms.directX.DirectSound;
import com.ms.directX.DirectSoundBuffer;
import com.ms.directX.DirectXConstants;
import com.ms.directX.WaveFormatEx;

import java.awt.Component;

import org.weldatro.audio.AudioDataConverter;
import org.weldatro.audio.AudioException;
import org.weldatro.audio.AudioOutDevice;
import org.weldatro.audio.BaseDevice;

/**
 * Minimal DirectSound output device bound to a given component
 */
public class MiniDirectSoundDevice extends BaseDevice implements Runnable, DirectXConstants, AudioOutDevice {

	/**
	 * Total frames in the looping buffer; with splitAm 8 each part holds 1024 frames.
	 */
	static final int BUFSIZE = 8192;
			
	/**
	 * Cleared by stop; the part loop checks it once per pass over the parts.
	 */
	volatile Thread mixer;

	AudioDataConverter ac;

    private DirectSound ds;
    private DirectSoundBuffer dsBuffer;
    private DirectSoundBuffer dsBuffer_primary;
    private DSCaps dsCaps;

	DSCursors dsc = new DSCursors();
	int len = 0;

	int splitAm = 8;
	int[] buffer;
	int[] bufferEmpty;
	byte[] buffer8;

/**
 * Stop this playback thread (does not stop the source thread!)
 */
	public void stop() {
		mixer = null;
	}

    /**
     * buffer8 must already be sized, since its length sets the secondary buffer's byte size; any
     * failure becomes an AudioException carrying the cause's text.
     */
    public void initDS(Component cc) throws AudioException {
        ds = new DirectSound();
        ds.setCooperativeLevel(cc, DSSCL_PRIORITY);
		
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
			dsBufferDesc.bufferBytes = buffer8.length;
			dsBuffer = ds.createSoundBuffer(dsBufferDesc, wf);

			return;
		} catch(Exception e) { 
			throw new AudioException(e.toString());
		}
	}


	public MiniDirectSoundDevice() { 
		// Field initializers run first, so splitAm is already 8 here and len becomes 1024.
		len = BUFSIZE/splitAm;
	}	

	/**
	 * Writes the part staged at buffer8 offset 0 into part pos. Example at 4 bytes per frame: part
	 * 5 goes to byte 20480 and is 4096 bytes long.
	 */
	public void copyBuffer(int pos) {
		int bytesPerSample = getSampleSize();
		dsBuffer.writeBuffer(pos*bytesPerSample*buffer.length, buffer.length * bytesPerSample, buffer8, 0);
		
	} 

	/**
	 * Byte offset of the play cursor within the looping buffer.
	 */
	int getCurrentPosition() {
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
			mixer = new Thread(this);
			mixer.start();
			mixer.setPriority(Thread.MAX_PRIORITY);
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
						// The read count is ignored; a short read leaves older samples in the
						// part. It is staged at the start of buffer8, where writeBuffer takes it.
						source.read(buffer,0,buffer.length);
						ac.convert(buffer,0,buffer8,0,buffer.length);
					}
					bufStart  = i*len;
					bufEnd = (i+1)*len;
					int playPos;
					// wait until the play cursor has left the part to be overwritten
					while ((playPos = getCurrentPosition()) <= bufEnd*bytesPerSample && playPos >= bufStart*bytesPerSample) {
						// Sleeps about until the cursor passes the part's end, plus 5 ms. Example
						// at 44100 Hz, part 0 ending at frame 1024 with the cursor at frame 100:
						// 924*1000/44100 = 20, plus 5 gives 25 ms.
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
		} catch(Exception e) { 
			e.printStackTrace();
		}
		// The buffers loop until stopped, so they stop when the mixer ends, by stop() or an error.
		if (dsBuffer_primary != null) {
			dsBuffer_primary.stop();
		}
		if (dsBuffer != null) {
			dsBuffer.stop();
		}
	}

	/**
	 * The component must be usable for setCooperativeLevel; the converter is chosen only after the
	 * buffers are created.
	 */
	public void init(int format, Component cc) throws AudioException {
		try {
			setFormat(format);
			initMixingBuffers();
			initDS(cc);
		} catch(Exception e) { 
			e.printStackTrace();
			throw new AudioException(e.toString());
		}
		ac = AudioDataConverter.getConverter(getFormat());
	}
}
