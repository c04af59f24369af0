package org.weldatro.opengl;

import javax.vecmath.Vector3d;

/**
 * The GLU calls used here. Like GLU's, each multiplies the current matrix.
 */
public class GLU
{
    /** fovy in degrees; aspect is width over height. */
    public void gluPerspective(double fovy, double aspect, double zNear, double zFar)
    {
        // Half of fovy, in radians: fovy 90 at zNear 1 gives ymax 1, and aspect 2 then gives xmax
        // 2.
        double ymax = zNear * Math.tan(fovy * Math.PI / 360.0);
        double xmax = ymax * aspect;
        GLJDirect.glFrustum(-xmax, xmax, -ymax, ymax, zNear, zFar);
    }

    public void gluLookAt(double eyeX, double eyeY, double eyeZ,
        double centerX, double centerY, double centerZ,
        double upX, double upY, double upZ)
    {
        Vector3d f = new Vector3d(centerX - eyeX, centerY - eyeY, centerZ - eyeZ);
        normalize(f);
        // side = forward x up, then the true up = side x forward
        Vector3d s = new Vector3d();
        s.cross(f, new Vector3d(upX, upY, upZ));
        normalize(s);
        Vector3d u = new Vector3d();
        u.cross(s, f);
        // column-major, rows s, u and -f
        double[] m = {
            s.x, u.x, -f.x, 0,
            s.y, u.y, -f.y, 0,
            s.z, u.z, -f.z, 0,
            0, 0, 0, 1 };
        GLJDirect.glMultMatrixd(m);
        // This comes after the turn in the matrix product, so points are first moved by minus the
        // eye and then turned.
        GLJDirect.glTranslated(-eyeX, -eyeY, -eyeZ);
    }

    /** A zero vector stays as it is. */
    static void normalize(Vector3d v)
    {
        if (v.lengthSquared() != 0)
            v.normalize();
    }
}
