package org.weldatro.demo;

import java.util.Enumeration;
import java.util.Hashtable;

import org.weldatro.jdirect.HiresTimer;

/* Managing demo parts: selects the current part/scene/image to be
 * displayed and calls the unprepare() on the previous part and the
 * suitable prepare() on the current part.
 *
 * Puts itself as "manager" in the hash which is passed to the
 * prepare() of each part.
 *
 * Additionally sleeps for about three milliseconds on every frame so
 * that the application doesn't hog CPU.
 */



public class DemoPartManager {
    static final boolean DEBUG = false;
    Hashtable parts;
    HiresTimer timer;

    DemoPart current     = null;
    DemoPart next        = null;
    long     currentStart;
    int      hoax        = 0;
    Hashtable hash;
    long      t0;

    public void resetTimer() {
	t0 = timer.currentTimeMillis();
    }

    public DemoPartManager() {
	timer = new HiresTimer();
	parts = new Hashtable();
    }

    public void prepare(Hashtable h) { 
	hash = h;
	if(h != null) {
	    h.put("manager", this);
	}
	resetTimer();
	// Raises the priority of the calling thread, not of the parts' own threads.
	Thread.currentThread().setPriority(Thread.NORM_PRIORITY+2);
    }

    public boolean demoRunner() {

	long t1 = timer.currentTimeMillis();
	long time = t1 - t0;

	// pick the latest part whose start time has passed
	Enumeration e = parts.keys();
	long newpart;
	long t2 = 0;
	Long tt = null;
	while(e.hasMoreElements()) {
	    Long f = (Long) e.nextElement();
	    newpart = f.longValue();
	    // Strictly earlier than now, so a part at time 0 starts only after the first millisecond
	    // has passed. Ties on start time keep the last one enumerated.
	    if(newpart < time && newpart >= t2) {
		t2 = newpart;
		tt = f;
	    }
	}

	if(tt != null) {
	    DemoPart next = (DemoPart) parts.get(tt);
	    // Switching happens only when the chosen part changes, so prepare runs once per
	    // activation.
	    if(current != next && next != null) {
		if(current != null) {
		    current.unprepare();
		    // Parts are keyed by Long start time, so removing by the part object leaves the map
		    // unchanged.
		    parts.remove(current);
		}
		next.prepare(hash);
		current = next;
		currentStart = time;
	    }
	}
	boolean rendered = false;
	if(current != null)
	    rendered = current.render(0.001f*(time-currentStart)); 

	try {
	    // Sleeps about 3 ms per frame so the loop doesn't hog CPU.
	    Thread.sleep(3);
	} catch(InterruptedException ex) {
	}
	return rendered;
    }

    public void init(Hashtable param) {
	Enumeration e = parts.elements();

	while(e.hasMoreElements()) {
	    DemoPart dp = (DemoPart) e.nextElement();
	    dp.init(param);
	}
    }

    public void addPart(DemoPart dp, long starttime) {
	// Parts are keyed by start time, so a second part at the same time replaces the first.
	parts.put(new Long(starttime), dp);
    }
}
