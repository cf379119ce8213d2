// Stand-in for the camera SDK's frame source (native, not in the tree): it reaches a camera
// through its DDNS server's relay (HTTP on the SDK's port 18083) and hands on one frame a call,
// paced at five a second, as the camera sends it (here a JPEG still).
package com.selvenex.ipcam.stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class VideoSource {
    private static final int PORT = 18083;
    private static final long FRAME_MS = 200;
    private final List<String> cameras = new ArrayList<>();
    private long nextFrame;

    /** A handle for the camera's stream, or -1 when the camera can't be reached. */
    public synchronized int Connect(String server, String camera, String serial) {
        try {
            String url = "http://" + server + ":" + PORT + "/cloud/device/frame?ddns=" + URLEncoder.encode(camera, "UTF-8")
                    + "&sn=" + URLEncoder.encode(serial, "UTF-8");
            if (fetch(url) == null) {
                return -1;
            }
            cameras.add(url);
            return cameras.size() - 1;
        } catch (IOException e) {
            return -1;
        }
    }

    /** The camera's next frame, or null when it sends none. */
    public byte[] GetVideoData(int handle) {
        String url;
        synchronized (this) {
            url = cameras.get(handle);
        }
        try {
            Thread.sleep(Math.max(0, nextFrame - System.currentTimeMillis()));
            nextFrame = System.currentTimeMillis() + FRAME_MS;
            return url == null ? null : fetch(url);
        } catch (IOException | InterruptedException e) {
            return null;
        }
    }

    public synchronized void Disconnect(int handle) {
        cameras.set(handle, null);
    }

    private static byte[] fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(3000);
        if (connection.getResponseCode() != 200) {
            return null;
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            in.transferTo(frame);
            return frame.toByteArray();
        }
    }
}
