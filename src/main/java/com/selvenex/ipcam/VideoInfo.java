/*
 * Immutable record of one camera, built by Util.getVideoList; it is Serializable so
 * VideoMenuClickListener can pass it whole to AlarmActivity as an Intent extra.
 */
package com.selvenex.ipcam;

import java.io.Serializable;

/** One camera of the account: its name, its DDNS name and whether it is online (0: offline). */
public class VideoInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String title;
	private final String ddnsname;
	private final int status;

	public VideoInfo(String title, String ddnsname, int status) {
		this.title = title;
		this.ddnsname = ddnsname;
		this.status = status;
	}

	public String getTitle() {
		return title;
	}

	public String getDdnsname() {
		return ddnsname;
	}

	public int getStatus() {
		return status;
	}
}
