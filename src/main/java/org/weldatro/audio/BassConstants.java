package org.weldatro.audio;

/**
 * These values are passed to and returned from the native BASS library through BassDLL.
 */
public interface BassConstants{
	// Bass Error Codes
	public static final int
		BASS_OK             = 0,
		BASS_ERROR_MEM      = 1,
		BASS_ERROR_FILEOPEN	= 2,
		BASS_ERROR_DRIVER	= 3,
		BASS_ERROR_BUFLOST	= 4,
		BASS_ERROR_HANDLE	= 5,
		BASS_ERROR_FORMAT	= 6,
		BASS_ERROR_POSITION	= 7,
		BASS_ERROR_INIT		= 8,
		BASS_ERROR_START	= 9,
		BASS_ERROR_INITCD	= 10,
		BASS_ERROR_CDINIT	= 11,
		BASS_ERROR_NOCD		= 12,
		BASS_ERROR_CDTRACK	= 13,
		BASS_ERROR_ALREADY	= 14,
		BASS_ERROR_CDVOL	= 15,
		BASS_ERROR_NOPAUSE	= 16,
		BASS_ERROR_NOTAUDIO	= 17,
		BASS_ERROR_NOCHAN	= 18,
		BASS_ERROR_ILLTYPE	= 19,
		BASS_ERROR_ILLPARAM	= 20,
		BASS_ERROR_NO3D		= 21,
		BASS_ERROR_NOEAX	= 22,
		BASS_ERROR_DEVICE	= 23,
		BASS_ERROR_NOPLAY	= 24,
		BASS_ERROR_FREQ		= 25,
		BASS_ERROR_NOA3D	= 26,
		BASS_ERROR_NOTFILE  = 27,
		BASS_ERROR_UNKNOWN=-1;

	// BASS_Init flags
	public static final int 
		BASS_DEVICE_8BITS   =1,
		BASS_DEVICE_MONO    =2,
		BASS_DEVICE_3D      =4,
		BASS_DEVICE_A3D     =8;

	// BASS_GetDeviceDescription flags
	public static final int
		DSCAPS_SECONDARYMONO     =0x00000100,
		DSCAPS_SECONDARYSTEREO   =0x00000200,
		DSCAPS_SECONDARY8BIT     =0x00000400,
		DSCAPS_SECONDARY16BIT    =0x00000800;

	// BASS_SlideVolume flags
	public static final int
		BASS_SLIDE_DIGITAL=1,
		BASS_SLIDE_CD=2;

	// BASS_MusicLoad flags
	public static final int
		BASS_MUSIC_RAMP       =1,   // normal ramping
		BASS_MUSIC_RAMPS      =2,   // sensitive ramping
		BASS_MUSIC_LOOP       =4,   // loop music
		BASS_MUSIC_FT2MOD     =16,  // play .MOD as FastTracker
		BASS_MUSIC_PT1MOD     =32,  // play .MOD as ProTracker
		BASS_MUSIC_MONO       =64,
		BASS_MUSIC_3D         =128, // enable 3D functionality
		BASS_MUSIC_POSRESET   =256; // stop all notes when moving position
		
	// BASS_SampleLoad/BASS_StreamCreateFile/BASS_StreamCreateURL/BASS_MP3SetAttributes/BASS_MP3StreamCreate/BASS_MP3StreamCreateFile/BASS_MP3StreamCreateURL flags
	public static final int
		BASS_SAMPLE_8BITS    =1,   // 8 bit
		BASS_SAMPLE_MONO     =2,
		BASS_SAMPLE_LOOP     =4,   // looped
		BASS_SAMPLE_3D       =8,   // 3D functionality enabled
		BASS_SAMPLE_SOFTWARE =16,  // it's NOT using hardware mixing
		BASS_SAMPLE_OVER_VOL =0x10000, // override lowest volume
		BASS_SAMPLE_OVER_POS =0x20000, // override longest playing
		BASS_SAMPLE_OVER_DIST=0x30000; // override furthest from listener (3D only)

	// BASS_MP3_StreamCreate/BASS_MP3_StreamCreateFile/BASS_MP3_StreamCreateURL flags
	public static final int
		BASS_MP3_HALFRATE    =0x10000, // reduced quality
		BASS_MP3_SETPOS      =0x20000; // enable seeking

	// A3D resource management modes
	public static final int
		A3D_RESMODE_OFF              =0,
		A3D_RESMODE_NOTIFY           =1,
		A3D_RESMODE_DYNAMIC          =2,
		A3D_RESMODE_DYNAMIC_LOOPERS  =3;

	// BASS_ChannelSetSync flags
	public static final int BASS_SYNC_ONETIME=0x80000000;

	// Special Channel Handles
	public static final int CDCHANNEL=0;
}
