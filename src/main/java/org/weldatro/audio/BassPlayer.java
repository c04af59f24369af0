/*
 * Plays one tracker module through BASS: init sets up output, load reads a file or stream fully
 * into memory and swaps in the new module handle, and play starts output and then the module.
 */
package org.weldatro.audio;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BassPlayer
{
 /**
  * 0 means no module is loaded; load and unload keep it so.
  */
 int moduleHandle=0;

 public BassPlayer()
 {
 }


 public void stop()
 {
   BassDLL.BASS_Stop();
 }

 public void unload()
 {
   // Releases all of BASS, not just this module.
   BassDLL.BASS_Free();
  moduleHandle=0;
 }

 public static byte[] readStreamToByteArray(InputStream is)
 throws IOException
 {
  int c;
  ByteArrayOutputStream os
	 = new ByteArrayOutputStream();
  byte[] buf = new byte[65536];


  while(true)
  {
   c=is.read(buf);
   // read returns -1 at end of stream and cannot return 0 with a non-empty buffer, so either ends
   // the copy.
   if(c<=0)
   {
	os.close();
	return os.toByteArray();
   }
   os.write(buf,0,c);
  }

 }


 public void play()
 {
  BassDLL.BASS_Start();
  BassDLL.BASS_MusicPlay(moduleHandle);
 }


 public void load(String filename)
 throws IOException
 {
  InputStream is= new FileInputStream(filename);
  load(is);
  is.close();
 }

 public void load(InputStream is)
 throws IOException
 {

  byte[] mod = readStreamToByteArray(is);

  // Loads from memory; a handle of 0 means failure, and the earlier handle is kept in that case.
  // Otherwise the earlier module is freed.
  int mh= BassDLL.BASS_MusicLoad(true,mod,0,0,0);
  if(mh==0)
	throw new IOException("unable to load module");
  if(moduleHandle!=0)
	BassDLL.BASS_MusicFree(moduleHandle);
  moduleHandle = mh;
 }

 public int getPosition()
 {
  return BassDLL.BASS_ChannelGetPosition(moduleHandle);
 }

 // initialize sound system
 public void init()
 {
  boolean initok= BassDLL.init(false);
  if(!initok)
	throw new RuntimeException("Unable to initialize sound system.");
 }

}
