/*
 * Closes the download progress dialog, then starts installing the downloaded apk on the
 * CloudCenterActivity.
 */
package com.selvenex.ipcam.act;

final class ProgressDismissRunnable implements Runnable {
	
	final CloudCenterActivity activity;
	
	ProgressDismissRunnable(CloudCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		//关闭进度条
		activity.progressDialog.cancel();
		//安装
		activity.installApk();
	}

}
