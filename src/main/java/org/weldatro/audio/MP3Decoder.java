/*
 * Decodes MP3 bytes from an InputStream into packed 16-bit stereo frames and hands them to a
 * puller through read. A background thread started by start calls decodeBuffers over and over.
 * Each pass tops up pendingData from the stream via fillBuffer and decodes frames via decodeBlock
 * into outBuf until it is at least half full. Every access from either side locks outBuf. A stream
 * must be set with setInputStream before start, because the thread leaves its loop as soon as is
 * is null.
 */
package org.weldatro.audio;

import codecLib.mpa.Decoder;
import codecLib.mpa.FrameInfo;
import codecLib.mpa.MPADException;

import java.io.IOException;
import java.io.InputStream;

/**
this class implements the PullAudioSource interface wrapping an MPA decoder.
 */

public class MP3Decoder implements PullAudioSource {

	/**
	 * Once pendingLen is above this, fillBuffer reads nothing.
	 */
	static final int MAXPENDINGLEN = 1024*5;
	
	/**
	 * Count of undecoded bytes, always starting at index 0 of pendingData because decodeBlock
	 * shifts leftovers to the front.
	 */
	private int pendingLen;
	/**
	 * Capacity of outBuf in frames; decodeBuffers stops decoding once outLen reaches half of it
	 * (8192).
	 */
	private static final int OUTSIZE = 4096*4; 
	private byte[] pendingData;

	private Decoder decoder;
	private FrameInfo info;
	/**
	 * Float output of the decoder, 12 rows of 1152; convert reads rows 0 and 1 from the offsets in
	 * fsampOffset.
	 */
	float[][] fsamp;
	int[] fsampOffset;
	int outFrameSize;
	/**
	 * Frames with the first row in the low 16 bits and the second in the high 16; outOff..outLen
	 * is the unread range, and the array is also the monitor shared by both threads.
	 */
	int[] outBuf = new int[OUTSIZE]; 
	int outOff=0;
	int outLen=0;
	InputStream is;
	Thread thread;
	
	/**
	 * Closes the input, which ends the decoding thread, and drops the decoder with the bytes pending
	 * for it. Both this and reset lock outBuf, as decodeBuffers does, so neither runs in the middle
	 * of a decoding step.
	 */
	public void close() { synchronized(outBuf) {
		if (decoder != null) { 
			decoder = null;
		}
		if (info != null) {
			info = null;
		}
		// A close failure is only logged, so the fields below are still cleared.
		try {
			if (is != null) {
				is.close();
			}
		} catch(IOException ex) {
			System.err.println("MP3 Decoder: "+ex);
		}
		is = null;
		pendingLen = 0;
	} }

	/** A new decoder for the same input, from the next bytes read. */
	public void reset() { synchronized(outBuf) {
		// Does nothing once close has dropped the decoder, so a closed instance stays closed.
		if (decoder != null) { 
			info = null;
			try { 
				init();
			} catch(IOException ex) {
				System.err.println("MP3 Decoder: "+ex);
			}
		}
	} }

	/**
	 * Runs one decoding pass at once, so outBuf may already hold frames before start or the first
	 * read.
	 */
	public void setInputStream(InputStream is) throws IOException, MPADException {
		this.is = is;
		decodeBuffers();
	}

	public MP3Decoder() throws IOException, MPADException {
	   pendingData = new byte[4096];
	   fsamp = new float[12][1152];
	   fsampOffset = new int[12];
	   init();
	}

	/**
	 * Copies only when all len frames are waiting; otherwise it logs an underrun, waits up to 50
	 * ms (the wait releases the lock so decoding can go on) and returns 0. Example: outOff 2500,
	 * outLen 3000, len 1024 leaves 500 available, so it returns 0.
	 */
	public int read(int[] buf, int off, int len) {
		synchronized(outBuf) { 
			if (outLen - outOff >= len) { 
				System.arraycopy(outBuf, outOff, buf, off, len);
				outOff += len;
				return len;
			}
			System.out.println("*** underrun "+outOff+" "+outLen+" "+outBuf.length+" "+buf.length+":"+off+" l "+len+" x"+is+"x");
			try {
				outBuf.wait(50);
			} catch(InterruptedException e) { 
			}
			return 0;
		}
	}

