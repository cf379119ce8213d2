/*
 * Parses the cloud address once, when the class loads, into an ip, a port and an application path
 * that callers read through the getters.
 */
package com.selvenex.ipcam.act.util;

/**
 * The camera cloud's address. It is the setting ipcam.server ("ip:port/app"), by default the
 * cloud on this machine.
 */
public class ServerEndpoint {
	public static ServerEndpoint endpoint = new ServerEndpoint(System.getProperty("ipcam.server", "127.0.0.1:18083/cloud"));

	private final String ip;
	private final int port;
	private final String app;

	private ServerEndpoint(String address) {
		int colon = address.indexOf(':');
		int slash = address.indexOf('/', colon);
		ip = address.substring(0, colon);
		port = Integer.parseInt(address.substring(colon + 1, slash < 0 ? address.length() : slash));
		app = slash < 0 ? "" : address.substring(slash);
	}

	public String getIp() {
		return ip;
	}

	public int getPort() {
		return port;
	}

	/** The path of the cloud's application, starting with "/". */
	public String getApp() {
		return app;
	}
}
