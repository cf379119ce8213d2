/*
 * Status object pairing a Code string with a Message string; successCode "0" and errorCode "1" are
 * the two code values defined here.
 */
package com.dorsaria.integratedserviceplat.model;

public class Result {

	private String Code;
	private String Message;
	/**
	 * Codes are Strings, so compare them with equals rather than ==; Code is null until setCode is
	 * called.
	 */
	public static final String successCode = "0";
	public static final String errorCode = "1";
	public String getCode() {
		return Code;
	}
	public String getMessage() {
		return Message;
	}

	public void setCode(String code) {
		Code = code;
	}
	public void setMessage(String message) {
		Message = message;
	}
	
}
