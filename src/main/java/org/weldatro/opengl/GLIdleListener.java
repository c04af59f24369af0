/*
 * Implemented by code that GLCanvas runs whenever its message loop finds no pending message.
 */
package org.weldatro.opengl;

public interface GLIdleListener extends GLWindowListener
{
    void doGLWindowIdle();
}
