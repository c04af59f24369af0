/*
 * Holds the format int and pull source shared by device implementations and decodes the format's
 * masked bit groups into rate, width and channel count; a group that matches no known value
 * decodes to 0.
 */
package org.weldatro.audio;

import java.util.Dictionary;

public abstract class BaseDevice
implements AudioOutDevice{
	/**
	 * Set by setPullSource; null until then.
	 */
	protected PullAudioSource source; // the audio output source

	int formatID;
	
	public int getEncoding(){
		return formatID & FORMAT_MASK_ENCODING;
	}
	
	public int getFormat(){
		return formatID;
	}
	
	public int setFormat(int formatID){
		this.formatID = formatID;
		return getFormat();
	}

	/**
	 * Bytes per frame: 16-bit stereo gives 16/8*2 = 4; an unknown width or channel value gives 0.
	 */
	public int getSampleSize(){
		return getBits() / 8*getChannels();
	}

	public int getSampleRate(){
		switch( formatID & FORMAT_MASK_SAMPLERATE ){
			case _44K:
				return 44100;
			case _22K:
				return 22050;
			case _11K:
				return 11025;
			case _8K:
				return 8000;
			default:
				return 0;
		}
	}
	
	public abstract void start()
	throws AudioException;
	
	public void setProperties( Dictionary d ){}

	public abstract void	stop();

	public int getBits(){
		switch(formatID & FORMAT_MASK_BITS){
			case _16B:
				return 16;
			case _8B:
				return 8;
			default:
				return 0;
		}
	}

	public void init( int format ) throws AudioException{
		setFormat( format );
	}

	public int getChannels(){
		switch(formatID & FORMAT_MASK_CHANNELS){
			case _STEREO:
				return 2;
			case _MONO:
				return 1;
			default:
				return 0;
		}
	}
	
	public void setPullSource( PullAudioSource source ){
		this.source = source;
	}
}
