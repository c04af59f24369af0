package com.ms.activeX;

/**
 * Stand-in for the Microsoft VM's ActiveX control, created by class id. The only class
 * registered here is the DirectSS speech control, whose object is a DirectSSEngine; any other
 * class id fails, as COM does for a class that is not registered.
 */
public class ActiveXControl extends ActiveXComponent {
	static final String DIRECTSS = "{EEE78591-FE22-11D0-8BEF-0060081841DE}";

	public ActiveXControl(String clsid) {
		if (!DIRECTSS.equalsIgnoreCase(clsid))
			throw new IllegalArgumentException("Class not registered: " + clsid);
		object = new DirectSSEngine();
	}
}
