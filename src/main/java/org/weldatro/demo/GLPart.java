/*
 * Base for OpenGL demo parts: prepare takes the GL, GLU, timer and manager objects from the shared
 * hash and then runs the DemoPart prepare chain, so those fields stay null until prepare has run.
 * Helpers load classpath images into textures, set a perspective projection from the current
 * viewport, upload a mipmap chain and scale the texture matrix. Each helper that switches matrix
 * mode returns to GL_MODELVIEW. The default render tilts the view 10 degrees about x and reports a
 * frame drawn.
 */
package org.weldatro.demo;

import java.io.InputStream;
import java.net.URL;
import java.util.Hashtable;

import org.weldatro.jdirect.HiresTimer;
import org.weldatro.opengl.GL;
import org.weldatro.opengl.GLConstants;
import org.weldatro.opengl.GLImage;
import org.weldatro.opengl.GLJDirect;
import org.weldatro.opengl.GLU;

public class GLPart extends DemoPart implements GLConstants {
    protected HiresTimer timer;
    protected DemoPartManager man;
    protected GL gl;
    protected GLU glu;

    public void prepare(Hashtable hash) { 
	// The hash must not be null; a missing key leaves its field null.
	gl = (GL) hash.get("gl");
	glu = (GLU) hash.get("glu");
	timer = (HiresTimer) hash.get("timer");
	man = (DemoPartManager) hash.get("manager");
	super.prepare(hash);
    }

    public void sleep(long delay) {
	try {	    
	    Thread.sleep(delay);
	} catch(InterruptedException e) {
	}
    }

    /**
     * Clamps to the range 0 to 1, e.g. 1.7 gives 1 and -0.2 gives 0.
     */
    public float clamp1(double a) {
	return Math.min(Math.max((float) a, 0f), 1f);
    }

    /**
     * Time elapsed since tt, never negative: since(5, 3) is 2, since(2.5, 3) is 0.
     */
    public float since(double time,	double tt) {
	return Math.max(((float) time)-(float) tt, 0);
    }

    public boolean render(float dt) {
	GLJDirect.glRotatef(10, 1, 0, 0);
	return true; 
    }

    public URL getResource(String s) {
	return getClass().getResource(s);
    }

    public InputStream  getStream(String s) {
	return getClass().getResourceAsStream(s);
    }

    public void getTexture(int id, String name) {
	getTexture(id, name, false);
     }

    /**
     * The aspect ratio comes from the viewport's width over height, with near and far planes at
     * 0.3 and 100.
     */
    public void setProjMatrix(float fov) {
	int[] viewport = new int[4];

	GLJDirect.glMatrixMode(GL_PROJECTION);
        GLJDirect.glLoadIdentity();
	GLJDirect.glGetIntegerv(GL_VIEWPORT, viewport);
	int w = viewport[2];
	int h = viewport[3];
        glu.gluPerspective(fov, 
			   (1.0*w)/h,
			   0.3, 100.0);
	GLJDirect.glMatrixMode(GL_MODELVIEW);
    }
    
    /**
     * Blocks until the image is loaded, then uploads it as a 4-component texture under id with
     * linear filtering. Both axes clamp, unless xwrap is set, in which case both S and T repeat.
     */
    public void getTexture(int id, String name, boolean xwrap) {

	GLImage img0 = new GLImage(name);
	img0.waitForImage();
	GLJDirect.glBindTexture(GL_TEXTURE_2D, id);

	GLJDirect.glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, 
				  GL_LINEAR);
	GLJDirect.glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, 
				  GL_LINEAR);

	GLJDirect.glTexImage2D(GL_TEXTURE_2D, 0, 4,
		   img0.getWidth(), img0.getHeight(), 0,
		       img0.getFormat(),
		   GL_UNSIGNED_BYTE, img0.getData());

	GLJDirect.glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, 
				  GL_CLAMP);
	GLJDirect.glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, 
			      GL_CLAMP);
	if(xwrap) {
	    GLJDirect.glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, 
				      GL_REPEAT);
	    GLJDirect.glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, 
				      GL_REPEAT);
     
	}
    }


    
    public void build2DMipmap(GLImage img) {
	GLJDirect.glTexImage2D(GL_TEXTURE_2D, 0, 4,
        img.getWidth(), img.getHeight(), 0,
        img.getFormat(),
		   GL_UNSIGNED_BYTE, img.getData());

      // Supplies levels from 1 while the longer side >>i stays positive, e.g. 512x256 gives levels 1
      // to 9, the last 1x1.
      for(int i = 1; i < 32; i++) {
          if(Math.max(img.getWidth(), img.getHeight()) >> i > 0) {

	  GLImage mip = img.createMipmap(i);
      	  GLJDirect.glTexImage2D(GL_TEXTURE_2D, i, 4,
          mip.getWidth(), mip.getHeight(), 0,
          mip.getFormat(), GL_UNSIGNED_BYTE, mip.getData());
           }
      }
    }

    /**
     * Wraps the int pixel array stored under n as a 512x256 image, so the array is expected to
     * hold 131072 pixels; returns null when the key is absent.
     */
    GLImage getTex(Hashtable hash, String n) {
           int pix[] = (int[]) hash.get(n);
	   GLImage tex0 = null;

	   if(pix != null) {
	       tex0 = new GLImage(512, 256, pix);
	   }
	   return tex0;
    }
    /**
     * Replaces the texture matrix with a pure scale, so texture coordinates are multiplied by x
     * and y.
     */
    void setTexScale(float x, float y) {
	GLJDirect.glMatrixMode(GL_TEXTURE);
	GLJDirect.glLoadIdentity();
	GLJDirect.glScalef(x, y, 1);
	GLJDirect.glMatrixMode(GL_MODELVIEW);
    }
}
