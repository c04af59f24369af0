/*
 * Declares a flat set of static native bindings that follow OpenGL and WGL entry points by name
 * and argument order, with no Java-side state or logic. Every method is native, so any call throws
 * UnsatisfiedLinkError unless a native library providing these symbols has been loaded first.
 * Callers follow the usual OpenGL sequence through it: create a context and make it current with
 * the wgl methods, set matrices and state, then send geometry between glBegin and glEnd or from
 * client arrays. Array arguments are read or filled according to each OpenGL call, so their
 * lengths must match what that call expects.
 */
package org.weldatro.opengl;

import com.ms.dll.ArrayWithOffset;

/**
 * Every member is static, so the class is used without instances; members declared without public
 * can only be called from org.weldatro.opengl.
 */
public class GLJDirect {
	/**
	 * Takes the normal's x, y and z from the first three elements, so the array needs a length of
	 * at least three.
	 */
	public native static void glNormal3dv(double[] x);
	public native static void glNormal3fv(float[] x);
	/**
	 * This ArrayWithOffset overload is package-private, so only code in this package can pass one.
	 */
	native static void glNormal3fv(ArrayWithOffset x);
	public native static void glVertex3dv(double[] x);
	public native static void glVertex3fv(float[] x);
	native static void glVertex3fv(ArrayWithOffset x);
	/**
	 * The call overloads differ only in arity and argument types, and each returns a boolean
	 * produced on the native side.
	 */
	public native static boolean call(int function);
	public native static boolean call(int function,int arg1);
	public native static boolean call(int function,int arg1,int arg2);
	public native static boolean call(int function,int arg1,double arg2,double arg3);
	/**
	 * Package-private, so only this package can call it.
	 */
	native static int str(int ptr);
	
