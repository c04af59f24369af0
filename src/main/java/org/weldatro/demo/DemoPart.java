package org.weldatro.demo;

import java.util.Hashtable;

public abstract class DemoPart {
    /** Called when this part becomes the current part. */
    public void prepare() { 
    }
    /** Called with the shared hash when this part becomes the
	current part. */
    public void prepare(java.util.Hashtable h) { 
	// The default hands off to prepare(), so subclasses may override either one.
	prepare(); 
    }
    /** Frees extra resources the part embodied. */
    public void destroy() { }
    /** This method will be called on every frame. */
    public boolean render(float dt) { return false; }

    public void init(java.util.Hashtable ht) {
	// The default hands off to init(), so overriding the no-argument form is enough.
	init();
    }
    public void init() {
    }
    public void unprepare() {
    }
}
