package org.weldatro.audio;

/**
 * Audio channels are used to add audio data
 * to an existing mix.
 */
public interface AudioChannel{
	/**
	 * Mixes this channel with an existing mix.
	 * @param	buf		a "standard" audio output buffer.
	 * @param	offset	the start position (like in System.arraycopy)
	 * @param	length	the number of samples to mix
	 */
	public void mix(int[] buf, int offset, int length);
}
