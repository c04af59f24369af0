/*
 * Draws a layered, time-driven effect. init loads three images, and prepare binds them to texture
 * names 800 to 802 and turns depth testing and depth writes off, so layers simply overwrite or
 * blend in call order. Each render call draws a black zoom layer, then a rotating fan of textured,
 * blended cube shapes whose coordinates come from texture generation, then additive zoom,
 * scrolling and random layers. fade drops once time passes 26 and scales several alphas. unprepare
 * resets both matrices and turns depth writes back on; init must run before prepare, which binds
 * the images init creates.
 */
import static org.weldatro.opengl.GL.*;

import org.weldatro.demo.GLPart;
import org.weldatro.demo.RandomLayer;
import org.weldatro.demo.RandomZoomLayer;
import org.weldatro.demo.ScrollingLayer;
import org.weldatro.opengl.GL;
import org.weldatro.opengl.GLImage;
import org.weldatro.opengl.GLJDirect;

public class RayPart extends GLPart 
{
	/**
	 * Base texture name; the other two images use TEX_PUUKKO+1 and TEX_PUUKKO+2, so names 800 to
	 * 802 are taken.
	 */
	static final int TEX_PUUKKO = 800;
	
	GLImage mainImage;
	GLImage layer1;
	GLImage layer2;
	RandomZoomLayer zoomLayer = new RandomZoomLayer(0.1, 0.1, 0.4);
	ScrollingLayer scrollLayer = new ScrollingLayer(0.038, 0.1, 1.5);
	RandomLayer randomLayer = new RandomLayer(0.15);

	public void prepare()
	{
		super.prepare();

		mainImage.bind(gl, TEX_PUUKKO, true);
		layer1.bind(gl, TEX_PUUKKO+1, true);
		layer2.bind(gl, TEX_PUUKKO+2, true);
		
		// With GL_DECAL, texture colour overrides the vertex colour by texture alpha.
		glTexEnvi(GL_TEXTURE_ENV, GL_TEXTURE_ENV_MODE, GL_DECAL);
		
		// Depth writes off and GL_ALWAYS mean nothing is hidden by depth while this part runs;
		// unprepare turns writes back on.
		glDepthMask(false);
		glDepthFunc(GL_ALWAYS);
		glDisable(GL_DEPTH_TEST);
	}

	
	float cubeSize = 1;
	
	/**
	 * The planes are computed once at construction, so changing cubeSize later does not update
	 * them; with cubeSize 1, x = -1 gives s = 1 and x = +1 gives s = -1.
	 */
	float sPlane[] = { -1.0f/cubeSize, 0, 0, 0 };
	float tPlane[] = { 0, -1.0f/cubeSize, 0, 0 };
	
