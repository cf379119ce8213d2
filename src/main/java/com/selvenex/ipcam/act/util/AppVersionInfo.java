/*
 * Reads the running app's own version code and name from the package manager, giving 0 or "" when
 * the package cannot be found. It also holds one shared base URL, which stays null until some code
 * assigns it.
 */
package com.selvenex.ipcam.act.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppVersionInfo {
	/** Where the cloud keeps ver.json and the package, once its address is known. */
	public static String baseUrl;

	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
