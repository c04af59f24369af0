/*
 * GLWindowListener subtype whose single callback receives the new width and height.
 */
package org.weldatro.opengl;

public interface GLResizeListener extends GLWindowListener {
    void doGLWindowResize(int width, int height);
}
