package org.weldatro.opengl;

import com.ms.awt.WComponentPeer;
import com.ms.dll.Callback;
import com.ms.dll.DllLib;
import com.ms.dll.Root;
import com.ms.win32.Gdi32;
import com.ms.win32.Kernel32;
import com.ms.win32.MSG;
import com.ms.win32.PIXELFORMATDESCRIPTOR;
import com.ms.win32.User32;
import com.ms.win32.WNDCLASS;

import java.awt.Rectangle;
import java.awt.event.ComponentListener;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Hosts a native child window, with its own GL context, that a separate thread creates and whose
 * messages it pumps.
 */
public class GLCanvas extends java.awt.Canvas
  implements ComponentListener, Runnable
{
    GL gl;
    java.awt.Container container;

    int colorBits = 32;
    int depthBits = 16;
    int stencilBits = 0;

    Hashtable extensions = new Hashtable();

    int hglRC;
    int hDC;
    int rootWndProc;
    int hWnd;
    boolean done = false;
    java.util.Vector idleListeners = new java.util.Vector();
    java.util.Vector repaintListeners = new java.util.Vector();
    java.util.Vector resizeListeners = new java.util.Vector();
    /**
     * The callback is kept in a field and pinned through Root in createWindow, so it stays alive
     * while the native window can call it.
     */
    Callback wndProc = new GLCanvasCallback(this);
    boolean peerCreated = false;
    boolean peerInitialized = false;

    static 
    {
        try 
        {
            System.loadLibrary("opengl32");
        } catch (Exception e) 
        {
            e.printStackTrace();
        }
    }

    public void addGLRepaintListener(GLRepaintListener l)
    {
        repaintListeners.addElement(l);
    }

    synchronized void createGLPeer()
    {
        // Shown, moved and resized events all call this method; the flag makes only the first
        // start the window thread.
        if (peerCreated)
            return;
        peerCreated = true;
        container = getTopContainer(this);
        Thread t = new Thread(this);
        t.start();
    }

    public void componentShown(java.awt.event.ComponentEvent e)
    {
        createGLPeer();
    }

    public void makeCurrent()
    {
        // GL contexts belong to a thread, so this has effect only on the thread that runs the
        // message loop.
        GLJDirect.wglMakeCurrent(hDC, hglRC);
    }

    Rectangle resize = null;

    public void componentResized(java.awt.event.ComponentEvent e)
    {
        createGLPeer();
        // Resizes follow the top native container's bounds, not this canvas's size.
        Rectangle r = container.getBounds();
        // The bounds are stored for the render thread, which hands them to resize listeners before
        // the next repaint.
        synchronized (this) { resize = r; }
        getComponentHwnd(container);

        // hWnd is still 0 until the window thread has created the window.
        User32.SetWindowPos(hWnd, 0, 0, 0, r.width, r.height, 
                4); // SWP_NOZORDER
    }

    public boolean isPeerCreated()
    {
        return peerCreated && peerInitialized;
    }

    void callRepaintListeners()
    {
        if (resize != null)
        {
            Rectangle r;
            // Taken and cleared in one step before the listeners run, so a resize arriving
            // meanwhile is kept for the next repaint.
            synchronized (this) { r = resize; resize = null; }
            if (r != null)
                callResizeListeners(r.width, r.height);
        }
        Enumeration e = repaintListeners.elements();
        while (e.hasMoreElements())
            ((GLRepaintListener)e.nextElement()).doGLWindowRepaint();
    }

    public void componentHidden(java.awt.event.ComponentEvent e)
    {
    }

    public void swapBuffers()
    {
        Gdi32.SwapBuffers(hDC);
    }

    /*
     * Initialise all supported GL extensions
     *
     * currently intialised extensions are:
     * GL_ARB_multitexture, GL_EXT_compiled_vertex_array
     */
    public void initExtensions()
    {
        // does GL have any extensions
        String ext = gl.glGetString(GLConstants.GL_EXTENSIONS);
        // A null string means no context is current on the calling thread or there is no extension
        // list.
        if (ext == null)
            return;

        // try adding them all
        try
        {
            if (ext.indexOf("GL_ARB_multitexture") != -1)
                extensions.put("GL_ARB_multitexture",
                    new org.weldatro.opengl.ext.ARBMultitexture(gl));
        } catch (Exception e) {}

        try
        {
            if (ext.indexOf("GL_EXT_compiled_vertex_array") != -1)
            extensions.put("GL_EXT_compiled_vertex_array",
                new org.weldatro.opengl.ext.EXTCompiledVertexArray(gl));
        } catch (Exception e) {}
    }

/**
 * Sets the pixel format of the window and creates the
 * OpenGL rendering context.
 */
    void initGL()
    {
        hDC = User32.GetDC(hWnd);

        PIXELFORMATDESCRIPTOR pfd = new PIXELFORMATDESCRIPTOR();
        pfd.nVersion = 1;
        // PFD_DRAW_TO_WINDOW | PFD_SUPPORT_OPENGL | PFD_DOUBLEBUFFER
        pfd.dwFlags = 37;
        pfd.iPixelType = 0; // PFD_TYPE_RGBA
        pfd.cDepthBits = (byte)depthBits;
        pfd.cColorBits = (byte)colorBits;
        pfd.cStencilBits = (byte)stencilBits;
        pfd.iLayerType = 0; // PFD_MAIN_PLANE

        hglRC = 0;

        // try and set the pixelformat
        int pixelFormat = Gdi32.ChoosePixelFormat(hDC,pfd);
        // Each step runs only if the previous one succeeded; any failure leaves hglRC at 0 and
        // ends in the exception below.
        if (pixelFormat != 0)
            if (Gdi32.SetPixelFormat(hDC,pixelFormat,pfd))
            {
                hglRC = GLJDirect.wglCreateContext(hDC);
                if (hglRC != 0)
                    if (!GLJDirect.wglMakeCurrent(hDC,hglRC))
                        destroyGL();                
            }
        if (hglRC == 0)
            throw new RuntimeException("createcontext failed");
    }

    void destroyGL()
    {
        if (hglRC != 0)
        {
            GLJDirect.wglMakeCurrent(0,0);
            GLJDirect.wglDeleteContext(hglRC);
            hglRC = 0;
        }
    }

    void pumpWin32Messages()
    {
        MSG msg = new MSG();
        // Set only once the window and context exist; waitForPeer polls this.
        peerInitialized = true;

        while (!done)
        {
            // Without a waiting message, idle listeners run at once, so the loop keeps the CPU
            // busy while rendering.
            if (User32.PeekMessage(msg,0,0,0,1)) // PM_REMOVE
                if (msg.message == 18) // WM_QUIT
                    break;
                else
                {
                User32.TranslateMessage(msg);
                User32.DispatchMessage(msg);
                }
            else
                callIdleListeners();
        }
    }

    public void addGLResizeListener(GLResizeListener l)
    {
        resizeListeners.addElement(l);
    }

    public void removeGLRepaintListener(GLRepaintListener l)
    {
        repaintListeners.removeElement(l);
    }

    int getComponentHwnd(java.awt.Component component)
    {
        java.awt.Container top = getTopContainer(component);
        // Assumes the top container has a WComponentPeer; any other peer type causes a
        // ClassCastException.
        WComponentPeer peer = (WComponentPeer)top.getPeer();
        return peer.gethwnd();
    }

    void callResizeListeners(int w, int h)
    {
        Enumeration e = resizeListeners.elements();
        while (e.hasMoreElements())
            ((GLResizeListener)e.nextElement()).doGLWindowResize(w, h);
    }

    boolean registerWindowClass(String title, int addrOfWndProc)
    {
        WNDCLASS wc = new WNDCLASS();

        wc.style = 0;
        wc.lpfnWndProc = addrOfWndProc;
        wc.cbWndExtra = 0;
        wc.cbClsExtra = 0;
        wc.hInstance = Kernel32.GetModuleHandle(null);
        wc.hIcon = User32.LoadIcon(0,32512); // IDI_APPLICATION
        wc.hCursor = User32.LoadCursor(0,32512); // IDC_ARROW
        wc.hbrBackground = Gdi32.GetStockObject(4); // BLACK_BRUSH
        // The same name serves as the class name and the menu name.
        wc.lpszMenuName = title;
        wc.lpszClassName = title;
        if (User32.RegisterClass(wc) == 0)
            return false;
        return true;
    }



    void createWindow()
    {
        // The window thread's id makes the class each canvas's own, with its own window procedure.
        String title = "komplexglcanvas" + Thread.currentThread().getId();
        rootWndProc = Root.alloc(wndProc);

        // A failed registration is ignored; CreateWindow below then fails and throws.
        registerWindowClass(title, DllLib.addrOf(rootWndProc));

        java.awt.Container p = this.container;
        java.awt.Rectangle r = p.getBounds();

        // The parent is the top native container's window, so the child is placed at 0,0 inside
        // it.
        int hwndParent = getComponentHwnd(this);

        // create the window with the correct style
        int style = 1409286144; // WS_CHILD | WS_VISIBLE | WS_CLIPSIBLINGS

        hWnd = User32.CreateWindow(title,title,style,0,0,r.width,r.height,hwndParent,0,0,0);
        if (hWnd == 0)
            throw new RuntimeException("createwindow failed");

        User32.ShowWindow(hWnd, 10); // SW_SHOWDEFAULT
        User32.UpdateWindow(hWnd);
    }

    public GLCanvas()
    {
        // Defaults are 32 color bits, 16 depth bits and no stencil.
        this(OpenGL.createGLContext(),32,16,0);
    }

    public GLCanvas(int colorBits, int depthBits)
    {
        this(OpenGL.createGLContext(),colorBits,depthBits,0);
    }

    public GLCanvas(int colorBits, int depthBits, int stencilBits)
    {
        this(OpenGL.createGLContext(),colorBits,depthBits,stencilBits);
    }

    public GLCanvas(GL gl, int colorBits, int depthBits, int stencilBits)
    {
        this.gl = gl;
        this.colorBits = colorBits;
        this.depthBits = depthBits;
        this.stencilBits = stencilBits;

        // The canvas listens to itself; the first component event starts native setup.
        addComponentListener(this);
    }

    /**
     * removes the GL idle listeners
     */
    public void removeGLIdleListener(GLIdleListener l)
    {
        idleListeners.removeElement(l);
    }

    /** waits for the GLCanvas to really become an
     * ensconced Win32 native peer
     */
public synchronized void waitForPeer() throws InterruptedException
{
while (true)
{
// Polls every 200 ms, since nothing calls notify on this object; blocks forever if the window
// thread never starts.
wait(200);

if (isPeerCreated())
    break;
if (done)
    throw new RuntimeException("GL window setup failed");
}

}

    /**
     * adds the GL idle listeners
     */
    public void addGLIdleListener(GLIdleListener l)
    {
        idleListeners.addElement(l);
    }

    /**
     * removes the GL resize listeners
     */
    public void removeGLResizeListener(GLResizeListener l)
    {
        resizeListeners.removeElement(l);
    }

    void destroyWindow()
    {
        User32.DestroyWindow(hWnd);
        hWnd = 0;
    }

    /**
     * Returns the top-most container in the
     * component hierarchy which has native
     * peer.
     *
     *@param component A java.awt.Component whose container
     *        is desired.  Non-null.
     */
    java.awt.Container getTopContainer(java.awt.Component component)
    {
        while (true)
        {
            java.awt.Container container = component.getParent();
            try
            {
                // Walks up until a component's peer can yield an hwnd; peers that throw are
                // skipped.
                if (component.getPeer() instanceof WComponentPeer)
                {
                    WComponentPeer peer = (WComponentPeer)component.getPeer();
                    peer.gethwnd();
                    return (java.awt.Container)component;
                }
            }
            catch (Exception e)
            {
            }
            // Reaching the root without a native peer returns the root itself.
            if (container == null)
                return (java.awt.Container)component;
            else
                component = container;
        }
    }

    void callIdleListeners()
    {
        // The context is made current before each round, so listeners may issue GL calls.
        makeCurrent();
        Enumeration e = idleListeners.elements();
        while (e.hasMoreElements())
            ((GLIdleListener)e.nextElement()).doGLWindowIdle();
    }

    /*
     * Creates the native window and GL context, then runs
     * the message loop
     */
    public void run()
    {
        // Window, context and message loop all run on this thread, which owns the GL context.
        try
        {
        createWindow();
        initGL();
        pumpWin32Messages();
        }
        finally
        {
        // Once the loop ends, or setup or a listener fails, no more messages are dispatched: the
        // context, the device context and the window go, and then the pin on the callback.
        done = true;
        destroyGL();
        User32.ReleaseDC(hWnd, hDC);
        destroyWindow();
        Root.free(rootWndProc);
        }
    }

    public void componentMoved(java.awt.event.ComponentEvent e)
    {
        createGLPeer();
    }

    /**
     * this returns the GL object with which this
     * GLCanvas was created
     */
    public GL getGL()
    {
        return gl;
    }
}
