package org.weldatro.opengl;

/**
 * Makes the GL and GLU objects that canvases and parts draw with.
 */
public class OpenGL
{
    public static GL createGLContext()
    {
        // Each call makes a new GL, so no two callers share one.
        return new GL();
    }

    public static GLU createGLU(GL gl)
    {
        return new GLU();
    }
}
