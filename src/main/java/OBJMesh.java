/*
 * Loads a triangulated Wavefront OBJ mesh and draws it either as textured triangles or as
 * shadow-volume quads. parse collects positions, texture coordinates, normals and face index
 * triples, then copies the positions into the vertices array. makeEdges then computes a normal for
 * each face and stores each distinct edge once in the edges table. makeShadowVolume walks that
 * table, so parse must finish before any shadow is drawn. buildObject emits the faces straight
 * from the parsed lists.
 */
import static org.weldatro.opengl.GLConstants.*;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.vecmath.Matrix4f;
import javax.vecmath.Vector3f;

import org.weldatro.demo.GLObject;
import org.weldatro.opengl.GL;
import org.weldatro.opengl.GLJDirect;

public class OBJMesh extends GLObject {
	BufferedReader br;

	Vector v = new Vector(); // vertex positions
	Vector vt = new Vector(); // texture coordinates
	Vector vn = new Vector(); // normals

	Vector faces = new Vector(); // index triples (vertex, texcoord, normal), three per face

	Vector3f[] vertices;

	float scale = 1f;

	/**
	 * Keys and values are the same Edge objects, and lookups match edges by their sorted index
	 * pair.
	 */
	Hashtable edges = new Hashtable();
	/**
	 * edgesAdded counts edges seen for the first time; edgesShared counts later sightings of an
	 * edge already in the table.
	 */
	int edgesAdded = 0, edgesShared = 0;

	static final float PI2 = 3.14159265358f / 2;

	class Edge {
		int indexA, indexB;
		Vector3f normal1;
		Vector3f normal2;

		Vector3f vertA, vertB;

		public Edge(int indexA, int indexB) {
			// The indices are stored sorted, so the edges a-b and b-a produce the same key.
			if (indexA < indexB) {
				this.indexA = indexA;
				this.indexB = indexB;
			}
			else {
				this.indexA = indexB;
				this.indexB = indexA;
			}
		}

		// both vertex indices packed into one value
		public int hashCode() {
			// For indices 3 and 7 this gives 3 << 16 | 7 = 196615.
			return (indexA << 16) | indexB;
		}

		public boolean equals(Object o) {
			return o instanceof Edge && o.hashCode() == hashCode();
		}
	}

	public void makeShadowVolume(GL gl, Vector3f light, float alpha) {
		// Each distinct edge gives one quad. Its two vertices get the given alpha, and the same
		// two vertices pushed away from the light by extend with factor 1.5 get alpha 0, so the
		// quad fades out along its length. The far pair is emitted in reverse order to keep the
		// quad's winding.
		GLJDirect.glBegin(GL_QUADS);

		Enumeration e = edges.keys();
		while (e.hasMoreElements()) {
			Edge d = (Edge)e.nextElement();

			Vector3f v1 = d.vertA;
			Vector3f v2 = d.vertB;

			GLJDirect.glColor4f(0.5f, 0.4f, 0.3f, alpha);
			GL.glVertex3f(v2);
			GL.glVertex3f(v1);

			GLJDirect.glColor4f(0.4f, 0.2f, 0.17f, 0.0f);
			GL.glVertex3f(extend(light, v1, 1.5f));
			GL.glVertex3f(extend(light, v2, 1.5f));
		}
		GLJDirect.glEnd();
	}

	public void parse(InputStream is) throws IOException {
		parse(new BufferedReader(new InputStreamReader(is)));
	}

	public void parse(BufferedReader br) throws IOException {
		String s = null;

		hoax();
		while (true) {
			if ((s = br.readLine()) == null)
				break;

			if (s.length() == 0)
				continue;

			// Splitting on '/' as well as spaces lets each face line be read as exactly three
			// v/vt/vn number triples. Lines starting with any other character, such as '#', fall
			// through the switch.
			StringTokenizer st = new StringTokenizer(s, " /");
			String key = st.nextToken();

			switch (key.charAt(0)) {
			case 'f':
				for (int i = 0; i < 3; i++) {
					int fv = Integer.parseInt(st.nextToken());
					int ft = Integer.parseInt(st.nextToken());
					int fn = Integer.parseInt(st.nextToken());

					// OBJ indices start at 1, so 1/2/3 becomes {0, 1, 2}.
					int[] idx = new int[] { fv-1, ft-1, fn-1 };
					faces.addElement(idx);
				}
				break;

			case 'v':
				Vector3f p = readVector3f(st);
				if (key.equals("v")) {
					// Positions are scaled while parsing, so scale must be set before parse is
					// called, as KoePart does.
					p.scale(scale);
					v.addElement(p);
				}
				else if (key.equals("vt")) {
					// The v coordinate is flipped: 0.75 becomes 0.25. Other keys starting with 'v'
					// are read and dropped.
					p.y = 1 - p.y;
					vt.addElement(p);
				}
				else if (key.equals("vn")) {
					vn.addElement(p);
				}
				break;
			}
		}

		vertices = new Vector3f[v.size()];
		v.copyInto(vertices);

		hoax();
		makeEdges();
		hoax();
	}

