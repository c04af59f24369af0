/*
 * Wraps glLockArraysEXT and glUnlockArraysEXT. Both handles are resolved in initExtension during
 * construction, and each call is forwarded through GLJDirect.
 */
package org.weldatro.opengl.ext;

import org.weldatro.opengl.GL;
import org.weldatro.opengl.GLJDirect;

public class EXTCompiledVertexArray extends GLExtension {
	int hLockArraysEXT, hUnlockArraysEXT;
	public void unlockArraysEXT() { GLJDirect.call(hUnlockArraysEXT); }
	public EXTCompiledVertexArray(GL gl) throws UnsupportedGLExtension {
		super(gl);
	}
	void initExtension() throws UnsupportedGLExtension {
		hLockArraysEXT = getProcAddress("glLockArraysEXT");
		hUnlockArraysEXT = getProcAddress("glUnlockArraysEXT");
	}
	/**
	 * first and count give the range of array elements to lock; release them with unlockArraysEXT.
	 */
	public void lockArraysEXT(int first, int count) {
		GLJDirect.call(hLockArraysEXT, first, count);
	}
}
