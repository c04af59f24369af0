package org.weldatro.demo;

public class ExitPart extends DemoPart {
    public void prepare() { 
	// exits the Java VM
	System.exit(0); 
    }
}
