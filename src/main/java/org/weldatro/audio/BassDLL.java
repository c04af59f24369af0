/*
 * Binds BASS library functions as static native methods and adds two Java helpers: one maps a BASS
 * error code to a readable message and one starts the library with a fallback device. Error and
 * flag values come from BassConstants, and BassPlayer drives modules through these calls: init
 * first, then load, start and play, and free at the end.
 */
package org.weldatro.audio;

public class BassDLL
implements BassConstants{

	// Music functions
	//

	public static native void    BASS_MusicFree(int handle);
	/**
	 * With mem true the module is read from the given byte array; BassPlayer passes offset 0,
	 * length 0 and no flags, and treats a returned handle of 0 as failure.
	 */
	public static native int     BASS_MusicLoad(
		boolean mem,
		byte[] file,
		int offset,
		int length,
		int flags);
	public static native boolean BASS_MusicPlay(int handle);
	public static native boolean BASS_MusicPlayEx(
		int handle,
		int pos,
		int flags,
		boolean reset);
	public static native boolean BASS_MusicSetAmplify(int handle, int amp);
	public static native boolean BASS_MusicSetPanSep(int handle, int pan);
	public static native boolean BASS_MusicSetPositionScaler(int handle,int scale);
	public static native int     BASS_MusicGetLength(int handle);
	public static native int BASS_GetCPU();

	public static native boolean BASS_ChannelIsActive(int handle);
	public static native boolean BASS_ChannelSetAttributes(
		int handle,
		int freq,
		int volume,
		int pan);

	public static native boolean BASS_ChannelSetPosition(int handle, int pos);

	public static native int     BASS_ChannelGetFlags(int handle);

	/**
	 * Starts output; BassPlayer.play calls it before BASS_MusicPlay.
	 */
	public static native boolean BASS_Start();
	public static native boolean BASS_Pause();
	public static native boolean BASS_SetVolume(int volume); // set global volume
	public static native int     BASS_GetVersion();
	/**
	 * Frees the whole library state; BassPlayer.unload then resets its handle to 0.
	 */
	public static native void    BASS_Free();
	public static native int     BASS_ErrorGetCode();
	public static native void    BASS_GetGlobalVolumes(int[] musicVolume, int[] samplelVolume, int[] streamVolume);
	public static native void    BASS_SetGlobalVolumes(int musicVolume,   int samplelVolume,   int streamVolume);
	public static native int     BASS_ChannelGetPosition(int handle);
	public static native byte[]  BASS_MusicGetName(int handle);
	public static native int     BASS_GetVolume();

	public static native void    BASS_SetBufferLength(float length);
	public static native boolean BASS_IsSliding(); // check if the volume is sliding
	public static native boolean BASS_SlideVolume(
			int volume,
			int time,          // in ms
			int flags);
	public static native boolean BASS_GetDeviceDescription(int device,int[] flags);
	public static native boolean BASS_ChannelGetAttributes(
		int handle,
		int[] freq,
		int[] volume,
		int[] pan);
	public static native int  BASS_ChannelGetLevel( // get the level of a channel
		int handle);
	public static native boolean BASS_Stop();

	/**
	 * Returns the window handle that init hands to BASS_Init as its last argument.
	 */
	public static native int	GetForegroundWindow();

	public static native boolean	BASS_Init(int device,int freq,int flags,int window);

	// Error description
	public static String getErrorDescription( int error ){
		String s;
		// Codes without a case, such as 28 or any negative value other than -1, fall to the
		// default "Unknown Error"; BASS_ERROR_UNKNOWN (-1) has its own text.
		switch( error )
		{
			case BASS_OK :
				s=("All is OK");
				break;
			case BASS_ERROR_UNKNOWN :
				s=("Some Other Mystery Error");
				break;
			case BASS_ERROR_BUFLOST :
				s=("The Sample Buffer Was Lost - Please Report This!");
				break;
			case BASS_ERROR_CDINIT :
				s=("BASS_CDInit Has Not Been Successfully Called");
				break;
			case BASS_ERROR_CDTRACK :
				s=("Can't Play the Selected CD Track");
				break;
			case BASS_ERROR_CDVOL :
				s=("CD Has No Volume Control");
				break;
			case BASS_ERROR_DEVICE :
				s=("Illegal Device Number");
				break;
			case BASS_ERROR_DRIVER :
				s=("Can't Find a Free Sound Driver");
				break;
			case BASS_ERROR_FILEOPEN :
				s=("Can't Open the File");
				break;
			case BASS_ERROR_FORMAT :
				s=("Unsupported Format");
				break;
			case BASS_ERROR_HANDLE :
				s=("Invalid Handle");
				break;
			case BASS_ERROR_ILLPARAM :
				s=("An Illegal Parameter Was Specified");
				break;
			case BASS_ERROR_ILLTYPE :
				s=("An Illegal Type Was Specified");
				break;
			case BASS_ERROR_INIT :
				s=("BASS_Init Has Not Been Successfully Called");
				break;
			case BASS_ERROR_INITCD :
				s=("Can't Initialize CD");
				break;
			case BASS_ERROR_MEM :
				s=("Memory Error");
				break;
			case BASS_ERROR_NO3D :
				s=("No 3D Support");
				break;
			case BASS_ERROR_NOCD :
				s=("No CD in drive");
				break;
			case BASS_ERROR_NOCHAN :
				s=("Can't Get a Free Channel");
				break;
			case BASS_ERROR_NOEAX :
				s=("No EAX Support");
				break;
			case BASS_ERROR_NOPAUSE :
				s=("Not Paused");
				break;
			case BASS_ERROR_NOPLAY :
				s=("Not Playing");
				break;
			case BASS_ERROR_NOTAUDIO :
				s=("Not An Audio Track");
				break;
			case BASS_ERROR_POSITION :
				s=("Invalid Playback Position");
				break;
			case BASS_ERROR_START :
				s=("BASS_Start Has Not Been Successfully Called");
				break;
			case BASS_ERROR_ALREADY :
				s=("Already Initialized");
				break;
			case BASS_ERROR_FREQ :
				s=("Illegal Sample Rate");
				break;
			case BASS_ERROR_NOA3D :
				s=("No A3D Support");
				break;
			case BASS_ERROR_NOTFILE :
				s=("Not A File Stream");
				break;
			default:
				s=("Unknown Error");
				break;
        }
		return s;
	}

	/**
	 * Tries the default output device unless nosound is set; when that is skipped or fails, it
	 * initialises device -2, which the code marks as no sound, so BASS can still be used without
	 * audio output. Both attempts use 44100 Hz, no flags and the foreground window, and the result
	 * is that of whichever call ran last.
	 */
	public static boolean init(boolean nosound)
	{
		int hwnd = GetForegroundWindow();
		boolean initok = false;
		if( ! nosound ) initok = BASS_Init(
			-1, // default
			44100, // default
			0,
			hwnd
		);
		// Runs either for a requested silent start or as the fallback after a failed first call;
		// its result replaces the false one.
		if( nosound || ! initok ) initok = BASS_Init(
			-2, // no sound
			44100, // default
			0,
			hwnd
		);
		return initok;
	}
}
