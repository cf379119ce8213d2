/*
 * Starts the APK download when the update button is pressed. It first resets the shared progress
 * dialog to an empty horizontal 0–100 bar, which DownloadProgressListener then fills with whole
 * percentages.
 */
package com.dorsaria.integratedserviceplat.util;

import android.app.ProgressDialog;
import android.content.DialogInterface;

class InstallClickListener implements DialogInterface.OnClickListener {

	final UpdateChecker owner;

	private final String appUrl;

	InstallClickListener(UpdateChecker owner, String appUrl) {
		this.owner = owner;
		this.appUrl = appUrl;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.progressDialog.setMessage("开始下载...");
		owner.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		owner.progressDialog.setMax(100); // 设置进度条的最大值
		owner.progressDialog.setProgress(0); // 设置当前进度值
		if (!owner.progressDialog.isShowing()) {
			owner.progressDialog.show();
		}
		owner.downloadApk(appUrl);
	}
}