	public native static void glScissor (int x, int y, int width, int height);
	public native static void glFrustum (double left, double right, double bottom, double top, double near, double far);
	public native static void glPolygonMode (int side, int mode);
	public native static void glLightModelf (int pname, float param);
	/**
	 * The four doubles a, b, c, d define the plane ax+by+cz+d=0 in object coordinates, and once
	 * the plane is enabled, points where that sum is negative are clipped.
	 */
	public native static void glClipPlane (int plane,double[] v4);
	public native static void glLightf (int light, int pname, float param);
	public native static void glLighti (int light, int pname, int param);
	/**
	 * Reads 16 floats in column-major order, so elements 12, 13 and 14 hold the translation.
	 */
	public native static void glLoadMatrixf (float[] v);
	public native static void glViewport (int x, int y, int width, int height);
	public native static void glDepthMask (boolean b);
	public native static void glNormal3s (short nx, short ny, short nz);
	public native static void glTexParameterf (int target, int pname, float param);
	/**
	 * The points array must cover every control point: with uorder 4, vorder 4 and three
	 * components, ustride 3 and vstride 12 give 48 floats.
	 */
	public native static void glMap2f (int target, float u1, float u2, int ustride, int uorder, float v1, float v2, int vstride, int vorder, float[] points);
	/**
	 * Must close an earlier glBegin, and most state calls are not allowed between the two.
	 */
	public native static void glEnd ();
	public native static void glCullFace (int pname);
	public native static void glTexGeni (int coord, int pname, int param);
	public native static void glMultMatrixd (double[] v);
	public native static void glMultMatrixf (float[] v);
	public native static void glLoadIdentity ();
	/**
	 * Pops the stack of the current matrix mode, so it must pair with a glPushMatrix made under
	 * that same mode.
	 */
	public native static void glPopMatrix ();
	public native static void glBlendFunc (int sFactor, int dFactor);
	public native static void glGetLightfv (int light, int pname, float[] param);
	public native static void glPushMatrix ();
	public native static void glGetLightiv (int light, int pname, int[] param);
	public native static void glDisable (int pname);
	public native static void glFinish ();
	public native static void glFlush ();
	public native static void glGetTexEnvfv (int env, int pname, float[] params);
	public native static boolean glIsEnabled (int pname);
	public native static void glLineWidth (float width);
	public native static void glGetTexEnviv (int target, int pname, int[] params);
	public native static void glPixelStoref (int pname, float param);
	public native static void glHint (int target, int mode);
	public native static void glLightModelfv (int pname, float[] param);
	public native static void glLightModeli (int pname, int param);
	public native static void glPixelStorei (int pname, int param);
	public native static void glTexParameterfv (int target, int pname, float[] params);
	public native static void glColor3f (float r, float g, float b);
	public native static void glColor4f (float r, float g, float b, float a);
	public native static void glTexGenf (int coord, int pname, float param);
	public native static void glTexGenfv (int coord, int pname, float[] param);
	/**
	 * Writes n new texture names into textures, which must have a length of at least n.
	 */
	public native static void glGenTextures (int n, int [] textures);
	public native static void glGetTexParameterfv (int target, int pname, float[] param);
	public native static void glGetTexParameteriv (int target, int pname, int[] param);
	public native static void glPixelMapfv (int map, int mapsize, float[] values);
	public native static void glBindTexture (int target, int texture);
	public native static void glTexEnvf (int target, int pname, float param);
	public native static void glTexEnvfv (int target, int pname, float[] param);
	public native static void glTexEnvi (int target, int pname, int param);
	public native static void glTexEnviv (int target, int pname, int[] param);
	public native static void glNormal3bv (byte[] v);
	public native static void glLightModeliv (int pname, int[] param);
	public native static void glMaterialf (int face, int pname, float param);
	public native static void glMateriali (int face, int pname, int param);
	public native static void glMaterialfv (int face, int pname, float[] param);
	public native static void glMaterialiv (int face, int pname, int[] param);
	public native static void glDeleteTextures (int n, int[] textures);
	public native static void glTexParameteri (int target, int pname, int param);
	/**
	 * The buffer must match the level's size, so a 64x64 RGBA image of unsigned bytes needs
	 * 64*64*4 = 16384 bytes.
	 */
	public native static void glTexImage2D (int target, int level, int components, int width, int height, int border, int format, int type, byte[] buf);
	public native static void glTexImage2D (int target, int level, int components, int width, int height, int border, int format, int type, int[] buf);
	public native static void glTexSubImage2D(int target, int level, int xoffset, int yoffset, int width, int height, int format, int type, byte[] pixels);
	public native static void glGetTexLevelParameterfv (int target, int level, int pname, float[] params);
	public native static void glTexParameteriv (int target, int pname, int[] params);
	public native static void glGetMaterialiv (int face, int pname, int[] param);
	public native static void glEnable (int pname);
	public native static void glBegin(int type); 
	public native static void glVertex2f(float x,float y); 
	public native static void glVertex2fv(float[] v);
	public native static void glVertex2d(double x,double y); 
	public native static void glColor3d(double r,double g,double b);
	public native static void glColor4d(double r,double g,double b,double a);
	public native static void glLightfv (int light, int pname, float[] params);
	public native static void glShadeModel (int mode);
	public native static void glClearColor(float r,float g,float b,float a); 
	public native static void glGetTexLevelParameteriv (int target, int level, int pname, int[] params);
	public native static void interleavedArrays(int format, int stride, Object pointer);

	/**
	 * The client array pointers are read at draw time by glDrawArrays, glDrawElements and
	 * glArrayElement, and only for arrays enabled with glEnableClientState.
	 */
	public native static void glVertexPointer(int Size, int Type, int Stride, Object Pointer);
	public native static void glColorPointer(int Size, int Type, int Stride, Object Pointer);
	public native static void glNormalPointer(int Type, int Stride, Object Pointer);
	public native static void glTexCoordPointer(int Size, int Type, int Stride, Object Pointer);
	public native static void glGetPointerv(int Which,  Object Pointer);
	public native static void glArrayElement(int i);
	public native static void glDrawArrays(int Mode, int First, int Count);
	/**
	 * Reads Count indices of Type from Indices, so in triangle mode a Count of 6 with unsigned
	 * shorts draws two triangles from a short[6].
	 */
	public native static void glDrawElements(int Mode,  int Count, int Type, Object Indices);
	public native static void glPushClientAttrib(int Mask);
	public native static void glPopClientAttrib();
	
	public native static void glEnableClientState( int array);
	public native static void glDisableClientState( int array);