	/**
	 * Each float is truncated to int and clamped to -32768..32767; left keeps its low 16 bits and
	 * right is shifted up 16. Example: left 40000.5 gives 32767 and right -5.0 gives -5, so the
	 * packed value is 0xFFFB7FFF.
	 */
	public static void convert(int[] buf, int off, float[] left, int lo, float[] right, int ro, int len) {
		for (int i=0;i<len;i++) {
			int l = (int)left[lo++];
			l = l < 0x7fff ? (l > -0x8000 ? l : -0x8000) : 0x7fff;
			int r = (int)right[ro++];
			r = r < 0x7fff ? (r > -0x8000 ? r : -0x8000) : 0x7fff;
			buf[off++] = (l&0xffff) | (r << 16);
		}
	}

	public static void main(String[] args) throws Exception { 
	}

	public void start() {
		startDecodingThread();
	}

	/**
	 * Appends as many bytes as fit after the pending ones; at end of stream it closes the stream
	 * and sets is to null, which ends the thread's loop.
	 */
	public void fillBuffer(InputStream is) throws IOException { 
		if (pendingLen > MAXPENDINGLEN) {
			return;
		}
		int c = is.read(pendingData,pendingLen,pendingData.length-pendingLen);
		if (c==-1) {
			is.close();
			this.is=null;
			return;
		}
		pendingLen+=c;
	}
 
    /**
     * Returns 0 when fewer than 1024 bytes are pending; otherwise it decodes one frame from the
     * front of pendingData into block at offset and returns its sample count. The decoder's return
     * value is taken as the bytes consumed.
     */
    public int decodeBlock(int[] block, int offset) throws MPADException, IOException {
        if (pendingLen<1024)
            return 0;
        
        int len = offset;
        int pendingOff = 0;
		int byteCount=0;
		
		info = new FrameInfo();
		decoder.getNextFrameInfo(info, pendingData, pendingOff, pendingLen);
		byteCount = decoder.decode(fsamp, fsampOffset, pendingData, pendingOff, pendingLen);
		
        convert(block,len,fsamp[0],fsampOffset[0],fsamp[1],fsampOffset[1],info.getNumberOfSamples());
		len += info.getNumberOfSamples();
        pendingOff += byteCount;
        pendingLen -= byteCount;
			
        if (pendingOff!=0)
            System.arraycopy(pendingData,pendingOff,pendingData,0,pendingLen);

        return len-offset;
    }

	public void init() throws IOException {
		try {
			decoder = new Decoder();
			pendingLen=0;
			outLen = 0;
			outOff = 0;
		} catch(Throwable e) {
			System.out.println("mpa mpa: open "+e);
			throw new IOException("could not open "+this);
		}
	}

	/**
	 * Only one thread runs at a time; thread is cleared when the loop ends, either at end of
	 * stream or on an exception.
	 */
	private void startDecodingThread() { 
		if (thread == null) { 
			thread = new Thread() { 
				public void run() {
					System.out.println("thread.run");
					try { 
					for(;;) { 
						if (is == null) {
							break;
						}
						decodeBuffers();
						Thread.sleep(5);
					}
					} catch(Exception e) { 
						e.printStackTrace();
					}
					thread=null;
				}
			};
			thread.start();
			thread.setPriority(8);	
		}
	}

	/**
	 * Compacts outBuf, then decodes until outLen reaches 8192 or decodeBlock yields nothing.
	 * Example: outOff 4096, outLen 9000 leaves 4904 frames moved to index 0, and decoding goes on
	 * until at least 8192.
	 */
	public void decodeBuffers() throws IOException, MPADException { 
		synchronized(outBuf) { 
			if (outOff != 0) { 
				// drop the samples already read and move the rest to the front
				outLen -= outOff;
				if (outLen <= 0) {
					outLen = 0;
				} else { 
					System.arraycopy(outBuf,outOff,outBuf,0,outLen);
				}
				outOff = 0;
			}
			int c;
			for(;;) { 
				if (outLen >= OUTSIZE*.5f) {
					break;
				}
				if (is != null) {
					fillBuffer(is);
				}	
				c = decodeBlock(outBuf,outLen);
				if (c <= 0) { 
					break;
				}	
				outLen += c;
			}
		}
	}

}