	Vector3f readVector3f(StringTokenizer st) {
		float x = 0f, y = 0f, z = 0f;

		x = Float.valueOf(st.nextToken()).floatValue();
		y = Float.valueOf(st.nextToken()).floatValue();

		// Two-component lines, which are usual for vt, leave z at 0.
		if (st.hasMoreTokens()) {
			z = Float.valueOf(st.nextToken()).floatValue();
		}

		return new Vector3f(x, y, z);
	}

	public void buildHalo(GL gl) {
	}

	public void addFace(Vector3f fn, int[][] eds) {
		for (int i = 0; i < eds.length; i++) {
			Edge e = new Edge(eds[i][0], eds[i][1]);
			Edge e2 = (Edge)edges.get(e);

			if (e2 != null) {
				// A second face on the same edge overwrites normal2, while a new edge starts with
				// both normals equal to this face's normal.
				e2.normal2 = fn;
				edgesShared++;
			}
			else {
				e.normal1 = fn;
				e.normal2 = fn;

				edges.put(e, e);
				edgesAdded++;
			}
		}
	}

	public static void main(String[] args) throws Exception {
		OBJMesh obj = new OBJMesh();

		// Parses a file from the working directory and discards the resulting mesh.
		obj.parse(new BufferedInputStream(
			new FileInputStream("kuvrpa.obj")));
	}

	/**
	 * Returns light + (vertex - light) t; with light (0, 0, -10), the vertex at the origin and t =
	 * 1.5, the result is (0, 0, 5).
	 */
	Vector3f extend(Vector3f light, Vector3f vertex, float t) {
		Vector3f delta = new Vector3f(vertex);
		delta.sub(light);
		delta.scale(t);
		delta.add(light);
		return delta;
	}

	void makeEdges() {
		// faces holds three triples per triangle, so each step takes three entries and uses only
		// their vertex indices.
		for (int i = 0; i < faces.size(); i += 3) {
			int i1 = ((int[])faces.elementAt(i))[0];
			int i2 = ((int[])faces.elementAt(i+1))[0];
			int i3 = ((int[])faces.elementAt(i+2))[0];

			Vector3f a = vertices[i1];
			Vector3f b = vertices[i2];
			Vector3f c = vertices[i3];

			Vector3f fn = new Vector3f(0,0,0);

			// Cross product (b - a) × (c - a): for a at the origin, b = (1,0,0) and c = (0,1,0) it
			// gives (0,0,1).
			fn.x = (b.y-a.y)*(c.z-a.z) - (c.y-a.y)*(b.z-a.z);
			fn.y = -((b.x-a.x)*(c.z-a.z) - (c.x-a.x)*(b.z-a.z));
			fn.z = (b.x-a.x)*(c.y-a.y) - (c.x-a.x)*(b.y-a.y);

			fn.normalize();

			int[][] eds = new int[][] {
				{ i1, i2 }, { i2, i3 }, { i3, i1 }
			};
			addFace(fn, eds);
		}

		hoax();

		// Edges receive vertex references only after all faces are added, and they take them from
		// the vertices array built in parse.
		Enumeration e = edges.elements();
		while (e.hasMoreElements()) {
			Edge d = (Edge)e.nextElement();
			d.vertA = vertices[d.indexA];
			d.vertB = vertices[d.indexB];
		}
	}

	public void buildObject(GL gl) {
		GLJDirect.glBegin(GL_TRIANGLES);
		// Each index triple supplies the normal, texture coordinate and position for one vertex,
		// so three consecutive triples make one triangle.
		for (int i = 0; i < faces.size(); i++) {
			int[] idx = (int[])faces.elementAt(i);

			Vector3f av = (Vector3f)v.elementAt(idx[0]);
			Vector3f at = (Vector3f)vt.elementAt(idx[1]);
			Vector3f an = (Vector3f)vn.elementAt(idx[2]);

			GL.glNormal3f(an);

			if (at != null)
				GLJDirect.glTexCoord2f(at.x, at.y);

			GL.glVertex3f(av);
		}
		GLJDirect.glEnd();
	}

	public void resetParse() {
		// Clears the raw lists so that a new parse restarts numbering, since each OBJ file's
		// indices start at 1.
		v = new Vector();
		vt = new Vector();
		vn = new Vector();

		faces = new Vector();
	}

	public void hoax() {
	}

	public void makeShadowVolume(GL gl, float alpha) {
		float[] modelView = new float[16];
		// The light at (0, 0, -10) is transformed by a matrix built from the current modelview, so
		// the shadow follows whatever transform the caller has set.
		GLJDirect.glGetFloatv(GL_MODELVIEW_MATRIX, modelView);
		Matrix4f m = new Matrix4f(modelView);
		Vector3f light = new Vector3f(0,0,-10);
		m.transform(light);
		makeShadowVolume(gl, light, alpha);
	}
}
