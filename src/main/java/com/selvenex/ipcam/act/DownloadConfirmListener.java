/*
 * Confirm handler for the update prompt that creates a spinner-style progress dialog on the
 * activity and starts downloading the apk from the current base URL.
 */
package com.selvenex.ipcam.act;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.selvenex.ipcam.act.util.AppVersionInfo;

final class DownloadConfirmListener implements DialogInterface.OnClickListener {

	final CloudCenterActivity activity;

	DownloadConfirmListener(CloudCenterActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// The dialog is only created and configured here; this method does not show it.
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setTitle("正在下载");
		activity.progressDialog.setMessage("请稍候...");
		activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// The URL is built from AppVersionInfo.baseUrl, which ServerUrlThread assigns before it
		// runs the version check.
		activity.downloadApk(AppVersionInfo.baseUrl + "tianyikandian.apk");
	}
}
