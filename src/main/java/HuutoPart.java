/*
 * Draws the opening scene from stacked random layers. render clears the colour buffer and lays
 * down a darkened r1 layer. It then adds two additively blended layers, r1 and r2, textured with
 * the image bound as TEX_PUUKKO, and finishes with a logo strip on r3 that slides left and fades
 * in. init loads the two images, prepare binds them to texture ids 800 and 801 after GLPart's own
 * prepare, and unprepare resets the matrices and GL states for the next part. raysphere and doCube
 * build a fan of translucent, pyramid-capped cubes with object-linear texture coordinates.
 */
import static org.weldatro.opengl.GLConstants.*;

import org.weldatro.demo.GLPart;
import org.weldatro.demo.RandomLayer;
import org.weldatro.demo.RandomZoomLayer;
import org.weldatro.opengl.GL;
import org.weldatro.opengl.GLImage;
import org.weldatro.opengl.GLJDirect;

public class HuutoPart extends GLPart {

	/**
	 * Base texture id. The logo uses TEX_PUUKKO+1, so ids 800 and 801 are both taken.
	 */
	static final int TEX_PUUKKO = 800;

	GLImage l1, l2;

	RandomLayer r1 = new RandomZoomLayer(0.1,0.2,0.2);
	RandomLayer r2 = new RandomZoomLayer(0.2,0.5,0.5);
	RandomLayer r3 = new RandomLayer(1,0,0);

	float cubeSize = 1f;
	/**
	 * The planes map s = -x/cubeSize and t = -y/cubeSize: with cubeSize 1, x = -1 gives s = 1 and
	 * x = 1 gives s = -1. They are computed once, so a later change to cubeSize does not reach
	 * them.
	 */
	float[] sPlane = new float[] { -1/cubeSize, 0, 0, 0 };
	float[] tPlane = new float[] { 0, -1/cubeSize, 0, 0 };

	public void prepare() {
		super.prepare();

		l1.bind(gl, TEX_PUUKKO, true);

		l2.bind(gl, TEX_PUUKKO+1);
	}

	public void raysphere(int num, double fade) {
		GLJDirect.glEnable(GL_TEXTURE_GEN_S);
		GLJDirect.glEnable(GL_TEXTURE_GEN_T);

		// GL_OBJECT_LINEAR derives coordinates from the untransformed vertex positions, so the
		// texture stays attached to the geometry rather than to the view.
		GLJDirect.glTexGeni(GL_S, GL_TEXTURE_GEN_MODE, GL_OBJECT_LINEAR);
		GLJDirect.glTexGeni(GL_T, GL_TEXTURE_GEN_MODE, GL_OBJECT_LINEAR);
		GLJDirect.glTexGenfv(GL_S, GL_OBJECT_PLANE, sPlane);
		GLJDirect.glTexGenfv(GL_T, GL_OBJECT_PLANE, tPlane);

		// num is raised to at least 1 so that the division below never divides by zero.
		num = Math.max(1, num);

		// rm is a rotation about the z axis derived from angle = 2π/num; with num = 8 the angle is
		// π/4. It is laid out column-major, as glMultMatrixd expects.
		double angle = Math.PI * 2 / num;
		double[] rm = new double[] {
			Math.sin(angle), -Math.cos(angle), 0, 0,
			Math.cos(angle), Math.sin(angle), 0, 0,
			0, 0, 1, 0,
			0, 0, 0, 1 };

		// Each pass multiplies rm into both the texture and the modelview matrix without resetting
		// them. The rotation therefore accumulates from copy to copy, and the caller's matrices
		// are left changed afterwards.
		for (int i = 0; i < num; i++) {
			GLJDirect.glMatrixMode(GL_TEXTURE);
			GLJDirect.glMultMatrixd(rm);

			GLJDirect.glMatrixMode(GL_MODELVIEW);
			GLJDirect.glMultMatrixd(rm);

			doCube(cubeSize, fade);
		}

		GLJDirect.glDisable(GL_TEXTURE_GEN_S);
		GLJDirect.glDisable(GL_TEXTURE_GEN_T);
	}

