/*
 * Holds an arming status and a 7 by 24 grid of hours, all false at first; Util writes it to and
 * reads it from JSON.
 */
package com.selvenex.ipcam;

/**
 * A camera's arming: -1 off, 0 armed, 1 armed on a weekly schedule, the hours of each day (0 to
 * 6) that it covers.
 */
public class AlarmConfig {
	private int status = -1;
	private final boolean[][] scheduled = new boolean[7][24];

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public boolean isScheduled(int day, int hour) {
		// day must be 0 to 6 and hour 0 to 23, or the array access throws
		// ArrayIndexOutOfBoundsException.
		return scheduled[day][hour];
	}

	public void setScheduled(int day, int hour, boolean on) {
		scheduled[day][hour] = on;
	}
}
