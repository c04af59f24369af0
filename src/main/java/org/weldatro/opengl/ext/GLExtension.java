/*
 * Base for extension wrappers. The constructor stores gl, then calls the subclass's initExtension
 * so the handles are resolved before construction returns.
 */
package org.weldatro.opengl.ext;

import org.weldatro.opengl.GL;
import org.weldatro.opengl.GLJDirect;

public abstract class GLExtension {
	protected GL gl;
	public GLExtension(GL gl) throws UnsupportedGLExtension {
		this.gl = gl;
		initExtension();
	}
	abstract void initExtension() throws UnsupportedGLExtension;

	int getProcAddress(String s) throws UnsupportedGLExtension {
		// A zero address means the entry point is unavailable.
		int h = GLJDirect.wglGetProcAddress(s);
		if (h == 0) throw new UnsupportedGLExtension();
		return h;
	}
}
