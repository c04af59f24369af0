/*
 * Wraps the multitexture entry points. The superclass constructor calls initExtension, which
 * resolves each function address into a handle field. The public methods then pass a handle and
 * their arguments to GLJDirect.call. Construction throws UnsupportedGLExtension if any address
 * resolves to zero.
 */
package org.weldatro.opengl.ext;

import org.weldatro.opengl.GL;
import org.weldatro.opengl.GLJDirect;

public class ARBMultitexture extends GLExtension implements ARBMultitextureConstants {
	/**
	 * These fields have no initializers because they are set inside super(gl); an initializer
	 * would run afterwards and reset them to zero.
	 */
	int hglClientActiveTextureARB, hglActiveTextureARB, hglMultiTexCoord2dARB;
	public ARBMultitexture(GL gl) throws UnsupportedGLExtension {
		super(gl);
	}
	public void glClientActiveTextureARB(int target) {
		GLJDirect.call(hglClientActiveTextureARB, target);
	}
	public void glActiveTextureARB(int target) {
		GLJDirect.call(hglActiveTextureARB, target);
	}
	void initExtension() throws UnsupportedGLExtension {
		hglClientActiveTextureARB = getProcAddress("glClientActiveTextureARB");
		hglActiveTextureARB = getProcAddress("glActiveTextureARB");
		hglMultiTexCoord2dARB = getProcAddress("glMultiTexCoord2dARB");
	}
	public void glMultiTexCoord2dARB(int target, double s, double t) {
		GLJDirect.call(hglMultiTexCoord2dARB, target, s, t);
	}
}
