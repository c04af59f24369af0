/*
 * GLWindowListener subtype with one no-argument callback for repainting a GL window.
 */
package org.weldatro.opengl;

public interface GLRepaintListener extends GLWindowListener {
    void doGLWindowRepaint();
}
