package com.ms.directX;

/**
 * Stand-in for the Microsoft VM's DirectSound buffer. Nothing is heard: the buffer keeps what is
 * written (writeBuffer copies count bytes from the start of the array to the buffer at start),
 * and after play() its play cursor advances with real time at the format's avgBytesPerSec,
 * wrapping at the buffer's size, until stop().
 */
public class DirectSoundBuffer {
	byte[] data;
	WaveFormatEx format;
	long playStart;
	int stoppedAt;
	boolean playing;

	DirectSoundBuffer(int bufferBytes, WaveFormatEx format) {
		data = new byte[bufferBytes];
		this.format = format;
	}

	public void setFormat(WaveFormatEx format) {
		this.format = format;
	}

	/**
	 * flags is ignored and the cursor always wraps, where DirectSound without DSBPLAY_LOOPING
	 * stops at the end.
	 */
	public synchronized void play(int flags) {
		if (!playing) {
			playStart = System.nanoTime() - (long)stoppedAt * 1000000000L / bytesPerSec();
			playing = true;
		}
	}

	public synchronized void stop() {
		stoppedAt = playPosition();
		playing = false;
	}

	public synchronized void writeBuffer(int start, int count, byte[] from, int flags) {
		System.arraycopy(from, 0, data, start, count);
	}

	public synchronized void getCurrentPosition(DSCursors cursors) {
		cursors.play = playPosition();
	}

	int bytesPerSec() {
		return format == null || format.avgBytesPerSec <= 0 ? 1 : format.avgBytesPerSec;
	}

	int playPosition() {
		if (!playing || data.length == 0)
			return stoppedAt;
		long bytes = (System.nanoTime() - playStart) * bytesPerSec() / 1000000000L;
		return (int)(bytes % data.length);
	}
}
