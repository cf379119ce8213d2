/*
 * Asks the cloud server through Util.call whether a camera can be armed; if so it keeps the server
 * address and DDNS name, so alarmSet can send an AlarmConfig, serialised by Util.json, for that
 * camera.
 */
package com.selvenex.ipcam;

import com.selvenex.ipcam.act.util.ServerEndpoint;

/**
 * The arming of one camera, set on the device itself, which the cloud server relays to.
 */
public class AlarmSet {
	private final String server;
	private final String ddns;

	private AlarmSet(String server, String ddns) {
		this.server = server;
		this.ddns = ddns;
	}

	/** The camera's arming, or null when the device can't be armed. */
	public static AlarmSet getAlarmSet(VideoInfo vi, ServerEndpoint endpoint) {
		String server = endpoint.getIp() + ":" + endpoint.getPort() + endpoint.getApp();
		// Only a reply of exactly "1" counts; a failed request gives "" and so null.
		return "1".equals(Util.call(server, "device/alarm", "ddns", vi.getDdnsname())) ? new AlarmSet(server, vi.getDdnsname()) : null;
	}

	/** Whether the device took the arming. */
	public boolean alarmSet(AlarmConfig config) {
		return "1".equals(Util.call(server, "device/arm", "ddns", ddns, "config", Util.json(config)));
	}
}
