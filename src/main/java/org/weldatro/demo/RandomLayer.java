/*
 * Draws a textured quad at z = -1, slightly larger than the unit square, whose texture offset
 * jumps to new random values at most once every rate time units. ru and rv fall in the ranges 0 to
 * x and 0 to y; rr holds the time of the last change.
 */
package org.weldatro.demo;

import org.weldatro.opengl.GL;
import org.weldatro.opengl.GLConstants;
import org.weldatro.opengl.GLJDirect;

public class RandomLayer implements GLConstants {
    float ru;
    float rv;
    double rr;

    // rate
    double rate;
    double x;
    double y;

    public void randomize() {
	ru = (float) (Math.random()*x);
	rv = (float) (Math.random()*y); 
    }

    public void setRate(double r) { rate = r; }

    public RandomLayer(double rate) {
	this(rate, 1, 1);
    }
    public RandomLayer(double rate, double x, 
		       double y) {
	this.rate = rate;
	this.x = x;
	this.y = y;
    }

    public void render(GL gl, double time) {
	// With rate 0.5 and rr at 0, a call at time 0.6 picks new offsets and sets rr to 0.6, so the
	// next change comes after 1.1.
	if(time - rr > rate) {
	    rr = time;
	    randomize();
	}

	GLJDirect.glBegin(GL_QUADS);
        float fx = 1.1f;
	float fy = 1.1f;
	GLJDirect.glTexCoord2f(ru, rv);
	GLJDirect.glVertex3f(-fx, fy, -1);
	GLJDirect.glTexCoord2f(1+ru, rv);
	GLJDirect.glVertex3f( fx, fy, -1);
	GLJDirect.glTexCoord2f(1+ru, 1+rv);
	GLJDirect.glVertex3f( fx,-fy, -1);
	GLJDirect.glTexCoord2f(ru, 1+rv);
	GLJDirect.glVertex3f(-fx,-fy, -1);
	GLJDirect.glEnd();
    }
}
