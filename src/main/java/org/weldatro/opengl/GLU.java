package org.weldatro.opengl;

/**
 * The GLU calls used here. Like GLU's, each multiplies the current matrix.
 */
public class GLU
{
    /** fovy in degrees; aspect is width over height. */
    public void gluPerspective(double fovy, double aspect, double zNear, double zFar)
    {
        double ymax = zNear * Math.tan(fovy * Math.PI / 360.0);
        double xmax = ymax * aspect;
        GLJDirect.glFrustum(-xmax, xmax, -ymax, ymax, zNear, zFar);
    }

    public void gluLookAt(double eyeX, double eyeY, double eyeZ,
        double centerX, double centerY, double centerZ,
        double upX, double upY, double upZ)
    {
        double[] f = normalize(centerX - eyeX, centerY - eyeY, centerZ - eyeZ);
        // side = forward x up, then the true up = side x forward
        double[] s = normalize(f[1] * upZ - f[2] * upY, f[2] * upX - f[0] * upZ, f[0] * upY - f[1] * upX);
        double[] u = { s[1] * f[2] - s[2] * f[1], s[2] * f[0] - s[0] * f[2], s[0] * f[1] - s[1] * f[0] };
        // column-major, rows s, u and -f
        double[] m = {
            s[0], u[0], -f[0], 0,
            s[1], u[1], -f[1], 0,
            s[2], u[2], -f[2], 0,
            0, 0, 0, 1 };
        GLJDirect.glMultMatrixd(m);
        GLJDirect.glTranslated(-eyeX, -eyeY, -eyeZ);
    }

    static double[] normalize(double x, double y, double z)
    {
        double l = Math.sqrt(x * x + y * y + z * z);
        if (l == 0)
            return new double[] { x, y, z };
        return new double[] { x / l, y / l, z / l };
    }
}
