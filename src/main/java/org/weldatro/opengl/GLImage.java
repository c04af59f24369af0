package org.weldatro.opengl;

import java.awt.image.ColorModel;
import java.awt.image.ImageConsumer;
import java.awt.image.ImageProducer;
import java.io.InputStream;
import java.net.URL;
import java.util.Hashtable;

import org.weldatro.util.Fetch;

/** Converts AWT images to 32 bit RGBA data for OpenGL textures.
 */
public class GLImage implements ImageConsumer, ImageProducer, GLConstants
{
    static final boolean DEBUG = false;
    int imgw, imgh;
    boolean completed = false;
    boolean error;
    int []pixels24;
    java.awt.Toolkit def = java.awt.Toolkit.getDefaultToolkit();
    ImageConsumer theConsumer;

/** Hint flags */
    public void setHints(int hintflags)
    {
        // Throws away any pixels already delivered; the buffer is sized from the dimensions set
        // earlier.
        pixels24 = new int[imgw * imgh];
    }

    public int getFormat()
    {
        return GL_RGBA;
    }

    public synchronized void waitForImage()
    {
        try
        {
    // Waits in 500 ms slices and also wakes on the notify from imageComplete.
    while (!isReady())
            wait(5*100);
        }
        catch (Exception e)
        {
            e.printStackTrace();
    }
    }

    public byte []getData()
    {
        // No pixels arrive when decoding fails before the dimensions; the data is then blank.
        int pix[] = pixels24 != null ? pixels24 : new int[imgw * imgh];
        // Four bytes per pixel: ARGB ints become R, G, B, A bytes; e.g. 0x80FF0000 gives FF 00 00
        // 80.
        byte data[] = new byte[pix.length * 4];
        int j = 0;
        for (int i = 0; i < pix.length; i++)
        {
            int p = pix[i];

            data[j++] = (byte)((p >> 16) & 0xff);
            data[j++] = (byte)((p >> 8) & 0xff);
            data[j++] = (byte)((p) & 0xff);
            data[j++] = (byte)(p >>> 24);
    }
        return data;
    }

    public void requestTopDownLeftRightResend(ImageConsumer ic)
    {
    }

    /**
     * Level 0 is full size; level i halves each side i times, down to 1, and the chain ends with the
     * 1x1 level. An int side halves to 0 within 31 shifts.
     */
    public static void build2DMipmap(GL gl, GLImage img)
    {
        gl.glTexImage2D(GL_TEXTURE_2D,0,GL_RGBA8, 
            img.getWidth(),img.getHeight(), 
            0, img.getFormat(),GL_UNSIGNED_BYTE, 
            img.getData());
        for (int i = 1; i < 32; i++)
        {
            if (Math.max(img.getWidth(), img.getHeight()) >> i > 0)
            {
            GLImage mip = img.createMipmap(i);
            gl.glTexImage2D(GL_TEXTURE_2D,i,GL_RGBA8, 
                mip.getWidth(),mip.getHeight(), 
                0, mip.getFormat(),GL_UNSIGNED_BYTE, 
                mip.getData());
            }
        }
    }

    public void setPixels(int x, int y, int w, int h, ColorModel model,
        byte pixels[], int off, int scansize)
    {
        try {
        int doff = y * imgw + x;
        for (int i = 0; i < h; i++)
        {
            for (int j = 0; j < w; j++)
            {
                // The byte is masked so indexes 128 to 255 do not turn negative before the color
                // model lookup.
                pixels24[(doff + j)] = model.getRGB(pixels[off + j] & 0xff);
            }
            off += scansize;
            // Source rows step by scansize and destination rows step by the image width.
            doff += imgw;
        }
        }
        catch (Exception e)
        {
            e.printStackTrace();
}
    }

    public void setPixels(int x, int y, int w, int h, ColorModel model,
        int pixels[], int off, int scansize)
    {
        int doff = y * imgw + x;
        for (int i = 0; i < h; i++)
        {
            for (int j = 0; j < w; j++)
            {
                pixels24[(doff + j)] = model.getRGB(pixels[off + j]);
            }
            off += scansize;
            doff += imgw;
        }
    }

    public synchronized void addConsumer(ImageConsumer imageconsumer)
    {
        theConsumer = imageconsumer;
        produce();
    }

    public int getWidth()
    {
        return imgw;
    }

    private void produce()
    {
        if(theConsumer == null)
            return;
        ColorModel cm = def.getColorModel();
        // The toolkit model is overwritten; pixels are always given in the default ARGB model.
        cm = ColorModel.getRGBdefault();
        theConsumer.setDimensions(imgw, imgh);
        theConsumer.setColorModel(cm);
        theConsumer.setHints(30);
    theConsumer.setPixels(0, 0, imgw, imgh, ColorModel.getRGBdefault(), pixels24, 0, imgw);
        theConsumer.imageComplete(STATICIMAGEDONE);
    }

