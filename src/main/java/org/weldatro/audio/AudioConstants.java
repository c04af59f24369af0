/*
 * Defines string keys for device properties and packs an audio format into one int, where masked
 * bit groups pick sample rate, channels, sample width and encoding, so a full format is one value
 * from each group added together.
 */
package org.weldatro.audio;

/**
 * Example: FORMAT_PCM44K16S is 0x0800+0x0440+0x0220+0x0010 = 0x0E70; masking with
 * FORMAT_MASK_SAMPLERATE gives 0x10 (_44K), and FORMAT_MASK_TYPE gives 0x0E60, which is
 * FORMAT_PCM_16S.
 */
public interface AudioConstants{
	// Audio properties
	public static final String
		PROP_COMPONENT = "component",
		PROP_HWND = "hwnd";

	// Audio format flags
	public static final int
		FORMAT_MASK_SAMPLERATE	= 0x001f,
		_44K			= 0x0010,
		_22K			= 0x0011,
		_11K			= 0x0012,
		_8K				= 0x0013,

		FORMAT_MASK_CHANNELS	= 0x0220,
		_MONO			= 0x0200,
		_STEREO			= 0x0220,

		FORMAT_MASK_BITS		= 0x0440,
		_8B				= 0x0400,
		_16B			= 0x0440,

		FORMAT_MASK_ENCODING	= 0x0880,
		_PCM			= 0x0800,
		_ULAW			= 0x0880,

		FORMAT_MASK_TYPE	= 0xffffffe0,
		FORMAT_PCM_16S		= _PCM+_16B+_STEREO,
		FORMAT_PCM_16M		= _PCM+_16B+_MONO,
		FORMAT_ULAW_8M		= _ULAW+_8B+_MONO,

		FORMAT_PCM44K16S	= _PCM+_16B+_STEREO+_44K,
		FORMAT_PCM22K16S	= _PCM+_16B+_STEREO+_22K,
		FORMAT_PCM11K16S	= _PCM+_16B+_STEREO+_11K,
		FORMAT_PCM44K16M	= _PCM+_16B+_MONO+_44K,
		FORMAT_PCM22K16M	= _PCM+_16B+_MONO+_22K,
		FORMAT_PCM11K16M	= _PCM+_16B+_MONO+_11K,

		FORMAT_ULAW8K8M	= _ULAW+_8B+_MONO+_8K;
}
