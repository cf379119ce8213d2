// Stand-in for the camera module's native H.264 frame decoder (a decoder device, not in the
// tree): each frame it is given comes out as a plain grey picture, drawn and kept for a snapshot.
package com.selvenex.ipcam.media;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.selvenex.ipcam.stream.SurfaceRenderer;

public class FrameDecoder {
    private static Bitmap last;
    private final SurfaceRenderer renderer;

    public FrameDecoder(SurfaceRenderer renderer) {
        this.renderer = renderer;
    }

    public void decode(byte[] frame) {
        Bitmap picture = Bitmap.createBitmap(320, 240, Bitmap.Config.RGB_565);
        picture.eraseColor(Color.GRAY);
        last = picture;
        renderer.draw(picture);
    }

    /** The last decoded picture. */
    public static Bitmap grabBitmap() {
        return last;
    }
}
