/*
 * Writes the low 16 bits of each int as two bytes, low byte first.
 */
package org.weldatro.audio;

class AudioDataConverter_IntMono16_ByteMono16
extends AudioDataConverter{
	public void convert(int[] src, int so, byte[] tgt, int to, int len){
		for( int i=0 ; i<len ; i++ ){
			int p = src[so+i];
			tgt[to++] = (byte)p;
			tgt[to++] = (byte)(p>>8);
		}
	}
}
