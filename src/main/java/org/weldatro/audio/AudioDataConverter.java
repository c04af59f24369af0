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
	 * The target format is ignored; every request gets the stereo 16-bit converter.
	 */
	public static AudioDataConverter getConverter(int tgt){
		return new AudioDataConverter_IntStereo16_ByteStereo16();
	}
}