	public native static void glLoadMatrixd (double[] v);
	public native static void glGetTexImage(int target, int level, int format, int type, Object pixels);
	public native static void glMap2d (int target, double u1, double u2, int ustride, int uorder, double v1, double v2, int vstride,int vorder, double[] v);
	/**
	 * The pattern is 16 bits but Java's short is signed, so a pattern such as 0xF0F0 must be
	 * passed as (short)0xF0F0.
	 */
	public native static void glLineStipple (int factor, short pattern);
	public native static void glMatrixMode (int mode);
	public native static void glScaled (double x, double y, double z);
	public native static void glScalef(float x,float y,float z); 
	public native static void glNormal3f(float nx,float ny,float nz); 
	public native static void glVertex3f(float nx,float ny,float nz); 
	public native static void glVertex3d(double x,double y,double z);
	public native static void glTexCoord2f(float s,float t);
	/**
	 * Uses glRotatef's argument order, where the first value is the angle in degrees and the next
	 * three give the axis.
	 */
	public native static void glRotated (double x, double y, double z, double w);
	public native static void glRotatef(float angle, float x, float y, float z); 
	public native static void glClear (int mask);
	public native static void glDrawBuffer (int mode);
	public native static void glListBase (int base);
	public native static void glNormal3d (double x, double y, double z);
	public native static void glNormal3b (byte b1, byte b2, byte b3);
	public native static void glGetIntegerv (int mode,int[] param);
	public native static void glLightiv (int light, int pname, int[] param);
	/**
	 * Commands issued until glEndList are recorded into list, and starting a second glNewList
	 * before that glEndList is an OpenGL error.
	 */
	public native static void glNewList (int list, int mode);
	public native static void glEndList ();
	public native static void glCallList (int list);
	/**
	 * Returns the first of range consecutive unused list names, or 0 when none can be reserved.
	 */
	public native static int glGenLists (int range);
	public native static void glCallLists (int n, int type,Object lists);
	public native static boolean glIsList (int list);
	public native static void glDeleteLists (int list, int range);
	public native static void glNormal3sv (short[] v);
	public native static void glVertex2iv (int [] v);
	public native static void glVertex2s (short x, short y);
	public native static void glNormal3i (int nx, int ny, int nz);
	public native static void glNormal3iv (int [] v);
	public native static void glFrontFace (int mode);
	public native static void glVertex2i (int x, int y);
	public native static void glVertex4d (double x, double y, double z, double w);
	public native static void glVertex2sv(short[] v);
	public native static void glPointSize (float size);
	public native static void glPrioritizeTextures (int n,int[] textures, float[] priorities);
	public native static void glDepthRange(double near_val,double far_val);
	/**
	 * Leaving GL_SELECT returns the number of hit records written to the glSelectBuffer buffer, or
	 * a negative value if that buffer overflowed.
	 */
	public native static int glRenderMode (int mode);
	public native static void glSelectBuffer (int size, int[] buffer);
	public native static boolean glIsTexture(int Texture);
	public native static void glDepthFunc(int Func);
	public native static void glPushAttrib(int Mask);
	public native static void glPopAttrib();
	/**
	 * Takes a device context handle as an int and returns a rendering context handle, or 0 on
	 * failure.
	 */
	public native static int wglCreateContext(int Context);
	public native static void wglDeleteContext(int Ctx);
	/**
	 * Returns false when the context cannot be made current, and GL calls only take effect on a
	 * thread that has a current context.
	 */
	public native static boolean wglMakeCurrent(int Dc, int Ctx);
	/**
	 * Returns the function's address as an int, or 0 when it is not found.
	 */
	public native static int wglGetProcAddress(String func);
	public native static void glGetTexGendv(int Coord, int Pname, double[] Params);
	public native static void glGetTexGenfv(int Coord, int Pname, float[] Params);
	public native static void glGetTexGeniv(int Coord, int Pname, int[] Params);
	public native static void glOrtho (double left, double right, double bottom, double top, double zNear, double zFar);
	public native static void glTranslatef (float x, float y, float z);
	public native static void glTranslated (double x, double y, double z);
	/**
	 * Fills list with the values for key, so its length must cover the count that key yields, for
	 * example 16 for a matrix.
	 */
	public native static void glGetDoublev(int key, double list[]);
	public native static void glGetMapdv (int target, int query, double[] v);
	public native static void glGetFloatv(int key, float list[]);
	public native static void glGetMapfv(int target, int query, float[] v);
	public native static void glGetMaterialfv(int key, int f3, float[] list);
	public native static void glGetMapiv (int target, int query, int[] v);
	public native static void glGetClipPlane (int plane, double[] equation);
}