	public void raysphere(int zz, double fade)
	{
		glEnable(GL_TEXTURE_GEN_S);
		glEnable(GL_TEXTURE_GEN_T);
		glTexGeni(GL_S, GL_TEXTURE_GEN_MODE, GL_OBJECT_LINEAR);
		glTexGeni(GL_T, GL_TEXTURE_GEN_MODE, GL_OBJECT_LINEAR);
		
		glTexGenfv(GL_S, GL_OBJECT_PLANE, sPlane);
		glTexGenfv(GL_T, GL_OBJECT_PLANE, tPlane);

		// Guarded against zero or negative counts so the division below never divides by zero.
		zz = Math.max(1, zz);
		// For zz = 9, ang = 2π/9, which is 40°.
		double ang = Math.PI*2/zz;
		
		// glMultMatrixd reads column-major, so this is [[sin a, cos a], [-cos a, sin a]], a z
		// rotation by ang − 90°, which is −50° per step for zz = 9.
		double rm[] = new double[] 
		{ 
			Math.sin(ang),-Math.cos(ang),0,0,
			Math.cos(ang),Math.sin(ang),0,0,
			0,0,1.0,0,
			0,0,0,1.0,
		};
		
		// each segment rotates both the texture and the modelview matrix further
		for (int i = 0; i < zz; i++)
		{
		
			glMatrixMode(GL_TEXTURE);
			glMultMatrixd(rm);
			glMatrixMode(GL_MODELVIEW);
			glMultMatrixd(rm);
		
			// The rotations accumulate, so segment i is turned (i+1) steps, and both matrices are
			// left rotated; render resets them afterwards.
			doCube(cubeSize, fade);
		
		}

		
		// Texture generation is switched off so the later layers use their own texture
		// coordinates.
		glDisable(GL_TEXTURE_GEN_S);
		glDisable(GL_TEXTURE_GEN_T);
		
	}
	
	
	public void doCube(float s, double fade)
	{
		// Places the apex of the back pyramid at z = -0.9·s, just inside the back face at -s.
		float cu = 0.9f;
		float cb = cu * s;
		
		glBegin(GL_TRIANGLES);
		
		// Back vertices are dark and faint while front ones are white at 0.55 alpha, so blending
		// shades each shape along z; fade scales every alpha.
		glColor(0.3f, 0.3f, 0.1f, 0.15f * (float)fade);
		glVertex(+1*s, -1*s, -1*s);
		glVertex(-1*s, -1*s, -1*s);

		glColor(1, 1, 1, 0.55f * (float)fade);
		glVertex(+1*s, -1*s, +1*s);
		glVertex(-1*s, -1*s, +1*s);

		glVertex(+1*s, -1*s, +1*s);			

		glColor(0.3f, 0.3f, 0.1f, 0.15f * (float)fade);
		glVertex(-1*s, -1*s, -1*s);
		glVertex(+1*s, +1*s, -1*s);
		glVertex(+1*s, -1*s, -1*s);
		
		glColor(1, 1, 1, 0.55f * (float)fade);
		glVertex(+1*s, +1*s, +1*s);
		
		glColor(1, 1, 1, 0.55f * (float)fade);
		glVertex(+1*s, -1*s, +1*s);
		glVertex(+1*s, +1*s, +1*s);

		glColor(0.3f, 0.3f, 0.1f, 0.15f * (float)fade);
		glVertex(+1*s, -1*s, -1*s);
		glVertex(-1*s, +1*s, -1*s);
		glVertex(+1*s, +1*s, -1*s);

		glColor(1, 1, 1, 0.55f * (float)fade);
		glVertex(-1*s, +1*s, +1*s);			
		glVertex(+1*s, +1*s, +1*s);
		glVertex(-1*s, +1*s, +1*s);
		
		glColor(0.3f, 0.3f, 0.1f, 0.15f * (float)fade);
		glVertex(+1*s, +1*s, -1*s);
		glVertex(-1*s, -1*s, -1*s);
		glVertex(-1*s, +1*s, -1*s);

		glColor(1, 1, 1, 0.55f * (float)fade);
		glVertex(-1*s, -1*s, +1*s);
		glVertex(-1*s, +1*s, +1*s);
		glVertex(-1*s, -1*s, +1*s);
		
		glColor(0.3f, 0.3f, 0.1f, 0.15f * (float)fade);
		glVertex(-1*s, +1*s, -1*s);
		glVertex(-1*s, +1*s, -1*s);
		glVertex(-1*s, -1*s, -1*s);
		
		// The last four triangles join each back edge to the apex (0, 0, -cb) and keep the last
		// dark colour.
		glVertex(0.0, 0.0, -cb);
		
		glVertex(-1*s, -1*s, -1*s);
		glVertex(+1*s, -1*s, -1*s);
		glVertex(0.0, 0.0, -cb);
		
		glVertex(+1*s, -1*s, -1*s);
		glVertex(+1*s, +1*s, -1*s);
		glVertex(0.0, 0.0, -cb);
		
		glVertex(+1*s, +1*s, -1*s);
		glVertex(-1*s, +1*s, -1*s);
		glVertex(0.0, 0.0, -cb);
		

		glEnd();			

	}
	
	
	
