package com.selvenex.ipcam.act;

import com.selvenex.ipcam.act.server.AppVersionInfo;
import com.selvenex.ipcam.act.server.ServerEndpoint;

final class ServerUrlThread extends Thread {

	final CloudCenterActivity activity;

	ServerUrlThread(CloudCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		AppVersionInfo.baseUrl = "http://" + ServerEndpoint.current.getIp() + ":" + ServerEndpoint.current.getPort() + ServerEndpoint.current.getApp() + "/android/";
		CloudCenterActivity.access$2900(activity);
	}
}
