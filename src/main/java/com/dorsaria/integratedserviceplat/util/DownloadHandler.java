/*
 * Passes download events to the listener, choosing by the downloader's data, error and progress
 * codes. It runs on the thread whose Looper was current when FileDownloader was built.
 */
package com.dorsaria.integratedserviceplat.util;

import android.os.Handler;
import android.os.Message;

class DownloadHandler extends Handler {
	final FileDownloader downloader;

	DownloadHandler(FileDownloader downloader) {
		this.downloader=downloader;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == downloader.msgData) {
			byte[] data = null;
			// Data is forwarded only when caching is on; otherwise onData gets null.
			if (downloader.cacheData && msg.obj != null)
				data = (byte[]) msg.obj;
			if (downloader.listener != null) {
				downloader.listener.onData(data);
			}
		}
		if (msg.what == downloader.msgError) {
			if (downloader.listener != null && msg.obj != null)
				downloader.listener.onError((Exception) msg.obj);
		}
		if (msg.what == downloader.msgProgress) {
			// The totals are read when the message is delivered, not when it was sent.
			if (downloader.listener != null)
				downloader.listener.onProgress(downloader.totalSize, downloader.downloaded);
		}
	}
}
