/*
 * Adds static convenience overloads on top of the inherited GLJDirect calls: vector and
 * array-offset forms of vertex and normal calls, shorter color and vertex names, single-texture
 * delete and a String form of glGetString. Most overloads only unpack their arguments into the
 * matching inherited call, and none keeps state.
 */
package org.weldatro.opengl;

import com.ms.dll.DllLib;

import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;

/** This is a place to add OpenGL APIs that are missing from
* GLJDirect, such as glDeleteTexture(int) */
public class GL extends GLJDirect implements GLConstants
{
    public GL()
    {
    }

    public static void glNormal3d(Vector3d v)
    {
        glNormal3d(v.x, v.y, v.z);
    }
    public static void glDeleteTexture(int n)
    {
        // The one-element array makes glDeleteTextures receive a count of 1.
        int textures[] = { n };
        glDeleteTextures(textures.length, textures);
    }

    public static void glVertex3f(Vector3f v)
    {
        glVertex3f(v.x, v.y, v.z);
    }
    /**
     * The Vector3d components go to glVertex3d, keeping double precision despite the 3f name.
     */
    public static void glVertex3f(Vector3d v)
    {
        glVertex3d(v.x, v.y, v.z);
    }
    public static void glNormal3f(Vector3f v)
    {
        glNormal3f(v.x, v.y, v.z);
    }
    public static String glGetString(int name)
    {
        // Reads the native ANSI string at the address obtained for name into a Java String.
        return DllLib.ptrToStringAnsi(str(name));
    }

    public static void glColor(double red, double green,
                                         double blue)
    { glColor3d(red, green, blue); }
    public static void glColor(double red, double green, 
                                                  double blue, double alpha)
    { glColor4d(red, green, blue, alpha); }
    public static void glVertex(double x, double y)
    { glVertex2d(x, y); }
    /**
     * Reads three consecutive floats from off, so off 3 uses v[3], v[4] and v[5].
     */
    public static void glNormal3fv(float [] v, int off)
    { glNormal3f(v[off], v[off + 1], v[off + 2]); }
    public static void glVertex(double x, double y, double z)
    { glVertex3d(x, y, z); }
    public static void glVertex(double x, double y, double z, double w)
    { glVertex4d(x, y, z, w); }
    public static void glVertex3fv(float [] v, int offset)
    { glVertex3f(v[offset], v[offset + 1], v[offset + 2]); }
}
