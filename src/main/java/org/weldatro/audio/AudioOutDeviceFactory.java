/*
 * Keeps an ordered list of audio device class names and returns an instance of the first one that
 * loads by reflection, skipping names on a disabled list. Flags passed to initArgs can turn sound
 * off or disable any of the three built-in classes; addDevice appends more candidates after them,
 * and disableDevice excludes a device's class from later lookups.
 */
package org.weldatro.audio;

import java.util.Enumeration;
import java.util.Vector;

public class AudioOutDeviceFactory{
	Vector v = new Vector();
	Vector disabled = new Vector();
	boolean nosound = false;

	static final String
		AUDIO_OUT_JDK11 = "org.weldatro.audio.device.SunAudioDevice",
		AUDIO_OUT_IE4 = "org.weldatro.audio.device.DirectSoundDevice",
		AUDIO_OUT_JS = "org.weldatro.audio.device.JavaSoundDevice";

	public void initArgs(String[] args){
		if( args == null ) return;
		for( int i=0 ; i<args.length ; i++ ){
			String s = args[i];
			if( s.equals("-nosound") ) nosound = true;
			if( s.equals("-nojs") ) disabled.addElement(
				AudioOutDeviceFactory.AUDIO_OUT_JS
			);
			if( s.equals("-nods") ) disabled.addElement(
				AudioOutDeviceFactory.AUDIO_OUT_IE4
			);
			if( s.equals("-nosun") ) disabled.addElement(
				AudioOutDeviceFactory.AUDIO_OUT_JDK11
			);
		}
	}

	/**
	 * Insertion order is lookup order: AUDIO_OUT_IE4 is tried first and AUDIO_OUT_JDK11 last.
	 */
	public AudioOutDeviceFactory(){
		v.addElement(AudioOutDeviceFactory.AUDIO_OUT_IE4);
		v.addElement(AudioOutDeviceFactory.AUDIO_OUT_JS);
		v.addElement(AudioOutDeviceFactory.AUDIO_OUT_JDK11);
	}

	public void addDevice(String classname){
		v.addElement(classname);
	}

	/**
	 * Returns null with -nosound; otherwise the first device that loads and is not disabled, or null
	 * if none does.
	 */
	public AudioOutDevice getAudioOutDevice(){
		AudioOutDevice ad = null;
		if( nosound ) return null;
		Enumeration e = v.elements();
		while( e.hasMoreElements() ){
			ad = silentLoadAudioOutDevice(
				e.nextElement().toString()
			);
			if( ad != null ) break;
		}
		return ad;
	}

	static AudioOutDevice loadDevice(String s){
		Class c = null;
		try{
			System.out.println(s);
			c = Class.forName(s);
			return (AudioOutDevice)(c.newInstance());
		}catch( Exception e ){
			return null;
		}
	}

	protected AudioOutDevice silentLoadAudioOutDevice(String s){
		if( disabled.contains(s) ){
			System.out.println("disabled: "+s);
			return null;
		}
		AudioOutDevice ad = null;
		try{
			ad = loadDevice(s);
		}catch( Error e ){
			System.out.println("failed: "+s+" reason:"+(e.toString()));
		}
		return ad;
	}

	public void disableDevice(AudioOutDevice d){
		String name = d.getClass().getName();
		System.out.print(name);
		disabled.addElement(name);
	}
}