    public GLImage(int w, int h)
    {
        imgw = w;
        imgh = h;
        // Marked as not completed, so waiting on this image blocks until imageComplete is called.
        pixels24 = new int[w * h];
    }

    public GLImage(int w, int h, int []pix24)
    {
        imgw = w;
        imgh = h;
        pixels24 = pix24;
        // The given array is used directly and counts as loaded at once.
        completed = true;
    }

    public GLImage(String file)
    {
        InputStream is = getClass().getResourceAsStream(file);
        byte b[] = Fetch.fetch(is);
        java.awt.Image img = def.createImage(b);
    startLoadImage(img);
    }

    public GLImage(URL url)
    {
        java.awt.Image img = def.getImage(url);
        startLoadImage(img);
    }

/** Loads the image, blocking until loading is complete.  */
    public GLImage(java.awt.Image img)
    {
        startLoadImage(img);
    }

public void bind(GL gl, int id)
{
    bind(gl, id, false);
}

/** After bind returns, the entire image has been loaded if a remote URL
 * is read, and will be ready for OpenGL calling.
 */
public void bind(GL gl, int id, boolean wrap)
{
    // Blocks until loading ends, including after an error, in which case the data may be blank.
    waitForImage();

    gl.glBindTexture(GL_TEXTURE_2D, id);

    gl.glTexParameteri(GL_TEXTURE_2D,GL_TEXTURE_MIN_FILTER,GL_LINEAR);
    gl.glTexParameteri(GL_TEXTURE_2D,GL_TEXTURE_MAG_FILTER,GL_LINEAR);
    // Level 0 only; filtering is linear with no mipmaps.
    gl.glTexImage2D(GL_TEXTURE_2D,0,GL_RGBA, 
        getWidth(), getHeight(), 
        0,
        getFormat(),
        GL_UNSIGNED_BYTE, 
        getData());
    int w = wrap ? GL_REPEAT : GL_CLAMP;

    gl.glTexParameteri(GL_TEXTURE_2D,GL_TEXTURE_WRAP_S,w);
    gl.glTexParameteri(GL_TEXTURE_2D,GL_TEXTURE_WRAP_T,w);
}

public GLImage createMipmap(int n)
{
    // Uses this image as the producer; the scaled size comes from shifting each side n times, to
    // no less than 1.
    java.awt.image.ImageFilter filt = new java.awt.image.AreaAveragingScaleFilter(Math.max(1, imgw >> n), Math.max(1, imgh >> n));
    java.awt.Image img = def.createImage(new java.awt.image.FilteredImageSource(this, filt));
    return new GLImage(img);
}

public void loadImage(java.awt.Image img)
{
    startLoadImage(img);
    waitForImage();
}

public void startLoadImage(java.awt.Image img)
{
    ImageProducer ip = img.getSource();
    if(ip == null)
        return;
    startLoadImage(ip);
}

public void startLoadImage(ImageProducer ip)
{
    ip.startProduction(this);
    // Production can call back into this object synchronously, so every loading constructor blocks
    // until completion.
    waitForImage();
}

    public synchronized boolean isConsumer(ImageConsumer imageconsumer)
    {
        if(imageconsumer != theConsumer)
            return false;
        else
            return true;
    }

/** If \a imageconsumer is currently consuming this image
 * then remove it 
 */
    public synchronized void removeConsumer(ImageConsumer imageconsumer)
    {
        if(theConsumer == imageconsumer)
            theConsumer = null;
    }

    public void setDimensions(int width, int height)
    {
        imgw = width;
        imgh = height;
    }

/** presumably pixel ordering, format info unneeded */
    public void setProperties(Hashtable props)
    {
    }

    public void startProduction(ImageConsumer imageconsumer)
    {
        addConsumer(imageconsumer);
    }

    public int getHeight()
    {
        return imgh;
    }

    public boolean ok()
    {
        return !error;
    }

/** Used by ImageConsumer 
 * @param status see java.awt.image.ImageConsumer
 */
    public synchronized void imageComplete(int status)
    {
        if (!completed)
        {
            // Errors still count as completed so waiters are released; ok() reports the failure.
            if (status == ImageConsumer.IMAGEERROR ||
                status == ImageConsumer.IMAGEABORTED)
            error = true;

        completed = true;
            notify();
    }
    }

/** Checks if this image has finished loading.
 * @return true iff image is completely loaded
 */
    public boolean isReady() 
    { 
        return completed; 
    }

public void setColorModel(ColorModel model)
{
}



/** wrap defaults to false
 */
public static void getTexture(GL gl, int id, String name)
{
    getTexture(gl, id, name, false);
}


/** Loads the named resource and binds it as texture \a id.
 */
public static void getTexture(GL gl, int id, String name, boolean wrap)
{
    GLImage img0 = new GLImage(name);
    img0.bind(gl, id, wrap);
}

}
