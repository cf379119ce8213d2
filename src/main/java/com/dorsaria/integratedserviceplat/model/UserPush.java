/*
 * Serializable holder of five string fields: a pushed message's content, record time and data
 * type, plus yhdh and key. Each is private and read or written only through a plain getter or
 * setter, with no checks or conversion.
 */
package com.dorsaria.integratedserviceplat.model;

import java.io.Serializable;

/**
 * 用户下发信息  
 */
public class UserPush implements Serializable {

	/**
	 * Fixed serial version, so serialized copies stay readable while the field set is unchanged.
	 */
	private static final long serialVersionUID = 1515507616460551610L;
	
	public static final String DBTABLE = "UserPush";
	private String yhdh;
	private String key;
	private String cnt;	//消息内容
	private String jlsj;	//记录时间
	private String sjlx;	//数据类型

	public String getCnt() {
		return cnt;
	}

	public String getJlsj() {
		return jlsj;
	}

	public String getKey() {
		return key;
	}

	public String getSjlx() {
		return sjlx;
	}


	public String getYhdh() {
		return yhdh;
	}

	public void setCnt(String cnt) {
		this.cnt = cnt;
	}
	
	public void setJlsj(String jlsj) {
		this.jlsj = jlsj;
	}
	
	public void setKey(String key) {
		this.key = key;
	}

	
	public void setSjlx(String sjlx) {
		this.sjlx = sjlx;
	}

	public void setYhdh(String yhdh) {
		this.yhdh = yhdh;
	}

	
}
