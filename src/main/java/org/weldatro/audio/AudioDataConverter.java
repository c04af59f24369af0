package org.weldatro.audio;

/**
 * Audio data converter
 * convert input data (in the "standard" int format)
 * to the given format.
 */
public abstract class AudioDataConverter
implements AudioConstants{
	public abstract void convert(int[] src, int so, byte[] tgt, int to, int len);
	
	/**
	 * Picks the converter for the target format's type: u-law mono 8-bit, 16-bit mono, and
	 * stereo 16-bit for any other.
	 */
	public static AudioDataConverter getConverter(int tgt){
		switch( tgt & FORMAT_MASK_TYPE ){
			case FORMAT_ULAW_8M:
				return new AudioDataConverter_IntMono16_ULawByteMono8();
			case FORMAT_PCM_16M:
				return new AudioDataConverter_IntMono16_ByteMono16();
			default:
				return new AudioDataConverter_IntStereo16_ByteStereo16();
		}
	}
}
