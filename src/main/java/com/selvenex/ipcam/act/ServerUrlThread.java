/*
 * Worker thread that builds the base URL for app downloads from ServerEndpoint's ip, port and app
 * path, then runs the version check off the main thread.
 */
package com.selvenex.ipcam.act;

import com.selvenex.ipcam.act.util.AppVersionInfo;
import com.selvenex.ipcam.act.util.ServerEndpoint;

final class ServerUrlThread extends Thread {

	final CloudCenterActivity activity;

	ServerUrlThread(CloudCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// The app path is inserted as given, so it needs a leading slash for the URL to be well
		// formed.
		AppVersionInfo.baseUrl = "http://" + ServerEndpoint.endpoint.getIp() + ":" + ServerEndpoint.endpoint.getPort() + ServerEndpoint.endpoint.getApp() + "/android/";
		CloudCenterActivity.checkNewVersion(activity);
	}
}
