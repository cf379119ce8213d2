/*
 * Plain bean of seven String fields with getters and setters: ERRORNUMBER, FZJG, LOGINTIME,
 * LOGINTYPE, USERNAME, USERPSW and USERSJHM. It is not Serializable, and every value starts as
 * null.
 */
package com.dorsaria.integratedserviceplat.model;

public class User {

	/**
	 * ERRORNUMBER and LOGINTIME are stored as Strings, so counting or time comparisons need
	 * parsing first; a null value means the field was never set.
	 */
	private String ERRORNUMBER;
	private String FZJG;
	private String LOGINTIME;
	private String LOGINTYPE;
	private String USERNAME;
	private String USERPSW;
	private String USERSJHM;
	public String getERRORNUMBER() {
		return ERRORNUMBER;
	}
	public String getFZJG() {
		return FZJG;
	}
	public String getLOGINTIME() {
		return LOGINTIME;
	}
	public String getLOGINTYPE() {
		return LOGINTYPE;
	}
	public String getUSERNAME() {
		return USERNAME;
	}
	public String getUSERPSW() {
		return USERPSW;
	}
	public String getUSERSJHM() {
		return USERSJHM;
	}
	public void setERRORNUMBER(String eRRORNUMBER) {
		ERRORNUMBER = eRRORNUMBER;
	}
	public void setFZJG(String fZJG) {
		FZJG = fZJG;
	}
	public void setLOGINTIME(String lOGINTIME) {
		LOGINTIME = lOGINTIME;
	}
	public void setLOGINTYPE(String lOGINTYPE) {
		LOGINTYPE = lOGINTYPE;
	}
	public void setUSERNAME(String uSERNAME) {
		USERNAME = uSERNAME;
	}
	public void setUSERPSW(String uSERPSW) {
		USERPSW = uSERPSW;
	}
	public void setUSERSJHM(String uSERSJHM) {
		USERSJHM = uSERSJHM;
	}
	
}
