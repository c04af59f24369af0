/*
 * Draws a textured OBJ mesh in twelve horizontal scissor strips, each rotated further about y. A
 * scrolling layer then multiplies over the frame. init loads the mesh and images. prepare binds
 * texture names 200 and 90 and compiles display list 100, and render uses those same numbers, so
 * init and prepare must run first. sotku draws a coloured line-strip spiral.
 */
import static org.weldatro.opengl.GL.*;

import org.weldatro.demo.GLPart;
import org.weldatro.demo.RandomLayer;
import org.weldatro.demo.ScrollingLayer;
import org.weldatro.opengl.GL;
import org.weldatro.opengl.GLConstants;
import org.weldatro.opengl.GLImage;
import org.weldatro.opengl.GLJDirect;

public class RubberPart extends GLPart implements GLConstants
{
	OBJMesh obj;
	GLImage tex;
	GLImage layer1;

	/**
	 * The field type is RandomLayer, so ScrollingLayer must be a subclass of it.
	 */
	RandomLayer scrollLayer = new ScrollingLayer(0.05, 1.5, 1.5);
	
	static final int TEX_PIPO = 90;

	public void prepare()
	{	
		glDepthFunc(GL_LEQUAL);
		glEnable(GL_DEPTH_TEST);

		glEnable(GL_CULL_FACE);
		glCullFace(GL_BACK);

		
		tex.bind(gl, 200, true);
		
		layer1.bind(gl, TEX_PIPO, true);
		
        // Display list 100 is drawn with glCallList in render; texture name 200 likewise must
        // match the bind there.
        obj.compileList(gl, 100);
	}
	
 	public boolean render(float t) 
	{
		glClear(GL.GL_DEPTH_BUFFER_BIT | GL.GL_COLOR_BUFFER_BIT);

		setProjMatrix(60);
		glMatrixMode(GL_MODELVIEW);
		glLoadIdentity();
		
		// Swings the look-at target between x = -3 and +3.
		double sy = Math.cos(t) * 3;
		
		glu.gluLookAt(0, 0, 33,  sy, 0, 0,  0, 1, 0);
		
		glRotated(t * 15, 0, 0, 1);			
		glRotated(t * 25, 1, 0, 0);			
		glRotated(t *  8, 0, 1, 0);			

		glEnable(GL_DEPTH_TEST);
		glEnable(GL_TEXTURE_2D);
		gl.glBindTexture(GL_TEXTURE_2D, 200);			

		glEnable(GL_CULL_FACE);
		glCullFace(GL_BACK);
		
		GL.glColor(1.0,1.0,1.0);

		// draw the mesh in horizontal scissor slices, each one rotated further
		glEnable(GL.GL_SCISSOR_TEST);
		int sl = 12;
		// 480 / 12 = 40-pixel strips, so strip i covers rows 40i to 40i + 39 of a 640 by 480 area.
		int h = 480/sl;
		for (int i = 0; i < sl; i++)
		{
			// Per-strip brightness between 0.7 and 1.3, replacing the white set above.
			double r = Math.sin(t*0.9+i*0.3)*0.3+1;
			gl.glColor3d(r,r,r);
			int sy1 = i*h;
			gl.glScissor(0, sy1, 640, h);
			// The rotation accumulates, so strip i draws the mesh turned 15·(i+1)° further; strip
			// 11 is turned 180°.
			glRotated(15, 0,1,0);
			gl.glCallList(100);			
		}
		glDisable(GL.GL_SCISSOR_TEST);
		
		glEnable(GL_BLEND);
		
		glMatrixMode(GL_TEXTURE);
		glLoadIdentity();
		glMatrixMode(GL_MODELVIEW);
		glLoadIdentity();
		glDisable(GL_CULL_FACE);

		gl.glBindTexture(GL_TEXTURE_2D, TEX_PIPO);
		
		// A source factor of zero and a destination factor of GL_SRC_COLOR make the layer multiply
		// the framebuffer by its textured colour.
		glBlendFunc(0,GL_SRC_COLOR);
		float fade = clamp1(7-t) + clamp1(t-8);
		GL.glColor(1.0,1.0,1.0,  fade);
		scrollLayer.render(gl, t);
		
		
		glMatrixMode(GL_TEXTURE);
		glLoadIdentity();
		glMatrixMode(GL_MODELVIEW);
		glLoadIdentity();

		glDisable(GL_TEXTURE_2D);
		glDisable(GL_BLEND);
		
		return true;
	}

	public void init()
	{
		try
		{			
			obj = new OBJMesh();	
			obj.scale = 4;
			// scale is set before parse; a parse failure is only printed, and obj stays non-null
			// for compileList.
			obj.parse(getStream("/kuvrpa.obj"));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		tex = new GLImage("/images/kuvrpa3.jpg");

		layer1 = new GLImage("/images/fock.jpg");
	}
	
	public void sotku(double t)
	{
		double r = t * 0.32;
		double dr = 0.12;
		glBegin(GL_LINE_STRIP);
		glColor4d(0,0,0,0);
		glVertex3d(0,0,0);
		for (int i = 0; i < 50; i++)
		{
			// Alpha starts at 9 for i = 0 and reaches 0 at i = 45. The radius s grows by 0.05 per
			// point until it caps at 1 at i = 20.
			double c = Math.max((45-i)*0.2, 0);
			double s = Math.min(i * 0.05, 1);
			double x = Math.sin(r) * s;
			double y = Math.cos(r + t) * s;
			double z = (i + Math.sin(i * 0.3 + t) + 1) * 0.3;
			
			glColor4d(0.85 + x - y,
					  0.6 + x,
					  0.3 + y * 0.4, c);
			
			glVertex3d(x, y, z);
			// Each step advances the angle by 0.12 radians.
			r += dr; 
		}
		glEnd();
	}
	/**
	 * The depth function set to GL_LEQUAL in prepare is left as it is.
	 */
	public void unprepare()
	{
		glDisable(GL_DEPTH_TEST);
		glDisable(GL_CULL_FACE);
		
		glDisable(GL_BLEND);
		glDisable(GL_TEXTURE_2D);
	}
	
}
