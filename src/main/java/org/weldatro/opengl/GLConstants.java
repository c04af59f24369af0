/*
 * OpenGL 1.1 enum values as plain int constants, so code that implements or statically imports
 * this interface can name them directly. The values are OpenGL's own, so they pass unchanged to
 * the native calls. The two buffer bits are single-bit masks: SuttuPart ORs them into one glClear
 * argument to clear colour and depth together. GL_ONE is the plain number 1. Paired with
 * GL_SRC_ALPHA in glBlendFunc, it makes each drawn line add to what is already on screen.
 */
package org.weldatro.opengl;

/**
 * The OpenGL 1.1 constants used here, with OpenGL's values.
 */
public interface GLConstants
{
    int GL_DEPTH_BUFFER_BIT = 0x0100;
    int GL_COLOR_BUFFER_BIT = 0x4000;

    int GL_LINE_STRIP = 0x0003;
    int GL_TRIANGLES = 0x0004;
    int GL_QUADS = 0x0007;

    int GL_LEQUAL = 0x0203;
    int GL_ALWAYS = 0x0207;

    int GL_ONE = 1;
    int GL_SRC_COLOR = 0x0300;
    int GL_SRC_ALPHA = 0x0302;
    int GL_ONE_MINUS_SRC_ALPHA = 0x0303;

    int GL_BACK = 0x0405;
    int GL_CULL_FACE = 0x0B44;
    int GL_DEPTH_TEST = 0x0B71;
    int GL_VIEWPORT = 0x0BA2;
    int GL_MODELVIEW_MATRIX = 0x0BA6;
    int GL_BLEND = 0x0BE2;
    int GL_SCISSOR_TEST = 0x0C11;
    int GL_TEXTURE_GEN_S = 0x0C60;
    int GL_TEXTURE_GEN_T = 0x0C61;
    int GL_TEXTURE_2D = 0x0DE1;

    int GL_COMPILE = 0x1300;
    int GL_UNSIGNED_BYTE = 0x1401;
    int GL_MODELVIEW = 0x1700;
    int GL_PROJECTION = 0x1701;
    int GL_TEXTURE = 0x1702;
    int GL_RGBA = 0x1908;
    int GL_EXTENSIONS = 0x1F03;

    int GL_S = 0x2000;
    int GL_T = 0x2001;
    int GL_DECAL = 0x2101;
    int GL_TEXTURE_ENV_MODE = 0x2200;
    int GL_TEXTURE_ENV = 0x2300;
    int GL_TEXTURE_GEN_MODE = 0x2500;
    int GL_OBJECT_LINEAR = 0x2401;
    int GL_OBJECT_PLANE = 0x2501;
    int GL_LINEAR = 0x2601;
    int GL_TEXTURE_MAG_FILTER = 0x2800;
    int GL_TEXTURE_MIN_FILTER = 0x2801;
    int GL_TEXTURE_WRAP_S = 0x2802;
    int GL_TEXTURE_WRAP_T = 0x2803;
    int GL_CLAMP = 0x2900;
    int GL_REPEAT = 0x2901;
    int GL_RGBA8 = 0x8058;
}