	public void doCube(float cubeSize, double fade) {
		// z puts the apex of the end pyramid at 90% of cubeSize, on the negative z side.
		float z = 0.90f * cubeSize;

		GLJDirect.glBegin(GL_TRIANGLES);
		float r1 = 0.2f;
		float g1 = 0.2f;
		float b1 = 0.1f;
		// fade scales both alphas. The z = -cubeSize side gets the dark colour at 25% of fade and
		// the z = +cubeSize side gets white at 95%, so fade 1 gives alphas of 0.25 and 0.95.
		float a1 = 0.25f * (float)fade;

		float r2 = 1f;
		float g2 = 1f;
		float b2 = 1f;
		float a2 = 0.95f * (float)fade;

		GL.glColor(r1, g1, b1, a1);
		GL.glVertex(cubeSize, -cubeSize, -cubeSize);
		GL.glVertex(-cubeSize, -cubeSize, -cubeSize);

		GL.glColor(r2, g2, b2, a2);
		GL.glVertex(cubeSize, -cubeSize, cubeSize);
		GL.glVertex(-cubeSize, -cubeSize, cubeSize);
		GL.glVertex(cubeSize, -cubeSize, cubeSize);

		GL.glColor(r1, g1, b1, a1);
		GL.glVertex(-cubeSize, -cubeSize, -cubeSize);
		GL.glVertex(cubeSize, cubeSize, -cubeSize);
		GL.glVertex(cubeSize, -cubeSize, -cubeSize);

		GL.glColor(r2, g2, b2, a2);
		GL.glVertex(cubeSize, cubeSize, cubeSize);
		GL.glColor(r2, g2, b2, a2);
		GL.glVertex(cubeSize, -cubeSize, cubeSize);
		GL.glVertex(cubeSize, cubeSize, cubeSize);

		GL.glColor(r1, g1, b1, a1);
		GL.glVertex(cubeSize, -cubeSize, -cubeSize);
		GL.glVertex(-cubeSize, cubeSize, -cubeSize);
		GL.glVertex(cubeSize, cubeSize, -cubeSize);

		GL.glColor(r2, g2, b2, a2);
		GL.glVertex(-cubeSize, cubeSize, cubeSize);
		GL.glVertex(cubeSize, cubeSize, cubeSize);
		GL.glVertex(-cubeSize, cubeSize, cubeSize);

		GL.glColor(r1, g1, b1, a1);
		GL.glVertex(cubeSize, cubeSize, -cubeSize);
		GL.glVertex(-cubeSize, -cubeSize, -cubeSize);
		GL.glVertex(-cubeSize, cubeSize, -cubeSize);

		GL.glColor(r2, g2, b2, a2);
		GL.glVertex(-cubeSize, -cubeSize, cubeSize);
		GL.glVertex(-cubeSize, cubeSize, cubeSize);
		GL.glVertex(-cubeSize, -cubeSize, cubeSize);

		GL.glColor(r1, g1, b1, a1);
		GL.glVertex(-cubeSize, cubeSize, -cubeSize);
		GL.glVertex(-cubeSize, cubeSize, -cubeSize);
		GL.glVertex(-cubeSize, -cubeSize, -cubeSize);
		GL.glVertex(0.0, 0.0, -z);

		// From here the edges of the z = -cubeSize square are joined to the apex (0, 0, -z).
		GL.glVertex(-cubeSize, -cubeSize, -cubeSize);
		GL.glVertex(cubeSize, -cubeSize, -cubeSize);
		GL.glVertex(0.0, 0.0, -z);

		GL.glVertex(cubeSize, -cubeSize, -cubeSize);
		GL.glVertex(cubeSize, cubeSize, -cubeSize);
		GL.glVertex(0.0, 0.0, -z);

		GL.glVertex(cubeSize, cubeSize, -cubeSize);
		GL.glVertex(-cubeSize, cubeSize, -cubeSize);
		GL.glVertex(0.0, 0.0, -z);

		GLJDirect.glEnd();
	}

