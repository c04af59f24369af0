/*
 * Window procedure for the native window that GLCanvas creates: size and paint messages run the
 * canvas's repaint listeners, while close and destroy set its done flag so the message loop stops.
 */
package org.weldatro.opengl;

import com.ms.dll.Callback;
import com.ms.win32.User32;

class GLCanvasCallback extends Callback
{
    GLCanvas c;
    GLCanvasCallback(GLCanvas c)
    {
        this.c = c;
    }
    public int callback(int hwnd,int message,int wParam,int lParam)
    {
        try
        {
        switch(message)
        {
            case 2: // WM_DESTROY
                c.done = true;
                User32.PostQuitMessage(0);
                // Destroy also posts a quit message and returns 1 without reaching DefWindowProc.
                return 1;
            case 5: // WM_SIZE
                c.callRepaintListeners();
                break;
            case 15: // WM_PAINT
                c.callRepaintListeners();
                break;
            case 16: // WM_CLOSE
                c.done = true;
                break;
        }
        // Other messages wait 1 ms first; a listener exception is printed and the message still
        // reaches DefWindowProc.
        Thread.sleep(1);
    }
catch (Exception e)
{
    e.printStackTrace();
        }    
        return User32.DefWindowProc(hwnd,message,wParam,lParam);
    }
}
