/*
 * Signals audio device failures as an IOException, with or without a message.
 */
package org.weldatro.audio;

import java.io.IOException;

public class AudioException
extends IOException{
	public AudioException(){
		super();
	}

	public AudioException(String message){
		super(message);
	}
}
