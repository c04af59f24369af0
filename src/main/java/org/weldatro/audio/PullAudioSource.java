/*
 * Source of sample frames that an output device pulls into int arrays.
 */
package org.weldatro.audio;

public interface PullAudioSource {
	
	public int read(int[] buf, int off, int len);
	
}
