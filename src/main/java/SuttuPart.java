import static org.weldatro.opengl.GL.*;

import org.weldatro.demo.GLPart;

/**
 * The scribble part: KoePart's sotku line strip, drawn in a ring of turned copies with additive
 * blending, seen down the strip's own axis.
 */
public class SuttuPart extends GLPart
{
	KoePart strip = new KoePart();

	public boolean render(float t)
	{
		glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);
		setProjMatrix(70);
		glMatrixMode(GL_MODELVIEW);
		glLoadIdentity();

		glu.gluLookAt(0, 0, -2,  0, 0, 10,  0, 1, 0);
		glRotated(t * 20, 0, 0, 1);

		glEnable(GL_BLEND);
		glBlendFunc(GL_SRC_ALPHA, GL_ONE);
		for (int i = 0; i < 6; i++)
		{
			// The turns add up, so six copies of 60 degrees each close the ring.
			glRotated(60, 0, 0, 1);
			// Each copy draws the strip 0.5 further on in t.
			strip.sotku(t + i * 0.5);
		}
		return true;
	}

	public void unprepare()
	{
		glLoadIdentity();
		glDisable(GL_BLEND);
	}
}
