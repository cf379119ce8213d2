/*
 * Takes either encoded images or ready bitmaps and draws each one on a SurfaceHolder's canvas. The
 * picture is scaled to fit without cropping and centred on a black background. Each draw locks the
 * canvas and then posts it exactly once.
 */
package com.selvenex.ipcam.stream;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.SurfaceHolder;

/** Draws the camera's pictures on the player's surface, fitted to it. */
public class SurfaceRenderer {
	private final SurfaceHolder holder;

	public SurfaceRenderer(SurfaceHolder holder) {
		this.holder = holder;
	}

	/** A whole image (such as a JPEG still) of length bytes. */
	public void render(byte[] data, int length) {
		// Bytes that do not decode give null and are dropped, so the last picture drawn stays on
		// screen.
		Bitmap picture = BitmapFactory.decodeByteArray(data, 0, length);
		if (picture != null) {
			draw(picture);
		}
	}

	public void draw(Bitmap picture) {
		Canvas canvas = holder.lockCanvas();
		// lockCanvas gives null while the surface is not ready; the picture is then skipped, with
		// no canvas left to post.
		if (canvas == null) {
			return;
		}
		// Example: a 640x480 picture on a 1080x720 canvas gives min(1.6875, 1.5) = 1.5, so 960x720
		// placed at left 60, top 0.
		float scale = Math.min((float) canvas.getWidth() / picture.getWidth(), (float) canvas.getHeight() / picture.getHeight());
		int width = (int) (picture.getWidth() * scale);
		int height = (int) (picture.getHeight() * scale);
		int left = (canvas.getWidth() - width) / 2;
		int top = (canvas.getHeight() - height) / 2;
		// Black fills the bars that the fitted picture leaves beside it or above it.
		canvas.drawColor(Color.BLACK);
		canvas.drawBitmap(picture, null, new Rect(left, top, left + width, top + height), null);
		holder.unlockCanvasAndPost(canvas);
	}
}
