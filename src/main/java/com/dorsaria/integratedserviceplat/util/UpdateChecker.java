/*
 * Runs the startup version check. startCheck sends the installed version name and a locally stored
 * region code to the server. UpdateCheckCallback then either opens the update dialog or, when
 * versions match, clears outdated databases and opens the login screen. Choosing update starts a
 * FileDownloader into apkPath, whose listener drives the shared progressDialog and calls
 * installApk on completion. versionInfo is set by the callback and must exist before
 * clearOutdatedDatabases or installApk runs. The helper classes reach gson, activity,
 * progressDialog and versionInfo through package access.
 */
package com.dorsaria.integratedserviceplat.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Handler;
import android.os.Process;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.IntegratedApp;
import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.activitys.LoginActivity;
import com.dorsaria.integratedserviceplat.database.CodeDao;
import com.dorsaria.integratedserviceplat.database.UserDao;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.model.User;
import com.google.gson.Gson;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class UpdateChecker {
	/**
	 * 本地最后登录的用户
	 */
	private User currentUser;
    /**
	 * 地区编码
	 */
	private String orgCode;
	/**
	 * 本地保存用户表
	 */
	private UserDao localUserStore;

	Gson gson;
	Activity activity;
	private Handler handler = new Handler();

	private long startMillis = 0;
	private long endMillis = 0;
	private boolean updateFlag = false;
	/**
	 * downloadApk writes to this path and installApk reads from it.
	 */
	private String apkPath = ExternalStorage.path
			+ "/integratedservice/"
			+ "IntegratedServicePlat.apk";
	/**
	 * Holds the first row of the server reply, set by UpdateCheckCallback. It is null until then.
	 */
	Map<String, String> versionInfo;
	ProgressDialog progressDialog;

	public UpdateChecker(Activity activity) {
		this.activity = activity;
		gson = new Gson();
		// One dialog serves the whole flow. InstallClickListener and DownloadProgressListener
		// reset, show and dismiss it.
		progressDialog = new ProgressDialog(activity);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
	}

	/**
	 * Throws NameNotFoundException. requestVersionCheck replaces it with a placeholder, and
	 * UpdateCheckCallback catches it and finishes the activity.
	 */
	final String getVersionName() throws PackageManager.NameNotFoundException {
		PackageInfo pi = activity.getPackageManager().getPackageInfo(
				activity.getPackageName(), 0);
		return pi.versionName;
	}

	/**
	 * 向服务器请求版本信息
	 */
	private void requestVersionCheck() {
		ServiceObj serviceObj = new ServiceObj();
		Map<String, String> params = new HashMap<String, String>();

		List<User> localData=null;
		this.localUserStore = new UserDao(activity);
		localData=localUserStore.queryAllUsers();
		
		// Picks the stored user with the latest LOGINTIME, compared through DateUtils.isBefore.
		// With no stored users, currentUser stays unset.
		int indexOfMaxTime = 0;
		String maxDate = null;
		if (localData != null && localData.size() >= 1) {
			for (int i = 0; i < localData.size(); i++) {
				User currentRecord = localData.get(i);
				if (maxDate == null) {
					maxDate = currentRecord.getLOGINTIME();
				} else {
					if (DateUtils.isBefore(maxDate,currentRecord.getLOGINTIME())) {
						maxDate = currentRecord.getLOGINTIME();
						indexOfMaxTime = i;
					}
				}

			}
			this.currentUser = localData.get(indexOfMaxTime);
		}
		
		/**取本地存储的地区编码*/
		CodeDao localCodeStore = new CodeDao(activity);
		orgCode= localCodeStore.queryRandomCode();
		localCodeStore.close();
		
		try {
			// If the installed version cannot be read, placeholder text is sent so the request
			// still goes out.
			params.put("MYVERSION", getVersionName());
		} catch (Exception e) {
			params.put("MYVERSION", "未取到版本");
		}
		String inPara = gson.toJson(params);

		// The region code travels in curFzjg. The reply arrives at UpdateCheckCallback.
		serviceObj.functionId = "RES_C001";
		serviceObj.sendData = inPara;
		serviceObj.curFzjg=orgCode;

		ServiceCall serviceCall = new ServiceCall(activity, serviceObj, 2);
		serviceCall.setCallback(new UpdateCheckCallback(this));
		serviceCall.start();
	}

	final void exitToLogin() {
		openLoginScreen();
	}

	private void openLoginScreen() {
		Intent intent = new Intent();
		intent.setClass(activity, LoginActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

	final void clearOutdatedDatabases() {
		String versionId = versionInfo.get("VERSIONID");
		String local = getSavedDbVersion();

		// Deletions run at most once per server version, because the saved dbversion is updated
		// afterwards. getSavedDbVersion defaults to "", so a first run with a non-empty VERSIONID
		// always proceeds. A null VERSIONID throws here.
		if (versionId.equals(local)) {
			return;
		}
		String flag = versionInfo.get("ISCLEARCODE");
		if ("1".equals(flag)) {
			// getFileStreamPath resolves the name inside the app's private files directory.
			File databaseFile = activity.getFileStreamPath("ispcode.db3");
			if (databaseFile.exists()) {
				databaseFile.delete();
			}
		}

		flag = versionInfo.get("ISCLEARBIZ");
		if ("1".equals(flag)) {
			File databaseFile = activity.getFileStreamPath("isp.db3");
			if (databaseFile.exists()) {
				databaseFile.delete();
			}
		}
		// The version is recorded even when neither flag is "1", so later calls for this version
		// return early.
		saveDbVersion();
	}

	/**
	 * 将服务器返回的版本号保存到本地
	 */
	private void saveDbVersion() {
		SharedPreferences shared = activity.getSharedPreferences("version", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = shared.edit();
		shared.edit().putString("dbversion", versionInfo.get("VERSIONID"))
				.commit();
		editor.commit();
	}

	private String getSavedDbVersion() {
		SharedPreferences prefs = activity.getSharedPreferences("version", Context.MODE_PRIVATE);
		return prefs.getString("dbversion", "");
	}

	/**
	 * 取得本地保存用户表
	 */
	public UserDao getLocalUserStore() {
		// Returns null until requestVersionCheck has run.
		return localUserStore;
	}

	void downloadApk(String url) {
		// apkPath is under external storage, so without a mounted card the download is abandoned
		// and the activity finished.
		if (!AppUtils.isSdCardMounted()) {
			progressDialog.dismiss();
			Toast.makeText(activity, "存储设备没有正确加载,无法下载文件!",
					Toast.LENGTH_SHORT).show();
			activity.finish();

		} else {
			FileDownloader fileDownloader = new FileDownloader(activity, url,
					apkPath, 6);
			fileDownloader.cacheData = false;
			fileDownloader.setListener(new DownloadProgressListener(this));
			fileDownloader.startDownload();
		}
	}

	public void showUpdateDialog(final String appUrl, String description) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity)
				.setIcon(R.drawable.ic_launcher).setTitle("系统更新")
				.setMessage(description)
				.setNegativeButton("取消", new CancelClickListener(this))
				.setPositiveButton("更新", new InstallClickListener(this, appUrl));

		// Cancel finishes the activity; update starts the download from appUrl.
		alertDialog.show();
	}

	public void startCheck() {
		requestVersionCheck();
	}

	void installApk() {
		// The signature check comes first, so an archive that fails it never reaches the
		// installer.
		if (!hasSameSignature(apkPath)) {
			Toast.makeText(activity, "安装包校验失败,无法安装!",
					Toast.LENGTH_SHORT).show();
			activity.finish();
			return;
		}
		Intent intent = new Intent();
		// NEW_TASK lets the installer start outside this app's task, which is torn down below.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(apkPath)),
				"application/vnd.android.package-archive");
		activity.startActivity(intent);
		// Runs before killProcess, because nothing after that call executes.
		clearOutdatedDatabases();
		IntegratedApp.getInstance().finishAllActivities();
		Process.killProcess(Process.myPid());
	}

	/**
	 * 校验安装包与当前应用的包名及签名是否一致
	 */
	private boolean hasSameSignature(String archivePath) {
		PackageManager pm = activity.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(archivePath,
				PackageManager.GET_SIGNATURES);
		// An unreadable archive, one without signatures, or one with another package name fails at
		// once.
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0
				|| !activity.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(
					activity.getPackageName(), PackageManager.GET_SIGNATURES);
			// Compares signature sets, so order is ignored but the sets must be equal.
			return installed.signatures != null
					&& new HashSet<Signature>(Arrays.asList(installed.signatures))
							.equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
