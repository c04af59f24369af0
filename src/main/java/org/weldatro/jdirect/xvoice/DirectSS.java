/*
 * Creates the speech ActiveX control from a fixed class id and forwards speaking, speaking-state
 * and output-file calls to its COM interface.
 */
package org.weldatro.jdirect.xvoice;

import com.ms.activeX.ActiveXControl;

/**
 * Simple wrapper around the DirectSS ActiveX speech synthesis
 * component.
 */
public class DirectSS
{
    private IDirectSS xv;
    public DirectSS() throws Exception
    {
        String clsid = "{EEE78591-FE22-11D0-8BEF-0060081841DE}"; 
        ActiveXControl directss = new ActiveXControl(clsid);
        // If the control's object does not implement IDirectSS, the cast throws and the
        // constructor fails.
        xv = (IDirectSS)directss.getObject();
    }
    /**
     * Synchronized methods keep calls from different threads from overlapping on the control.
     */
    public synchronized void Speak(String text)
    {
        xv.Speak(text);
    }
    synchronized public short getSpeaking()
    {
        return xv.getSpeaking();
    }
    synchronized public void setFileName(String pVal)
    {
        xv.setFileName(pVal);
    }
}
