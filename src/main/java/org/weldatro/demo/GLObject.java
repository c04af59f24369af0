package org.weldatro.demo;

import org.weldatro.opengl.GL;
import org.weldatro.opengl.GLConstants;
import org.weldatro.opengl.GLJDirect;

public abstract class GLObject implements GLConstants {

    /**  The object should be created on the method.
	 @param gl the GL context to draw with
    */ 
    public abstract void buildObject(GL gl);
    /** Compiles the object into display list n. */
    public void compileList(GL gl, int n) {
	// buildObject's GL calls are recorded between glNewList and glEndList, so it must not open its
	// own display list.
	GLJDirect.glNewList(n, GL_COMPILE);
	buildObject(gl);
	GLJDirect.glEndList();
    }
}