	public boolean render(float t) {
		GLJDirect.glClear(GL_COLOR_BUFFER_BIT);

		// fadeStill falls by 0.34 for each unit of since(t, 26) before passing through clamp1. It
		// raises the alpha of the black r1 layer drawn next.
		double fadeStill = clamp1(1 - since(t, 26) * 0.34);
		setProjMatrix(75.0f);

		GLJDirect.glMatrixMode(GL_MODELVIEW);
		GLJDirect.glLoadIdentity();

		GLJDirect.glEnable(GL_BLEND);
		GLJDirect.glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
		GL.glColor(0,0,0,0.5+fadeStill);
		// The black layer is scaled twice as wide and tall as the textured layers, which are drawn
		// after a fresh identity.
		GLJDirect.glScalef(2,2,1);

		r1.render(gl, t);

		GLJDirect.glLoadIdentity();
		GLJDirect.glEnable(GL_BLEND);
		GLJDirect.glEnable(GL_TEXTURE_2D);
		// GL_ONE as the destination factor makes the textured layers add light to what is already
		// drawn instead of replacing it.
		GLJDirect.glBlendFunc(GL_SRC_ALPHA, GL_ONE);

		GLJDirect.glMatrixMode(GL_TEXTURE);
		GLJDirect.glLoadIdentity();
		GLJDirect.glMatrixMode(GL_MODELVIEW);
		GLJDirect.glLoadIdentity();

		GLJDirect.glBindTexture(GL_TEXTURE_2D, TEX_PUUKKO);
		GLJDirect.glBlendFunc(GL_SRC_ALPHA, GL_ONE);
		GL.glColor(1.0,0.6,0.6,0.5);
		r1.render(gl, t);

		GL.glColor(0.4,0.7,0.6,0.4);
		r2.render(gl, t);

		// fadeIn is clamp1(0.1 t); at t = 5 it is clamp1(0.5).
		float fadeIn = clamp1(t * 0.1d);

		GLJDirect.glMatrixMode(GL_TEXTURE);
		GLJDirect.glLoadIdentity();
		GLJDirect.glMatrixMode(GL_MODELVIEW);
		GLJDirect.glLoadIdentity();
		GLJDirect.glScaled(1.2,0.3,1);
		// The translation is applied inside the 1.2 x 0.3 scale, so the logo strip moves left by
		// 0.08 per unit of t: its x offset is 1.7 at t = 0 and 0.9 at t = 10.
		GLJDirect.glTranslated(1.7-t*0.08, -2.26, 0);
		GLJDirect.glBindTexture(GL_TEXTURE_2D, TEX_PUUKKO+1);

		// Ordinary alpha blending here, so the logo covers the layers beneath it in proportion to
		// fadeIn.
		GLJDirect.glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
		GL.glColor(1.0,1.0,1.0,fadeIn);
		r3.render(gl, t);

		// Both matrices are reset so the next frame, or the next part, starts from identity.
		GLJDirect.glMatrixMode(GL_TEXTURE);
		GLJDirect.glLoadIdentity();
		GLJDirect.glMatrixMode(GL_MODELVIEW);
		GLJDirect.glLoadIdentity();

		return true;
	}

	/**
	 * The images are only loaded here; prepare turns them into GL textures using gl.
	 */
	public void init() {
		super.init();
		l1 = new GLImage("/images/huuto.jpg");
		l2 = new GLImage("/images/logo.gif");
	}

	public void unprepare() {
		GLJDirect.glMatrixMode(GL_TEXTURE);
		GLJDirect.glLoadIdentity();
		GLJDirect.glMatrixMode(GL_MODELVIEW);
		GLJDirect.glLoadIdentity();
		GLJDirect.glDisable(GL_BLEND);
		GLJDirect.glDisable(GL_TEXTURE_2D);
		GLJDirect.glDisable(GL_DEPTH_TEST);
		// Whatever render changed, the next part starts with depth writes on and depth testing
		// off.
		GLJDirect.glDepthMask(true);
	}

	/**
	 * The matrix mode is left at GL_MODELVIEW, so callers carry on with the modelview matrix after
	 * scaling textures.
	 */
	public void setTexScale(double x, double y) {
		GLJDirect.glMatrixMode(GL_TEXTURE);
		GLJDirect.glScaled(x, y, 1);
		GLJDirect.glMatrixMode(GL_MODELVIEW);
	}
}
