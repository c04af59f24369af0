/*
 * Writes every int as four bytes, low byte first, so each int fills one 16-bit stereo frame.
 */
package org.weldatro.audio;

class AudioDataConverter_IntStereo16_ByteStereo16
extends AudioDataConverter{
	public void convert(int[] src, int so, byte[] tgt, int to, int len){
		for( int i=0 ; i<len ; i++ ){
			int p = src[so+i];
			tgt[to++] = (byte)p;
			tgt[to++] = (byte)(p>>8);
			tgt[to++] = (byte)(p>>16);
			tgt[to++] = (byte)(p>>24);
		}
	}
}
