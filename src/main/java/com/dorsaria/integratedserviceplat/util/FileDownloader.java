/*
 * Configures and starts a download. startDownload reports the initial progress, creates the parent
 * directory of the save path and starts a DownloadTask. The worker threads update the
 * package-visible downloaded and totalSize fields and post message codes to the handler. The
 * handler then calls the listener on the Looper thread that was current when this object was
 * constructed.
 */
package com.dorsaria.integratedserviceplat.util;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.dorsaria.integratedserviceplat.callback.ResultCallback;

import java.io.File;
import java.text.DecimalFormat;

public class FileDownloader {
	protected static Context appContext ;
	int downloaded = 0;
	int totalSize = 0;
	private int threadCount = 5;
	String url = "";
	private String savePath = "";
	/**
	 * These message codes are matched by DownloadHandler in separate checks, so they must stay
	 * distinct.
	 */
	int msgData = 1;
	int msgError = 2;
	int msgProgress = 3;
	public boolean cacheData = true;
	ResultCallback listener = null;

	// 定义一个Handler对象用来将下载线程的数据传给主线程
	Handler handler = new DownloadHandler(this);

	public void startDownload() {
		if (this.listener != null)
			listener.onProgress(this.totalSize, this.downloaded);
		if (this.threadCount < 1)
			this.threadCount = 5;
		try {
			// A save path without a slash makes substring throw. That is caught and reported
			// through onError, and no download starts.
			String dir = savePath.substring(0, savePath.lastIndexOf("/"));
			File f = new File(dir);
			if (!f.exists()) {
				f.mkdirs();
			}
		} catch (Exception ex) {
			Log.e("MapDownloader.download()", "Error：" + ex.getMessage());
			if (this.listener != null)
				listener.onError(ex);
			return;
		}
		// 启动下载线程
		DownloadTask dt = new DownloadTask(this, url, this.threadCount,
				this.savePath);
		dt.setName("Thread(downloadTask)(" + url + ")");
		dt.start();
	}

	public FileDownloader(Context context,String url, String fileSavePath, int threadCount) {
		appContext = context;
		this.url = url;
		this.savePath = fileSavePath;
		if (threadCount > 0)
			this.threadCount = threadCount;
	}

	/**
	 * Picks the largest unit that stays below 1024: 1536 gives "1.50 KB". Sizes under 1024 print
	 * as a double, for example "512.0 B".
	 */
	public static String formatSize(int size) {
		double kiloByte = size / 1024.0;
		double megaByte = kiloByte / 1024.0;
		double gigaByte = megaByte / 1024.0;
		double teraBytes = gigaByte / 1024.0;
		String result = "";
		DecimalFormat format = new DecimalFormat("0.00");
		if (size < 1024) {
			result = String.valueOf((double) size) + " B";
		} else if (kiloByte < 1024) {
			result = String.valueOf(format.format(kiloByte)) + " KB";
		} else if (megaByte < 1024) {
			result = String.valueOf(format.format(megaByte)) + " MB";
		} else if (gigaByte < 1024) {
			result = String.valueOf(format.format(gigaByte)) + " GB";
		} else {
			result = String.valueOf(format.format(teraBytes)) + " TB";
		}
		return result;
	}
	
    public void setListener(ResultCallback listener) {
		this.listener = listener;
    }
}
