/*
 * Holds a stream's state in package-visible fields for the receive thread, which is given the
 * player itself, and passes that thread's news to the UI through a Handler. start raises running
 * and then launches the thread. stop only lowers the flag and returns without waiting for the
 * thread.
 */
package com.selvenex.ipcam.stream;

import android.os.Handler;

import com.selvenex.ipcam.media.FrameDecoder;

/**
 * Shows a camera's stream: its receive thread pulls the frames from the source and has them
 * drawn. Its messages go to the handler, what 1 for an error and 0 for news, the text as obj.
 */
public class VideoPlayer {
	/**
	 * volatile because the caller's thread writes it and the receive thread reads it.
	 */
	volatile boolean running = false;
	final VideoSource source;
	final int handle;
	int frameType;
	long totalBytes;
	boolean saveEnabled = false;
	String savePath;
	FrameDecoder decoder;
	final SurfaceRenderer renderer;
	private final Handler handler;

	public VideoPlayer(VideoSource source, int handle, SurfaceRenderer renderer, Handler handler) {
		this.source = source;
		this.handle = handle;
		this.renderer = renderer;
		this.handler = handler;
	}

	public void start() {
		// Set before the thread starts, so the thread sees true from its first check.
		running = true;
		new MediaReceiveThread(this).start();
	}

	public void stop() {
		running = false;
	}

	public boolean isRunning() {
		return running;
	}

	void postMessage(boolean error, String text) {
		// error gives what 1 and news gives what 0; the text travels as the message's obj.
		handler.obtainMessage(error ? 1 : 0, text).sendToTarget();
	}

	static void finishSave(VideoPlayer player) {
		player.saveEnabled = false;
	}
}
