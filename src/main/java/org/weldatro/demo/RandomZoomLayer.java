/*
 * Uses RandomLayer's timing and random values, but keeps the texture coordinates fixed and lets ru
 * set the size of the quad instead; rv is unused here.
 */
package org.weldatro.demo;

import org.weldatro.opengl.GL;
import org.weldatro.opengl.GLJDirect;

/** Layer whose quad is zoomed by a random amount, done in render. */

public class RandomZoomLayer extends RandomLayer {
    public RandomZoomLayer(double rate) {
	this(rate, 1, 1);
    }

    public RandomZoomLayer(double rate, double x, 
		       double y) {
	super(rate, x, y);
    }

    public void render(GL gl, double time) {
	if(time - rr > rate) {
	    rr = time;
	    randomize();
	}

	GLJDirect.glBegin(GL_QUADS);
        // ru lies between 0 and x, so with x = 1 the half-width ranges from 1.1 up to 23.1.
        float fx = 22*ru+1.1f;
	float fy = 22*ru+1.1f;
	GLJDirect.glTexCoord2f(0, 0);
	GLJDirect.glVertex3f(-fx, fy, -1);
	GLJDirect.glTexCoord2f(1, 0);
	GLJDirect.glVertex3f( fx, fy, -1);
	GLJDirect.glTexCoord2f(1, 1);
	GLJDirect.glVertex3f( fx,-fy, -1);
	GLJDirect.glTexCoord2f(0, 1);
	GLJDirect.glVertex3f(-fx,-fy, -1);
	GLJDirect.glEnd();
    }
}
