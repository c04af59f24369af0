package org.weldatro.opengl;

/**
 * Common type of the listeners that a GLCanvas calls from its message loop.
 */
public interface GLWindowListener
{
}
