/*
 * Each randomize moves the offsets 10 percent toward a new random target, so the texture drifts
 * instead of jumping.
 */
package org.weldatro.demo;

public class ScrollingLayer extends RandomLayer {

    public void randomize() {
	ru = 0.9f*ru+0.1f*(float) (Math.random()*x);
	rv = 0.9f*rv+0.1f*(float) (Math.random()*y); 

    }
    public ScrollingLayer(double rate, double x, 
		      double y) {
	super(rate, x, y);
    }
}
