/*
 * Plain bean of a camera's connection details; MediaFetchWrap's monitor task passes
 * cameraserverurl, camerain and camerasn, in that order, to VideoSource.Connect.
 */
package com.dorsaria.integratedserviceplat.model;

/** A DDNS camera: its number, its DDNS server and its serial. */
public class CameraInfo {
	private String camerain;
	private String cameraserverurl;
	private String camerasn;

	public String getCamerain() {
		return camerain;
	}

	public void setCamerain(String camerain) {
		this.camerain = camerain;
	}

	public String getCameraserverurl() {
		return cameraserverurl;
	}

	public void setCameraserverurl(String cameraserverurl) {
		this.cameraserverurl = cameraserverurl;
	}

	public String getCamerasn() {
		return camerasn;
	}

	public void setCamerasn(String camerasn) {
		this.camerasn = camerasn;
	}
}
