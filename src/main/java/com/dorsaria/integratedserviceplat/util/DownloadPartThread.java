/*
 * Downloads one inclusive byte range of a URL into its place in a shared file. It tracks the bytes
 * counted toward that range so DownloadTask can poll progress and completion.
 */
package com.dorsaria.integratedserviceplat.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;

class DownloadPartThread extends Thread {
	final FileDownloader downloader;

	private int startPos;
	private int endPos;
	private int currentPos;
	private URL url;
	private boolean finished = false;
	/**
	 * Set when the part fails. DownloadTask rethrows it after every part reports finished.
	 */
	Exception error;
	private int progress = 0;
	private File file;

	public DownloadPartThread(FileDownloader downloader,URL url, File file, int startPos, int endPos) {
		this.downloader=downloader;
		this.url = url;
		this.file = file;
		this.startPos = startPos;
		this.currentPos = startPos;
		this.endPos = endPos;
	}

	public boolean isFinished() {
		return finished;
	}

	public int getProgress() {
		return progress;
	}

	@Override
	public void run() {
		BufferedInputStream bis = null;
		RandomAccessFile fos = null;
		byte[] buffer = new byte[1024];
		try {
			URLConnection conn = url.openConnection();
			conn.setAllowUserInteraction(true);
			// Requests only this part's range. Each part opens the file itself and seeks to
			// startPos, so the parts write to separate regions.
			conn.setRequestProperty("Range", "bytes=" + startPos + "-" + endPos);
			fos = new RandomAccessFile(file, "rw");
			fos.seek(startPos);
			bis = new BufferedInputStream(conn.getInputStream());
			while (currentPos <= endPos) {
				int len = bis.read(buffer, 0, 1024);
				if (len == -1) {
					break;
				}
				fos.write(buffer, 0, len);
				currentPos = currentPos + len;
				// Counts only bytes up to endPos. For range 0-99 and a 1024-byte read, currentPos
				// becomes 1024 and progress grows by 1024 - 925 + 1 = 100.
				if (currentPos > endPos) {
					progress = len - (currentPos - endPos) + 1+progress;
				} else {
					progress = len + progress;
				}
			}
			bis.close();
			fos.close();
			this.finished = true;
		} catch (Exception e) {
			System.out.println(this.getName() + " Error:" + e.getMessage());
			// Set on error too, so the polling loop in DownloadTask stops waiting for this part;
			// the error is kept, so the task reports it instead of success.
			this.error = e;
			this.finished = true;
		}
	}
}
