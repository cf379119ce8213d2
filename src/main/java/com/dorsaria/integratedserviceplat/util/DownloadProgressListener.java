/*
 * Relays FileDownloader events to UpdateChecker's shared progress dialog. Progress updates the bar
 * and the size text, completion closes the dialog and installs the APK, and an error shows a toast
 * and finishes the activity.
 */
package com.dorsaria.integratedserviceplat.util;

import android.widget.Toast;

import com.dorsaria.integratedserviceplat.callback.ResultCallback;

class DownloadProgressListener implements ResultCallback {

	final UpdateChecker owner;

	DownloadProgressListener(UpdateChecker owner) {
		this.owner = owner;
	}

	@Override
	public void onData(byte[] data) {
		owner.progressDialog.dismiss();
		owner.installApk();

	}

	@Override
	public void onError(Exception e) {
		owner.progressDialog.dismiss();
		Toast.makeText(owner.activity, "下载出错", Toast.LENGTH_SHORT).show();
		owner.activity.finish();
	}

	@Override
	public void onProgress(int fileLength, int downLoadFileSize) {
		// For example, 2500 of 10000 gives 0.25 and 25 percent. With a total of zero or less, the
		// bar is left unchanged.
		if (fileLength > 0) {
			Double db = downLoadFileSize * 1.0 / fileLength;
			Integer percent = (Double.valueOf(db * 100)).intValue();
			owner.progressDialog.setProgress(percent);
		}

		owner.progressDialog.setMessage("文件大小: "
				+ FileDownloader.formatSize(fileLength) + "\n已下载: "
				+ FileDownloader.formatSize(downLoadFileSize));

		// Reopens the dialog if it was dismissed.
		if (!owner.progressDialog.isShowing()) {
			owner.progressDialog.show();
		}
	}
}
