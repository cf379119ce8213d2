/*
 * Rendering loop that, while playing, pulls RGB 565 frames from the native player, wraps each in a
 * bitmap of the video size, scales it by the activity's scaleMode and draws it to the surface.
 * Empty reads sleep 100 ms and, once stopRequested is set, mark video as stopped for
 * StateMonitorThread. The flag is also set when the loop exits.
 */
package com.selvenex.ipcam.act;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.SurfaceHolder;

import com.selvenex.ipcam.mediaplayer.JNIMediaPlayer;

import java.nio.ByteBuffer;

final class VideoRenderThread extends Thread {
	final VideoPlayerActivity activity;
	private boolean running = true;

	VideoRenderThread(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	public final void requestStop() {
		running = false;
	}

	@Override
	public final void run() {
		while (running) {
			if (!activity.playing) {
				try {
					sleep(300);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				continue;
			}

			byte[] data = JNIMediaPlayer.videoRender();
			if (data != null && data.length != 0) {
				//转码操作
				Bitmap bmp = Bitmap.createBitmap(activity.videoWidth, activity.videoHeight, Bitmap.Config.RGB_565);
				bmp.copyPixelsFromBuffer(ByteBuffer.wrap(data));		    	

				//显示处理
				int width = activity.surfaceWidth;
				int height = activity.surfaceHeight;
				SurfaceHolder surface = activity.surfaceHolder;
				int scaleMethod = activity.scaleMode;
				if (bmp != null) {
					//按照指定尺寸，把bmp缩放
					int bw = bmp.getWidth();
					int bh = bmp.getHeight();
					Matrix matrix = new Matrix();
					switch (scaleMethod) {
					case 0:
						// 不缩放，超出界面的部分裁掉
						if (width < bw) {
							bw = width;
						}
						if (height < bh) {
							bh = height;
						}
						matrix.postScale(1.0f, 1.0f);
						Bitmap tempBmp = Bitmap.createBitmap(bmp, 0, 0, bw, bh, matrix, true);
						bmp.recycle();
						bmp = tempBmp;
						break;
					case 1:
						// 按高度保持宽高比，宽度不超过界面
						float scaleR = (float)bw / bh;
						int dw = (int) (scaleR * height);
						if (dw > width) {
							dw = width;
						}
						matrix.postScale((float)dw / bw, (float)height / bh);
						tempBmp = Bitmap.createBitmap(bmp, 0, 0, bw, bh, matrix, true);
						bmp.recycle();
						bmp = tempBmp;
						break;
					case 2:
						// Mode 2 stretches to exactly the surface size and skips the copy when the
						// sizes already match.
						if ((width != bw) || (height != bh)) {
							matrix.postScale((float)width / bw , (float)height / bh);
							tempBmp = Bitmap.createBitmap(bmp, 0, 0, bw, bh, matrix, true);
							bmp.recycle();
							bmp = tempBmp;
						}
						break;
					default: 
						// Any other mode draws nothing for this frame.
						bmp = null;
					break;
					}

					if (bmp != null) {
						//获取bmp的大小
						bw = bmp.getWidth();
						bh = bmp.getHeight();
						int dx = 0;
						int dy = 0;
						Canvas canvas = null;
						synchronized (surface) {
							canvas = surface.lockCanvas();
						}
						if (canvas != null) {
							//显示bmp
							switch (scaleMethod) {
							case 0:
							case 1:
								// The frame is centered on a black clear, so margins left by
								// cropping or aspect fitting are black; mode 1's 960×720 on
								// 1280×720 gives dx = 160 and dy = 0.
								dx = (width - bw) / 2;
								dy = (height - bh) / 2;
								canvas.drawColor(Color.argb(255, 0, 0, 0));
								canvas.drawBitmap(bmp, dx, dy, null);
								break;
							case 2:
								canvas.drawBitmap(bmp, 0, 0, null);
								break;
							}
							// The frame is posted only when a canvas was obtained; a null canvas
							// drops it.
							surface.unlockCanvasAndPost(canvas);
						}
						// The frame's bitmap is recycled every iteration, and the source bitmap
						// was already recycled wherever a scaled copy replaced it.
						bmp.recycle();
					}
				}
			}
			else {
				if (activity.stopRequested) {
					activity.videoStopped = true;
				}
				try {
					sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				continue;
			}
		}
		activity.videoStopped = true;
	}
}
