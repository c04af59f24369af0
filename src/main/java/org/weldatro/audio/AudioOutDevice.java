package org.weldatro.audio;

import java.util.Dictionary;

/**
 * An audio output device that pulls its data
 * from a PullAudioSource.
 */
public interface AudioOutDevice
extends AudioConstants{
	// Interface methods
	public void		init( int format )		throws AudioException;
	/**
	 * Call init first so that a format is set.
	 */
	public void		start()					throws AudioException;
	public void		stop();
	public void		setProperties(Dictionary dict);
	public void		setPullSource( PullAudioSource source );
	// Format related methods
	public int		setFormat(int formatID);
	public int		getFormat();
	public int		getEncoding();
	public int		getSampleRate();
	public int		getChannels();
}
