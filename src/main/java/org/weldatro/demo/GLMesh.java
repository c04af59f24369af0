package org.weldatro.demo;

import javax.vecmath.Vector3d;

import org.weldatro.opengl.GL;
import org.weldatro.opengl.GLJDirect;

public abstract class GLMesh extends GLObject {
    /** Return double array of the vertices */
    public abstract double[] getVertices();
    /** Return int array of faces, use to index vertices */
    public abstract int[] getFaces();

    public void buildObject(GL gl) {
	double vertices[] = getVertices();
	int faces[] = getFaces();
        // Vertices are packed as x,y,z triples and faces as triples of vertex indices, so trailing
        // leftovers are ignored.
        int verticesAm = vertices.length/3;
            // assumes all vertices can be referenced by faces
        int facesAm = faces.length/3;
        Vector3d objvn[] = new Vector3d[verticesAm];

        // maxCoord is the largest absolute vertex coordinate, and it scales the corners before the
        // cross product. Only an all-zero mesh collapses every face to zero length before normalize.
        double maxCoord = 0;
        for(int i=0; i<verticesAm*3; i++) 
            if(Math.abs(vertices[i]) > maxCoord) maxCoord = Math.abs(vertices[i]);

        // 1. face normals
        Vector3d objfn[] = new Vector3d[facesAm];
        for(int i = 0; i < facesAm; i++) {
            int v0 = 3 * faces[i*3];
            int v1 = 3 * faces[i*3+1];
            int v2 = 3 * faces[i*3+2];

            Vector3d a = new Vector3d(vertices[v0], vertices[v0+1], vertices[v0+2]);
            Vector3d b = new Vector3d(vertices[v1], vertices[v1+1], vertices[v1+2]);
            Vector3d c = new Vector3d(vertices[v2], vertices[v2+1], vertices[v2+2]);
            a.scale(maxCoord);
            b.scale(maxCoord);
            c.scale(maxCoord);
            Vector3d tn = new Vector3d();
            // Cross product (b-a) x (c-a), so counter-clockwise faces point their normals toward
            // the viewer.
            tn.x = (b.y - a.y) * (c.z - a.z) - (c.y - a.y) * (b.z - a.z);
            tn.y = -((b.x - a.x) * (c.z - a.z) - (c.x - a.x) * (b.z - a.z));
            tn.z = (b.x - a.x) * (c.y - a.y) - (c.x - a.x) * (b.y - a.y);
            tn.normalize();
            objfn[i] = tn;
        }

        // 2. vertex normals: sum of the normals of the faces using the
        // vertex, normalized

        for(int i = 0; i < objvn.length; i++) objvn[i] = new Vector3d();
        // Each face corner adds that face's normal to its vertex, so shared vertices get smoothed
        // normals. A vertex used by no face stays at zero length.
        for(int i = 0; i < facesAm*3; i++) {
            int x = faces[i];
            objvn[x].add(objfn[i/3]);
        }
        for(int i = 0; i < verticesAm; i++)  objvn[i].normalize();
	GLJDirect.glBegin(GL_TRIANGLES);
	for(int i = 0; i < facesAm; i++) {
	    int idx0 = faces[i*3];
	    int idx1 = faces[i*3+1];
	    int idx2 = faces[i*3+2];

	    // This face normal is overridden by each vertex normal before any vertex is sent, so only
	    // the smooth normals take effect.
	    GL.glNormal3d(objfn[i]);

	    double vx = vertices[idx0*3];
	    double vy = vertices[idx0*3+1];
	    double vz = vertices[idx0*3+2];

	    GL.glNormal3d(objvn[idx0]);
	    GLJDirect.glVertex3d(vx, vy, vz);

	    double vx1 = vertices[idx1*3];
	    double vy1 = vertices[idx1*3+1];
	    double vz1 = vertices[idx1*3+2];

	    GL.glNormal3d(objvn[idx1]);
	    GLJDirect.glVertex3d(vx1, vy1, vz1);

	    double vx2 = vertices[idx2*3];
	    double vy2 = vertices[idx2*3+1];
	    double vz2 = vertices[idx2*3+2];

	    GL.glNormal3d(objvn[idx2]);
	    GLJDirect.glVertex3d(vx2, vy2, vz2);
	}
	GLJDirect.glEnd();
    }
}
