/*
 * Each surface view owns a Holder whose picture is a bitmap the app draws on through lockCanvas.
 * Attaching posts the creation, so it runs after layout has given the view its size. Detaching
 * tells the callbacks the surface is gone and then drops the picture. Every access to the picture
 * goes through the holder's lock.
 */
package com.dorsaria.integratedserviceplat.start;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowView;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's surfaces: once a surface view is in a window and laid out, its holder gets a picture
 * of the view's size to draw on and tells its callbacks; the host shows what was drawn last.
 */
@Implements(SurfaceView.class)
public class PhoneSurfaceView extends ShadowView {
    @RealObject
    private SurfaceView real;
    final Holder holder = new Holder();

    @Implementation
    protected SurfaceHolder getHolder() {
        return holder;
    }

    @Implementation
    protected void onAttachedToWindow() {
        // Width and height are read inside the posted task rather than now, since before layout
        // they are 0 and would leave no picture.
        real.post(() -> holder.create(real.getWidth(), real.getHeight()));
    }

    @Implementation
    protected void onDetachedFromWindow() {
        holder.destroy();
    }

    /** Clears its place in the window, through which the surface under the window shows. */
    @Implementation
    protected void dispatchDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }

    static class Holder implements SurfaceHolder {
        private final List<Callback> callbacks = new ArrayList<>();
        private Bitmap picture;
        private Canvas canvas;
        /** How many pictures were posted. */
        int frames;

        synchronized Bitmap picture() {
            return picture;
        }

        void create(int width, int height) {
            synchronized (this) {
                // A zero or negative size gives no picture, yet the callbacks are still told of a
                // surface of that size; lockCanvas then returns null.
                picture = width > 0 && height > 0 ? Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888) : null;
            }
            // Callbacks are iterated over a copy, so one may add or remove callbacks while it is
            // being told.
            for (Callback callback : new ArrayList<>(callbacks)) {
                callback.surfaceCreated(this);
                // surfaceChanged always follows surfaceCreated and reports RGBA_8888 with the
                // view's size.
                callback.surfaceChanged(this, PixelFormat.RGBA_8888, width, height);
            }
        }

        void destroy() {
            // Callbacks hear of the destruction while the picture still exists, so a draw made
            // from the callback still gets a canvas.
            for (Callback callback : new ArrayList<>(callbacks)) {
                callback.surfaceDestroyed(this);
            }
            synchronized (this) {
                picture = null;
            }
        }

        @Override
        public void addCallback(Callback callback) {
            callbacks.add(callback);
        }

        @Override
        public void removeCallback(Callback callback) {
            callbacks.remove(callback);
        }

        @Override
        public boolean isCreating() {
            return false;
        }

        @Override
        public void setType(int type) {
        }

        @Override
        public void setFixedSize(int width, int height) {
        }

        @Override
        public void setSizeFromLayout() {
        }

        @Override
        public void setFormat(int format) {
        }

        @Override
        public void setKeepScreenOn(boolean screenOn) {
        }

        @Override
        public synchronized Canvas lockCanvas() {
            // The canvas draws straight into the picture, so strokes show even before
            // unlockCanvasAndPost; each lock makes a new canvas.
            canvas = picture == null ? null : new Canvas(picture);
            return canvas;
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            // The dirty rectangle is ignored, so the whole picture can be drawn.
            return lockCanvas();
        }

        @Override
        public synchronized void unlockCanvasAndPost(Canvas posted) {
            // Posting only counts frames, since the picture already holds what was drawn.
            frames++;
        }

        @Override
        public synchronized Rect getSurfaceFrame() {
            return picture == null ? new Rect() : new Rect(0, 0, picture.getWidth(), picture.getHeight());
        }

        @Override
        public Surface getSurface() {
            return null;
        }
    }
}
