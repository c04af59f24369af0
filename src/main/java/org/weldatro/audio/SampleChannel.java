/*
 * Adds one 8-bit sample into an int buffer, stepping through it at a fixed-point rate set by
 * setPitch. trigger rewinds and enables the channel. mix scales each sample by two packed gains
 * until the range is filled or the data runs out.
 */
package org.weldatro.audio;

/**
 * A simple sound channel, playing 8-bit mono samples with linear pitch control
 */
public class SampleChannel implements AudioChannel
{

	public final double PAN_CENTER = .5;
	/**
	 * Position and pitch carry 12 fraction bits: pitch 1.0 becomes 4096, so each output frame
	 * advances one sample, and 0.5 advances half a sample.
	 */
	static final int FIXED = 12;
	static final int FIXEDSCALE = 1 << FIXED;
	
	byte[] data;
	boolean enabled;
	int position;
	int pitch;
	double volume;
	double pan;

	public void trigger() {
		position = 0;
		enabled = true;
	}

	public SampleChannel(byte[] data) {
		this.data = data;
		setPan(PAN_CENTER);
		setVolume(1);
		setPitch(1);
	}

	public void mix(int[] buffer, int off, int len) {
		if (!enabled) {
			return;
		}

		int off2 = off + len;
		int i = off;
		int p = position;
		int d = pitch;
		// The two gains share one int, v0 high and v1 low, so one multiply scales both halves; pan
		// .5 with volume 1 gives 127 each.
		int v0 = (int) (pan * volume * 255);
		int v1 = (int) ((1 - pan) * volume * 255);
		int mixval = (v0 << 16) | v1;

		try {
			while (i < off2) {
				// Reading past the data raises the exception below, which disables the channel.
				int data0 = data[p >>> FIXED];
				buffer[i++] += data0 * mixval;
				p += d;
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			// reached end of sample
			enabled = false;
			e.printStackTrace();
		}
		position = p;
	}

	public void setPitch(double value) {
		pitch = (int) (value * FIXEDSCALE);
	}

	public double getVolume() {
		return volume;
	}

	public void setVolume(double value) {
		if (value < 0) {
			value = 0;
		}
		if (value > 1) {
			value = 1;
		}
		volume = value;
	}

	public double getPan() {
		return pan;
	}

	public void setPan(double value) {
		if (value < 0) {
			value = 0;
		}
		if (value > 1) {
			value = 1;
		}
		pan = value;
	}

}
