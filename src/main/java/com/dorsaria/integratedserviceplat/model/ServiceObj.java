/*
 * Mutable carrier with public fields; sendData and resultData start empty, and status starts at 1.
 */
package com.dorsaria.integratedserviceplat.model;

public class ServiceObj {
	public String functionId;
	public String curFzjg;
	public String sendData = "";
	public int status = 1;
	public String resultData = "";
}