	public boolean render(float t) 
	{		
		// fade comes from the time since 26, scaled by 0.34, through clamp1, and later multiplies
		// the cube and scroll alphas.
		double fade = clamp1(1.0 - (since(t, 26.0)*0.34));
		
		
		setProjMatrix(70);
		
		glMatrixMode(GL_MODELVIEW);
		glLoadIdentity();
		
		glEnable(GL_BLEND);
		glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
		
		// Black at alpha 0.5 + fade over blended geometry darkens whatever lies beneath it.
		GL.glColor(0,0,0,0.5 + fade);
		glScalef(2,2,1);
		zoomLayer.render(gl, t);
			
		glLoadIdentity();
			
		glu.gluLookAt(0, 0, 2.1 + t * 0.5,  0, 0, 0,  0, 1, 0);
		
		glRotatef(t * 9, 0, 0, 1);
		
		glPushMatrix();
		{
			glEnable(GL_BLEND);
			glEnable(GL_TEXTURE_2D);
			
			glBlendFunc(GL_SRC_ALPHA, GL_ONE);
	
			// sin(0.3t)·0.9 is floored at 0.1, so m stays between 0.1 and 0.9. At t = 0, m is 0.9
			// and the z scale below is 8 + 0.1·7 = 8.7.
			float m = 1f-(float)Math.max(0.1, Math.sin(t*0.3)*0.9f);
			
			glMatrixMode(GL_TEXTURE);
			glLoadIdentity();
			// This time-varying translate, scale and rotate moves the generated texture
			// coordinates; raysphere then multiplies its own rotations on top.
			glTranslated(t * 0.1 + Math.cos(t * 0.41) * 3, -t * 0.107 + Math.cos(t * 0.53) * 2, 0);
			glScaled(0.525, 0.425, 0.3);
			
			glRotated(t * 17 + Math.cos(t * 0.34) * 260, 0, 0, 1);
			
			glMatrixMode(GL_MODELVIEW);
			glLoadIdentity();

			glTranslated(Math.sin(t * 0.4) * 3, Math.cos(t * 0.35) * 1.7, Math.sin(t * 0.4) * 2);

			glScaled(4, 4, 8 + (1f-m) * 7);
			
			glEnable(GL_BLEND);
			glEnable(GL_TEXTURE_2D);
		
			gl.glBindTexture(GL_TEXTURE_2D, TEX_PUUKKO);
			raysphere(9, fade);

			// The texture matrix is reset because raysphere leaves it rotated. The pop and
			// identity leave the later layers with a plain modelview.
			glMatrixMode(GL_TEXTURE);
			glLoadIdentity();
			glMatrixMode(GL_MODELVIEW);
			glPopMatrix();
			glLoadIdentity();
		}
		
		// This layer is skipped for t from 5 to 6 and from 7 to 10, so at t = 8 it is not drawn.
		if (t < 5 || (t > 6 && t < 7) || (t > 10))
		{
			gl.glBindTexture(GL_TEXTURE_2D, TEX_PUUKKO+1);
			glBlendFunc(GL_SRC_ALPHA, GL_ONE);
			GL.glColor(1, 0.6, 0.6, 0.7);
			zoomLayer.render(gl, t);
		}

		setTexScale(1,2);
		{
			gl.glBindTexture(GL_TEXTURE_2D, TEX_PUUKKO+2);
			glBlendFunc(GL_SRC_ALPHA, GL_ONE);
			GL.glColor(0.6,0.4,0.5,  0.6 * fade);
			scrollLayer.render(gl, t);
		}
		
		setTexScale(4,3);
		{
			gl.glBindTexture(GL_TEXTURE_2D, TEX_PUUKKO+1);
			glBlendFunc(GL_SRC_ALPHA, GL_ONE);
			// Alpha 0 under GL_SRC_ALPHA, GL_ONE adds nothing, so the random layer only appears
			// after t = 6.
			GL.glColor(1,1,0.6, t > 6 ? 1 : 0);
			randomLayer.render(gl, t);
		}
				
		// Leaves the texture matrix unscaled for whatever draws next.
		setTexScale(1,1);
		
			
			
		return true;
	}
	
	public void init() 
	{
		super.init();
		mainImage = new GLImage("/images/lenska2.jpg");
		// Same image as mainImage, but bound to its own texture name in prepare.
		layer1 = new GLImage("/images/lenska2.jpg");
		layer2 = new GLImage("/images/huuli04.jpg");
	}
	
	/**
	 * Undoes the state that prepare and render leave behind, including the depth mask that prepare
	 * cleared.
	 */
	public void unprepare() 
	{
		glMatrixMode(GL_TEXTURE);
		glLoadIdentity();
		glMatrixMode(GL_MODELVIEW);
		glLoadIdentity();
		
		glDisable(GL_BLEND);
		glDisable(GL_TEXTURE_2D);
		glDisable(GL_DEPTH_TEST);
		
		glDepthMask(true);
	}
	
	/**
	 * Replaces the texture matrix with a pure scale, then returns to modelview mode, which the
	 * following render calls rely on.
	 */
	public void setTexScale(double sx, double sy)
	{
		glMatrixMode(GL_TEXTURE);
		glLoadIdentity();
		glScaled(sx, sy, 1);
		glMatrixMode(GL_MODELVIEW);
		
	}
}
