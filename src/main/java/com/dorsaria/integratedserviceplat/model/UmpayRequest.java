/*
 * Serializable bean for a payment request, holding one private String per request parameter plus
 * SIGN, each with a plain getter and setter. Public static Strings declared alongside them give
 * file names, parameter keys and the values allowed for those keys. Several keys equal the names
 * of private fields, for example CPMS is "PRODUCTDESC" and GNM is "MCODE". Nothing here builds,
 * validates or signs a request.
 */
package com.dorsaria.integratedserviceplat.model;

import java.io.Serializable;

public class UmpayRequest implements Serializable{

	private static final long serialVersionUID = -7605794689313330953L;
	/**
	 * keyDir and certDir hold bare file names with no directory part. They are static and not
	 * final, so assigning either one changes it for every instance and thread, and static fields
	 * are never written out when an instance is serialized.
	 */
	public static String keyDir="testMer.key.der";
	public static String certDir="testMer.cert.crt";
	/**
	 * These keys are not final either; CPMS, CPID, CPMC, SJHM and GNM hold the strings
	 * PRODUCTDESC, PRODUCTID, PRODUCTNAME, MOBILEID and MCODE, which match the private fields of
	 * the same names.
	 */
	public static String CPMS = "PRODUCTDESC";
	public static String CPID = "PRODUCTID";
	public static String CPMC = "PRODUCTNAME";
	public static String SJHM = "MOBILEID";
	public static String GNM = "MCODE";
	/**
	 * JYLX is the key, and JYLX_VEH, JYLX_DRV and JYLX_VIO are its three values, the single
	 * letters V, D and L.
	 */
	public static String JYLX = "JYLX";
	public static String JYLX_VEH = "V";
	public static String JYLX_DRV = "D";
	public static String JYLX_VIO = "L";
	public static String ZFZD = "ZFZD";            //WEB  WAP 
	public static String ZFZD_WEB = "WEB";
	public static String ZFZD_WAP = "WAP";
	
	/**
	 * Every request value is a String that starts as null; nothing in this class formats or checks
	 * a value, so each one keeps exactly the text its setter received.
	 */
	private String MERID;
	private String PRODUCTID;
	private String PRODUCTNAME;
	private String PRODUCTDESC;
	private String MID;
	private String MOBILEID;
	private String MCODE;
	private String MDATE;
	private String ORDERID;
	private String ORDERDATE;
	private String MTIME;
	private String CURRENCY;
	/**
	 * AMOUT is spelled this way in the field, getAMOUT and setAMOUT alike, so the bean property is
	 * AMOUT; renaming any one of them changes or breaks that property.
	 */
	private String AMOUT;
	private String PERIOD;
	private String PERIODUNIT;
	private String TXNTYP;
	private String ALLOWNOTE;
	private String AUTHORIZEMODE;
	private String CALLBACK;
	//商户提交到网关的签名信息
	private String SIGN;
	public String getALLOWNOTE() {
		return ALLOWNOTE;
	}
	public String getAMOUT() {
		return AMOUT;
	}
	public String getAUTHORIZEMODE() {
		return AUTHORIZEMODE;
	}
	public String getCALLBACK() {
		return CALLBACK;
	}
	public String getCURRENCY() {
		return CURRENCY;
	}
	public String getMCODE() {
		return MCODE;
	}
	public String getMDATE() {
		return MDATE;
	}
	public String getMERID() {
		return MERID;
	}
	public String getMID() {
		return MID;
	}
	public String getMOBILEID() {
		return MOBILEID;
	}
	public String getMTIME() {
		return MTIME;
	}
	public String getORDERDATE() {
		return ORDERDATE;
	}
	public String getORDERID() {
		return ORDERID;
	}
	public String getPERIOD() {
		return PERIOD;
	}
	public String getPERIODUNIT() {
		return PERIODUNIT;
	}
	public String getPRODUCTDESC() {
		return PRODUCTDESC;
	}
	public String getPRODUCTID() {
		return PRODUCTID;
	}
	public String getPRODUCTNAME() {
		return PRODUCTNAME;
	}
	public String getSIGN() {
		return SIGN;
	}
	public String getTXNTYP() {
		return TXNTYP;
	}
	public void setALLOWNOTE(String aLLOWNOTE) {
		ALLOWNOTE = aLLOWNOTE;
	}
	public void setAMOUT(String aMOUT) {
		AMOUT = aMOUT;
	}
	public void setAUTHORIZEMODE(String aUTHORIZEMODE) {
		AUTHORIZEMODE = aUTHORIZEMODE;
	}
	public void setCALLBACK(String cALLBACK) {
		CALLBACK = cALLBACK;
	}
	public void setCURRENCY(String cURRENCY) {
		CURRENCY = cURRENCY;
	}
	public void setMCODE(String mCODE) {
		MCODE = mCODE;
	}
	public void setMDATE(String mDATE) {
		MDATE = mDATE;
	}
	public void setMERID(String mERID) {
		MERID = mERID;
	}
	public void setMID(String mID) {
		MID = mID;
	}
	public void setMOBILEID(String mOBILEID) {
		MOBILEID = mOBILEID;
	}
	public void setMTIME(String mTIME) {
		MTIME = mTIME;
	}
	public void setORDERDATE(String oRDERDATE) {
		ORDERDATE = oRDERDATE;
	}
	public void setORDERID(String oRDERID) {
		ORDERID = oRDERID;
	}
	public void setPERIOD(String pERIOD) {
		PERIOD = pERIOD;
	}
	public void setPERIODUNIT(String pERIODUNIT) {
		PERIODUNIT = pERIODUNIT;
	}
	public void setPRODUCTDESC(String pRODUCTDESC) {
		PRODUCTDESC = pRODUCTDESC;
	}
	public void setPRODUCTID(String pRODUCTID) {
		PRODUCTID = pRODUCTID;
	}
	public void setPRODUCTNAME(String pRODUCTNAME) {
		PRODUCTNAME = pRODUCTNAME;
	}
	public void setSIGN(String sIGN) {
		SIGN = sIGN;
	}
	public void setTXNTYP(String tXNTYP) {
		TXNTYP = tXNTYP;
	}
	
}
