/*
 * Serializable bean for one record of the Net_Sys_User_Drv table. It holds thirteen String fields
 * with plain getters and setters, the table name in DBTABLE, and one DBCOL_ constant per field. A
 * new instance has every field null, and calling init turns all of them into empty strings, which
 * matters to code that concatenates or compares values without null checks.
 */
package com.dorsaria.integratedserviceplat.model;

import java.io.Serializable;

public class NetSysUserDrv implements Serializable {

	private static final long serialVersionUID = -7463193886042622595L;

	private String BZ;

	private String CCBDSJ;

	private String DABH;

	private String FZJG;

	private String GXSJ;

	private String JLZT;

	private String SFZMHM;

	private String SFZMMC;

	private String SXH;

	private String YHDH;

	private String YHLX;

	private String XH;

	private String XM;

	public String getBZ() {
		return BZ;
	}

	public String getCCBDSJ() {
		return CCBDSJ;
	}

	public String getDABH() {
		return DABH;
	}

	public String getFZJG() {
		return FZJG;
	}

	public String getGXSJ() {
		return GXSJ;
	}

	public String getJLZT() {
		return JLZT;
	}

	public String getSFZMHM() {
		return SFZMHM;
	}

	public String getSFZMMC() {
		return SFZMMC;
	}

	public String getSXH() {
		return SXH;
	}

	public String getYHDH() {
		return YHDH;
	}

	public String getYHLX() {
		return YHLX;
	}

	public void setBZ(String bZ) {
		BZ = bZ;
	}

	public void setCCBDSJ(String cCBDSJ) {
		CCBDSJ = cCBDSJ;
	}

	public void setDABH(String dABH) {
		DABH = dABH;
	}

	public void setFZJG(String fZJG) {
		FZJG = fZJG;
	}

	public void setGXSJ(String gXSJ) {
		GXSJ = gXSJ;
	}

	public void setJLZT(String jLZT) {
		JLZT = jLZT;
	}

	public void setSFZMHM(String sFZMHM) {
		SFZMHM = sFZMHM;
	}

	public void setSFZMMC(String sFZMMC) {
		SFZMMC = sFZMMC;
	}

	public void setSXH(String sXH) {
		SXH = sXH;
	}

	public void setYHDH(String yHDH) {
		YHDH = yHDH;
	}

	public void setYHLX(String yHLX) {
		YHLX = yHLX;
	}

	public String getXH() {
		return XH;
	}

	public void setXH(String xH) {
		XH = xH;
	}

	public String getXM() {
		return XM;
	}

	public void setXM(String xM) {
		XM = xM;
	}
	
	/**
	 * Sets each of the thirteen fields to an empty string and overwrites anything already stored,
	 * so it must run before the setters, not after them.
	 */
	public void init(){
		YHDH = "";
		YHLX = "";
		SXH = "";
		SFZMMC = "";
		SFZMHM = "";
		DABH = "";
		XH = "";
		XM = "";
		GXSJ = "";
		BZ = "";
		JLZT = "";
		FZJG = "";
		CCBDSJ = "";
	}

	/**
	 * The table name is kept separate; the DBCOL_ values below are bare column names with no table
	 * prefix.
	 */
	public static final String DBTABLE = "Net_Sys_User_Drv"; 
	
	/**
	 * Every field has a constant here, and each constant's value matches the field name exactly,
	 * for example DBCOL_CCBDSJ is "CCBDSJ".
	 */
	public static final String DBCOL_BZ = "BZ"; 
	public static final String DBCOL_CCBDSJ = "CCBDSJ"; 
	public static final String DBCOL_DABH = "DABH";
	public static final String DBCOL_FZJG = "FZJG";
	public static final String DBCOL_GXSJ = "GXSJ"; 
	public static final String DBCOL_JLZT = "JLZT"; 
	public static final String DBCOL_SFZMHM = "SFZMHM"; 
	public static final String DBCOL_SFZMMC = "SFZMMC"; 
	public static final String DBCOL_SXH = "SXH"; 
	public static final String DBCOL_YHDH = "YHDH"; 
	public static final String DBCOL_YHLX = "YHLX"; 
	public static final String DBCOL_XH = "XH"; 
	public static final String DBCOL_XM = "XM"; 

}
