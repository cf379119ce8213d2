/*
 * Runs off the main thread: copies the URL's stream into a fixed file in the external storage
 * root, then calls activity.downloadFinished, from this thread, only when the whole copy has
 * succeeded. A failure is logged and nothing else is told.
 */
package com.selvenex.ipcam.act;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/** Downloads the new package to the SD card, then has it installed. */
final class ApkDownloadThread extends Thread {
	final CloudCenterActivity activity;
	final String url;

	ApkDownloadThread(CloudCenterActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public final void run() {
		try {
			InputStream in = new URL(url).openStream();
			// An existing file of the same name is overwritten from the start.
			OutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "tianyikandian.apk"));
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			activity.downloadFinished();
		} catch (IOException e) {
			Log.e("update", "download failed: " + url, e);
		}
	}
}
