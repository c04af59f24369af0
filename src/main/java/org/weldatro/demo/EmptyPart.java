package org.weldatro.demo;

import org.weldatro.opengl.GLJDirect;

/** Trivial part: just a black screen. Use this e.g. while loading
    more stuff or at the end of the presentation. */

public class EmptyPart extends GLPart {
    public boolean render(float t) { 
	GLJDirect.glClearColor(0,0,0,0);
	GLJDirect.glClear(GL_COLOR_BUFFER_BIT | 
			  GL_DEPTH_BUFFER_BIT);
	// The 200 ms sleep keeps this idle screen from spinning the frame loop.
	sleep(200);
	return true; 
    }
}
