/*
 * Shows the mesh from /fsol.obj, scaled by 4 at parse time, spinning under an orbiting camera,
 * then overlays its edge shadow volume. init parses the mesh and loads the image. prepare binds
 * the image to texture 200 and compiles the mesh into display list 100, and render calls that list
 * each frame under a fade that rises and falls over 20 units of t.
 */
import org.weldatro.demo.GLPart;
import org.weldatro.opengl.GL;
import org.weldatro.opengl.GLConstants;
import org.weldatro.opengl.GLImage;
import org.weldatro.opengl.GLJDirect;

public class KoePart extends GLPart implements GLConstants {

	OBJMesh obj;
	GLImage tex;

	public void prepare() {
		GLJDirect.glEnable(GL_DEPTH_TEST);

		GLJDirect.glEnable(GL_CULL_FACE);
		GLJDirect.glCullFace(GL_BACK);

		tex.bind(gl, 200, true);
		obj.compileList(gl, 100);
	}

	public boolean render(float t) {
		GLJDirect.glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);
		setProjMatrix(110f);
		GLJDirect.glMatrixMode(GL_MODELVIEW);
		GLJDirect.glLoadIdentity();

		double sx = 3*Math.sin(t);
		double sy = 3*Math.cos(t);

		// The eye moves between z = 7 and z = 13 with 3 sin t, while the look-at x swings with 3
		// cos t.
		glu.gluLookAt(0, 0, 10+sx, sy, 0, 0, 0, 1.0, 0);
		GLJDirect.glRotated(t*15, 0, 0, 1);
		GLJDirect.glRotated(t*13, 0, 1, 0.0);
		GLJDirect.glRotated(t*9, 1, 0, 0.0);

		GLJDirect.glEnable(GL_DEPTH_TEST);
		// alpha is the product of a fade-in factor clamp1(0.1 t) and a fade-out factor clamp1((20
		// - t) 0.1); at t = 5 these are clamp1(0.5) and clamp1(1.5).
		float alpha = clamp1(t * 0.1d) * clamp1((20.0f - t)*0.1d);

		GLJDirect.glEnable(GL_TEXTURE_2D);
		GLJDirect.glBindTexture(GL_TEXTURE_2D, 200);
		GLJDirect.glEnable(GL_CULL_FACE);
		GLJDirect.glCullFace(GL_BACK);
		GL.glColor(alpha,alpha,alpha);
		GLJDirect.glCallList(100);

		GLJDirect.glDisable(GL_TEXTURE_2D);
		GLJDirect.glDisable(GL_CULL_FACE);
		// Depth writes stay off while the additive shadow quads are drawn, so the quads blend over
		// the mesh without hiding each other; the mask is turned back on after them.
		GLJDirect.glDepthMask(false);

		GLJDirect.glEnable(GL_BLEND);

		GLJDirect.glBlendFunc(GL_SRC_ALPHA, GL_ONE);
		obj.makeShadowVolume(gl, 0.30f*alpha);

		GLJDirect.glDepthMask(true);
		GLJDirect.glDisable(GL_BLEND);

		return true;
	}

	public void init() {
		tex = new GLImage("/images/tekstu05.jpg");
		try {
			obj = new OBJMesh();
			obj.scale = 4f;
			obj.parse(getStream("/fsol.obj"));
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void sotku(double t) {
		double r = t * 0.32;
		double dr = 0.12;

		GLJDirect.glBegin(GL_LINE_STRIP);

		GLJDirect.glColor4d(0,0,0,0);
		GLJDirect.glVertex3d(0,0,0);
		for (int i = 0; i < 50; i++) {
			// c is each vertex's alpha: 9 at i = 0, falling by 0.2 per step to 0 from i = 45 on. s
			// grows the radius to 1 by i = 20.
			double c = Math.max((45-i) * 0.2, 0);
			double s = Math.min(i*0.05,1);
			double x = Math.sin(r) * s;
			double y = Math.cos(r+t) * s;

			double z = (i + Math.sin(i*0.3+t) + 1)*0.3;
			GLJDirect.glColor4d(0.85+x-y,x+0.6,y*0.4+0.3,c);
			GLJDirect.glVertex3d(x,y,z);
			r += dr;
		}
		GLJDirect.glEnd();
	}

	public void unprepare() {
	}
}
