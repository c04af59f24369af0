/*
 * Constants for the multitexture extension: sixteen texture-unit names and three state names.
 */
package org.weldatro.opengl.ext;

public interface ARBMultitextureConstants {
	public static final int GL_ARB_multitexture                    = 1;
	/**
	 * Unit names run consecutively, so unit n is GL_TEXTURE0_ARB + n; for example, unit 10 is
	 * 0x84C0 + 10 = 0x84CA. These values are passed as the target argument of ARBMultitexture's
	 * methods.
	 */
	public static final int GL_TEXTURE0_ARB                        = 0x84C0;
	public static final int GL_TEXTURE1_ARB                        = 0x84C1;
	public static final int GL_TEXTURE2_ARB                        = 0x84C2;
	public static final int GL_TEXTURE3_ARB                        = 0x84C3;
	public static final int GL_TEXTURE4_ARB                        = 0x84C4;
	public static final int GL_TEXTURE5_ARB                        = 0x84C5;
	public static final int GL_TEXTURE6_ARB                        = 0x84C6;
	public static final int GL_TEXTURE7_ARB                        = 0x84C7;
	public static final int GL_TEXTURE8_ARB                        = 0x84C8;
	public static final int GL_TEXTURE9_ARB                        = 0x84C9;
	public static final int GL_TEXTURE10_ARB                       = 0x84CA;
	public static final int GL_TEXTURE11_ARB                       = 0x84CB;
	public static final int GL_TEXTURE12_ARB                       = 0x84CC;
	public static final int GL_TEXTURE13_ARB                       = 0x84CD;
	public static final int GL_TEXTURE14_ARB                       = 0x84CE;
	public static final int GL_TEXTURE15_ARB                       = 0x84CF;
	/**
	 * These three names are queried through glGet: the active server-side unit, the active
	 * client-side unit, and the number of units available.
	 */
	public static final int GL_ACTIVE_TEXTURE_ARB                  = 0x84E0;
	public static final int GL_CLIENT_ACTIVE_TEXTURE_ARB           = 0x84E1;
	public static final int GL_MAX_TEXTURE_UNITS_ARB               = 0x84E2;
}
