/*
 * Encodes the low 16 bits of each int as one µ-law byte: a three-bit exponent from a table lookup
 * and a four-bit mantissa are packed, then bit-inverted, with the sign kept in the top bit.
 */
package org.weldatro.audio;

class AudioDataConverter_IntMono16_ULawByteMono8
extends AudioDataConverter{
	static final int[] ULAW_LUT = {
		0,0,1,1,2,2,2,2,
		3,3,3,3,3,3,3,3,
		4,4,4,4,4,4,4,4,
		4,4,4,4,4,4,4,4,
		5,5,5,5,5,5,5,5,
		5,5,5,5,5,5,5,5,
		5,5,5,5,5,5,5,5,
		5,5,5,5,5,5,5,5,
		6,6,6,6,6,6,6,6,
		6,6,6,6,6,6,6,6,
		6,6,6,6,6,6,6,6,
		6,6,6,6,6,6,6,6,
		6,6,6,6,6,6,6,6,
		6,6,6,6,6,6,6,6,
		6,6,6,6,6,6,6,6,
		6,6,6,6,6,6,6,6,
		7,7,7,7,7,7,7,7,
		7,7,7,7,7,7,7,7,
		7,7,7,7,7,7,7,7,
		7,7,7,7,7,7,7,7,
		7,7,7,7,7,7,7,7,
		7,7,7,7,7,7,7,7,
		7,7,7,7,7,7,7,7,
		7,7,7,7,7,7,7,7,
		7,7,7,7,7,7,7,7,
		7,7,7,7,7,7,7,7,
		7,7,7,7,7,7,7,7,
		7,7,7,7,7,7,7,7,
		7,7,7,7,7,7,7,7,
		7,7,7,7,7,7,7,7,
		7,7,7,7,7,7,7,7,
		7,7,7,7,7,7,7,7,
	};
	
	public void convert(int[] src, int so, byte[] buf, int off, int len){
		int[] lut = ULAW_LUT;
		for( int i=0 ; i<len ; i++ ){
			int sample = src[so+i];
			// The shift pair sign-extends the low 16 bits, so 0x0001FFFF becomes -1.
			sample <<= 16;
			sample >>= 16;
			if( sample >= 0 ){
				int exponent = lut[sample>>7];
				int mantissa = sample >> (exponent+3);
				mantissa &= 0x0f;
				// XOR with 0xff inverts all eight bits, so a non-negative sample ends with the top
				// bit set.
				buf[i+off] = (byte) ((exponent << 4 | mantissa) ^ 0xff);
			}
			else{
				sample = -sample;
				// -32768 would index past the end of the table
				if( sample > 32767 ) sample = 32767;
				int exponent = lut[sample>>7];
				int mantissa = sample >> (exponent+3);
				mantissa &= 0x0f;
				// XOR with 0x7f leaves the top bit clear, which marks the sample as negative.
				buf[i+off] = (byte) ((exponent << 4 | mantissa) ^ 0x7f);
			}
		}
	}
}
