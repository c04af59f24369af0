package org.weldatro.opengl;

/**
 * Listens to a GLCanvas: repaint and idle calls draw a frame with paintWindow() and show it with
 * swapBuffers, since the canvas is double-buffered and nothing else swaps; a resize sets the
 * viewport to the new size.
 */
public class GLWindowAdapter
  implements GLRepaintListener, GLResizeListener, GLIdleListener
{
    protected GLCanvas c;

    public GLWindowAdapter(GLCanvas c)
    {
        this.c = c;
    }

    /** Draws one frame; subclasses override it. */
    public void paintWindow()
    {
    }

    public void doGLWindowRepaint()
    {
        paintWindow();
        c.swapBuffers();
    }

    public void doGLWindowIdle()
    {
        paintWindow();
        c.swapBuffers();
    }

    public void doGLWindowResize(int width, int height)
    {
        // The viewport starts at the lower-left corner and covers the whole new size. The
        // projection matrix is left as it is.
        GLJDirect.glViewport(0, 0, width, height);
    }
}
