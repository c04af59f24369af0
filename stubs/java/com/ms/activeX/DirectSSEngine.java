package com.ms.activeX;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.weldatro.jdirect.xvoice.IDirectSS;

/**
 * Stand-in for the DirectSS speech control's object: it hands the text on to espeak-ng. Speak
 * returns at once; the text is spoken into the WAV file named by setFileName when one is set,
 * else to the sound device. getSpeaking answers 1 while espeak-ng runs, else 0.
 */
class DirectSSEngine implements IDirectSS {
	String fileName;
	Process speech;

	public synchronized void Speak(String text) {
		List command = new ArrayList();
		command.add("espeak-ng");
		if (fileName != null) {
			command.add("-w");
			command.add(fileName);
		}
		command.add("--");
		command.add(text);
		try {
			speech = new ProcessBuilder(command).inheritIO().start();
		} catch (IOException e) {
			throw new RuntimeException("speech engine: " + e.getMessage());
		}
	}

	public synchronized short getSpeaking() {
		return (short)(speech != null && speech.isAlive() ? 1 : 0);
	}

	public synchronized void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
