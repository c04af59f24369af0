/*
 * Stand-in for the BASS sound library (bass.dll) behind the BassDLL natives that BassPlayer
 * calls. A module player is an engine and is not rebuilt here: init, start, stop and free
 * succeed, a module loads into handle 1, plays silently and stays at position 0.
 * JNI mangles each '_' in a method name as "_1".
 */
#define BASS(n, r) int Java_org_weldatro_audio_BassDLL_##n() { return r; }

BASS(BASS_1Init, 1)
BASS(BASS_1Start, 1)
BASS(BASS_1Stop, 1)
BASS(BASS_1Free, 0)
BASS(BASS_1MusicLoad, 1)
BASS(BASS_1MusicPlay, 1)
BASS(BASS_1MusicFree, 0)
BASS(BASS_1ChannelGetPosition, 0)
BASS(GetForegroundWindow, 0)
