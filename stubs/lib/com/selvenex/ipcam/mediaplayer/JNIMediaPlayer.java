// Stand-in for the camera module's native media player (a decoder and renderer device; its
// library is not in the tree). It opens the URL's server and plays a made-up clip: RGB565 frames
// of the size it reports, 16-bit mono PCM with its three format fields, for its duration in
// seconds (the URL's "duration" parameter, else 60), on a clock that pauses and seeks.
package com.selvenex.ipcam.mediaplayer;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

public class JNIMediaPlayer {
    private static final int WIDTH = 320;
    private static final int HEIGHT = 240;
    private static final int FRAME_MS = 200;
    private static final int SOUND_MS = 100;
    private static final int SAMPLE_RATE = 8000;

    private static int duration;
    private static long played;
    private static long resumedAt = -1;
    private static long nextFrame;
    private static long nextSound;
    private static boolean stopped = true;

    /** 0 when the URL's server answers, below 0 when it can't be played. */
    public static synchronized int playerInit(String url) {
        try {
            URI uri = new URI(url);
            int port = uri.getPort() > 0 ? uri.getPort() : "rtsp".equals(uri.getScheme()) ? 554 : 80;
            Socket socket = new Socket();
            socket.connect(new InetSocketAddress(uri.getHost(), port), 2000);
            socket.close();
            String query = uri.getQuery() == null ? "" : uri.getQuery();
            duration = query.matches("(.*&)?duration=\\d+(&.*)?") ? Integer.parseInt(query.replaceAll("(.*&)?duration=(\\d+).*", "$2")) : 60;
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    public static synchronized int playerStart() {
        played = 0;
        nextFrame = 0;
        nextSound = 0;
        resumedAt = System.currentTimeMillis();
        stopped = false;
        return 0;
    }

    public static int getVideoWidth() {
        return WIDTH;
    }

    public static int getVideoHeight() {
        return HEIGHT;
    }

    /** In seconds. */
    public static synchronized int getDuration() {
        return duration;
    }

    /** In seconds. */
    public static synchronized int getCurrentPosition() {
        return (int) Math.min(duration, clock() / 1000);
    }

    public static synchronized int playerIsStop() {
        return stopped || clock() >= duration * 1000L ? 1 : 0;
    }

    public static synchronized int playerPause() {
        played = clock();
        resumedAt = -1;
        return 0;
    }

    public static synchronized int playerResume() {
        resumedAt = System.currentTimeMillis();
        return 0;
    }

    public static synchronized int playerSeek(int seconds) {
        played = Math.max(0, Math.min(duration, seconds)) * 1000L;
        resumedAt = resumedAt < 0 ? -1 : System.currentTimeMillis();
        nextFrame = played;
        nextSound = played;
        return 0;
    }

    public static synchronized int playerStop() {
        stopped = true;
        resumedAt = -1;
        return 0;
    }

    /** The frame whose time has come (bars that move with the clock), else null. */
    public static synchronized byte[] videoRender() {
        long now = clock();
        if (playerIsStop() != 0 || now < nextFrame) {
            return null;
        }
        nextFrame = now + FRAME_MS;
        byte[] frame = new byte[WIDTH * HEIGHT * 2];
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                int bar = (int) ((x + now / 20) / 40 % 8);
                int pixel = ((bar & 1) != 0 ? 0xF800 : 0) | ((bar & 2) != 0 ? 0x07E0 : 0) | ((bar & 4) != 0 ? 0x001F : 0);
                frame[(y * WIDTH + x) * 2] = (byte) pixel;
                frame[(y * WIDTH + x) * 2 + 1] = (byte) (pixel >> 8);
            }
        }
        return frame;
    }

    /** The sound whose time has come (a quiet tone), else null; the format fields are little-endian ints. */
    public static synchronized byte[] audioRender(byte[] sampleRate, int rateSize, byte[] channels, int channelsSize,
            byte[] format, int formatSize) {
        long now = clock();
        if (playerIsStop() != 0 || now < nextSound) {
            return null;
        }
        nextSound = now + SOUND_MS;
        put(sampleRate, SAMPLE_RATE);
        put(channels, 1);
        put(format, 1);
        byte[] sound = new byte[SAMPLE_RATE * SOUND_MS / 1000 * 2];
        for (int i = 0; i < sound.length / 2; i++) {
            short sample = (short) (800 * Math.sin(2 * Math.PI * 440 * i / SAMPLE_RATE));
            sound[2 * i] = (byte) sample;
            sound[2 * i + 1] = (byte) (sample >> 8);
        }
        return sound;
    }

    private static void put(byte[] to, int value) {
        for (int i = 0; i < 4; i++) {
            to[i] = (byte) (value >> (8 * i));
        }
    }

    private static long clock() {
        return played + (resumedAt < 0 ? 0 : System.currentTimeMillis() - resumedAt);
    }
}
