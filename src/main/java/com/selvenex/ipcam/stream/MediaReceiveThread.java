/*
 * Pulls frames from the player's source in a loop until player.running turns false, classifies
 * each frame, and either decodes, renders or saves it. Stream frames (type 0) go through a
 * FrameDecoder that is created lazily and bound to the player's renderer. Complete images (type 1)
 * go straight to the renderer. When saveEnabled is set, a matching frame is written to savePath
 * instead, and VideoPlayer.finishSave is called after the attempt. The thread shares frameType,
 * totalBytes, decoder and the save fields with the player.
 */
package com.selvenex.ipcam.stream;

import android.graphics.Bitmap;

import com.selvenex.ipcam.media.FrameDecoder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

final class MediaReceiveThread extends Thread
{
 final VideoPlayer player;

 public MediaReceiveThread(VideoPlayer videoPlayer)
 {
   this.player = videoPlayer;
 }

 @Override
 public final void run()
 {
   System.out.println("[INFO]Media thread has started.");

   // Null or empty reads are skipped and the loop polls again.
   while (this.player.running) {
     byte[] frame = this.player.source.GetVideoData(this.player.handle);

     if ((frame != null) && (frame.length != 0)) {
       // A start code (00 00 00 01 or 00 00 01) marks a stream frame for the decoder (type 0), anything else is a complete image (type 1)
       if ((frame[0] == 0) && (frame[1] == 0) && (frame[2] == 0) && (frame[3] == 1))
       {
         this.player.frameType = 0;
       }
       else if ((frame[0] == 0) && (frame[1] == 0) && (frame[2] == 1))
       {
         this.player.frameType = 0;
       }
       else
       {
         this.player.frameType = 1;
       }

       // Counts every received byte, whether the frame is displayed, saved or decoded.
       this.player.totalBytes += frame.length;

       if ((this.player.saveEnabled) && (this.player.frameType == 1))
       {
         try {
           // The directory is savePath up to its last "/", so "/sdcard/snap/a.jpg" gives
           // "/sdcard/snap".
           new File(this.player.savePath.substring(0, this.player.savePath.lastIndexOf("/"))).mkdirs();
           // A complete image is saved as its raw bytes, unchanged.
           FileOutputStream out = new FileOutputStream(this.player.savePath);
           out.write(frame);
           out.close();
           String dirPath = this.player.savePath.substring(0, this.player.savePath.lastIndexOf("/"));
           this.player.postMessage(false, "图片已保存到" + dirPath);
         } catch (IOException e) {
           try {
             File dir = new File(this.player.savePath.substring(0, this.player.savePath.lastIndexOf("/")));
             if ((!dir.exists()) && (!dir.isDirectory()))
               dir.mkdir(); 
           } catch (Exception e1) {
             e1.printStackTrace();
           }
           e.printStackTrace();
         }
         // Called after the attempt, whether or not the write succeeded.
         VideoPlayer.finishSave(this.player);
       }
       else if ((this.player.saveEnabled) && (this.player.frameType == 0) && (this.player.decoder != null)) {
         this.player.decoder.decode(frame);
         // When grabBitmap returns no bitmap, nothing is written, but finishSave is still called
         // below.
         Bitmap bitmap = FrameDecoder.grabBitmap();
         if (bitmap != null) {
           String dirPath = this.player.savePath.substring(0, this.player.savePath.lastIndexOf("/"));
           
           File dir = new File(dirPath);
           if (!dir.exists())
             dir.mkdir();
           
           File file = new File(this.player.savePath);
           if (!file.exists()) {
             try {
               file.createNewFile();
             }
             catch (IOException e) {
               e.printStackTrace();
             }
           }try
           {
             BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file));
             // The decoded picture is re-encoded as JPEG at quality 80.
             bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
             out.flush();
             out.close();
           } catch (FileNotFoundException e) {
             e.printStackTrace();
           } catch (IOException e) {
             e.printStackTrace();
           }

           this.player.postMessage(false, "图片已保存到" + dirPath);
         }
         VideoPlayer.finishSave(this.player);
       }
       else if (this.player.frameType == 0) {
         if (this.player.decoder == null) {
           // Created on the first stream frame and reused after that.
           this.player.decoder = new FrameDecoder(this.player.renderer);
         }

         this.player.decoder.decode(frame);
       } else {
         if (1 != this.player.frameType)
           continue;
         this.player.renderer.render(frame, frame.length);
       }
     }
   }

   System.out.println("Video receive thread has exited.");
 }
}
