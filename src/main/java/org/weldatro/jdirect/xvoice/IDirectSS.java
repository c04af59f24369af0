package org.weldatro.jdirect.xvoice;

import com.ms.com.IUnknown;

 /** COM interface of the DirectSS speech ActiveX component.
  */

public interface IDirectSS extends IUnknown
{
    /**
     * Method names mirror the COM interface and must keep their exact spelling.
     */
    public void Speak(
       String pText
    );

    public short getSpeaking();

    public void setFileName(
       String pFileName
    );

}
