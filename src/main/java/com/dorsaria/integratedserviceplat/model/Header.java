/*
 * Mutable bean of ten strings, among them a login user, a name, a password, a request IP and a
 * verification code. Each field has a getter and a setter that store and return the value
 * unchanged, with no checks or conversion. The class is not Serializable, and every field stays
 * null until its setter is called.
 */
package com.dorsaria.integratedserviceplat.model;

public class Header {

	/**
	 * BZ and its accessors are declared ahead of the other fields; this order has no effect on
	 * behaviour.
	 */
	private String BZ;

	public String getBZ() {
		return BZ;
	}

	public void setBZ(String bZ) {
		BZ = bZ;
	}

	private String Fzjg;

	private String Gnid;

	private String LoginUser;

	private String Name;

	private String PassWord;

	private String RequestIP;

	private String Sfzmhm;

	private String Sjhm;

	private String VerificationCode;

	/**
	 * Under JavaBeans naming, getFzjg and setFzjg give the property fzjg, while getBZ keeps the
	 * name BZ because its first two letters are capitals.
	 */
	public String getFzjg() {
		return Fzjg;
	}

	public void setFzjg(String fzjg) {
		Fzjg = fzjg;
	}

	public String getGnid() {
		return Gnid;
	}

	public void setGnid(String gnid) {
		Gnid = gnid;
	}

	public String getLoginUser() {
		return LoginUser;
	}

	public void setLoginUser(String loginUser) {
		LoginUser = loginUser;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getPassWord() {
		return PassWord;
	}

	public void setPassWord(String passWord) {
		PassWord = passWord;
	}

	public String getRequestIP() {
		return RequestIP;
	}

	public void setRequestIP(String requestIP) {
		RequestIP = requestIP;
	}

	public String getSfzmhm() {
		return Sfzmhm;
	}

	public void setSfzmhm(String sfzmhm) {
		Sfzmhm = sfzmhm;
	}

	public String getSjhm() {
		return Sjhm;
	}

	public void setSjhm(String sjhm) {
		Sjhm = sjhm;
	}

	public String getVerificationCode() {
		return VerificationCode;
	}

	public void setVerificationCode(String verificationCode) {
		VerificationCode = verificationCode;
	}

}
