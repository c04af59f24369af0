package com.ms.awt;

/**
 * Stand-in for the Microsoft VM's Windows AWT peer. No JVM here has such peers, so no
 * component's peer is ever one.
 */
public interface WComponentPeer {
	int gethwnd();
}
