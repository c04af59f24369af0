package com.ms.activeX;

/** Stand-in for the Microsoft VM's ActiveX host component: it hands out the control's object. */
public class ActiveXComponent {
	Object object;

	public Object getObject() {
		return object;
	}
}
