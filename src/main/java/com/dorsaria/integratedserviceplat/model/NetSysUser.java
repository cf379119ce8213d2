/*
 * Serializable bean holding one user record as twenty-six String fields, each with a plain getter
 * and setter, followed by DBCOL_ constants giving column names. Each constant that has a field of
 * the same name is spelled exactly as that field. Because getters such as getDWDD begin with two
 * capitals, JavaBeans introspection keeps the property name DWDD, so field, property and column
 * names line up. Values are stored as text with no parsing, so any format checks or conversions
 * are left to callers.
 */
package com.dorsaria.integratedserviceplat.model;

import java.io.Serializable;

public class NetSysUser implements Serializable {

	/**
	 * A fixed serialVersionUID keeps earlier serialized instances loadable after compatible edits
	 * to the class; changing it makes those stored forms fail to deserialize.
	 */
	private static final long serialVersionUID = -2728590465806705637L;

	/**
	 * Every field starts as null, since this class has no constructor or init method that fills
	 * defaults.
	 */
	private String BZ ;
	private String DWDD ;
	private String DWMC ;
	private String DWSX ;
	private String DZYX ;
	private String FZJG ;
	private String GXSJ ;
	private String GXSJDRV ;
	private String GXSJVEH ;
	private String QYBH ;
	private String YHDH ;
	private String YHLX ;
	private String SFZMHM ;
	private String SFZMMC ;
	private String SJHM ;
	private String SMBJ ;
	private String XM ;
	private String SDRQ ;
	private String LXZSXXDZ ;
	private String LXZSXZQH ;
	private String XZQHLB ;
	private String TZFSFW ;
	private String JLZT;
	private String ZZJGDM;
	private String ZT;

	/**
	 * MM is declared apart from the other fields, and its accessors are written in a different
	 * style, but it behaves like every other property.
	 */
	private String MM;

	public String getBZ() {
		return BZ;
	}

	public String getDWDD() {
		return DWDD;
	}

	public String getDWMC() {
		return DWMC;
	}

	public String getDWSX() {
		return DWSX;
	}

	public String getDZYX() {
		return DZYX;
	}

	public String getFZJG() {
		return FZJG;
	}

	public String getGXSJ() {
		return GXSJ;
	}

	public String getGXSJDRV() {
		return GXSJDRV;
	}

	public String getGXSJVEH() {
		return GXSJVEH;
	}

	public String getQYBH() {
		return QYBH;
	}

	public String getYHDH() {
		return YHDH;
	}

	public String getYHLX() {
		return YHLX;
	}

	public String getSFZMHM() {
		return SFZMHM;
	}

	public String getSFZMMC() {
		return SFZMMC;
	}

	public String getSJHM() {
		return SJHM;
	}

	public String getSMBJ() {
		return SMBJ;
	}

	public String getXM() {
		return XM;
	}

	public String getSDRQ() {
		return SDRQ;
	}

	public String getLXZSXXDZ() {
		return LXZSXXDZ;
	}

	public String getLXZSXZQH() {
		return LXZSXZQH;
	}

	public String getXZQHLB() {
		return XZQHLB;
	}

	public String getTZFSFW() {
		return TZFSFW;
	}

	public String getJLZT() {
		return JLZT;
	}

	public String getZZJGDM() {
		return ZZJGDM;
	}

	public String getZT() {
		return ZT;
	}

	public void setBZ(String bZ) {
		BZ = bZ;
	}

	public void setDWDD(String dWDD) {
		DWDD = dWDD;
	}

	public void setDWMC(String dWMC) {
		DWMC = dWMC;
	}

	public void setDWSX(String dWSX) {
		DWSX = dWSX;
	}

	public void setDZYX(String dZYX) {
		DZYX = dZYX;
	}

	public void setFZJG(String fZJG) {
		FZJG = fZJG;
	}

	public void setGXSJ(String gXSJ) {
		GXSJ = gXSJ;
	}

	public void setGXSJDRV(String gXSJDRV) {
		GXSJDRV = gXSJDRV;
	}

	public void setGXSJVEH(String gXSJVEH) {
		GXSJVEH = gXSJVEH;
	}

	public void setQYBH(String qYBH) {
		QYBH = qYBH;
	}

	public void setYHDH(String yHDH) {
		YHDH = yHDH;
	}

	public void setYHLX(String yHLX) {
		YHLX = yHLX;
	}

	public void setSFZMHM(String sFZMHM) {
		SFZMHM = sFZMHM;
	}

	public void setSFZMMC(String sFZMMC) {
		SFZMMC = sFZMMC;
	}

	public void setSJHM(String sJHM) {
		SJHM = sJHM;
	}

	public void setSMBJ(String sMBJ) {
		SMBJ = sMBJ;
	}

	public void setXM(String xM) {
		XM = xM;
	}

	public void setSDRQ(String sDRQ) {
		SDRQ = sDRQ;
	}

	public void setLXZSXXDZ(String lXZSXXDZ) {
		LXZSXXDZ = lXZSXXDZ;
	}

	public void setLXZSXZQH(String lXZSXZQH) {
		LXZSXZQH = lXZSXZQH;
	}

	public void setXZQHLB(String xZQHLB) {
		XZQHLB = xZQHLB;
	}

	public void setTZFSFW(String tZFSFW) {
		TZFSFW = tZFSFW;
	}

	public void setJLZT(String jLZT) {
		JLZT = jLZT;
	}

	public void setZZJGDM(String zZJGDM) {
		ZZJGDM = zZJGDM;
	}

	public void setZT(String zT) {
		ZT = zT;
	}

	/**
	 * Returns the stored MM value unchanged, or null if setMM was never called.
	 */
	public String getMM()
	{
		return this.MM;
	}
	
	/**
	 * The parameter MM shadows the field, so this.MM is required; written as MM = MM, the method
	 * would assign the parameter to itself and leave the field unchanged.
	 */
	public void setMM(String MM)
	{
		this.MM = MM;
	}
	/**
	 * Column-name constants: each value is the text after DBCOL_, so code can key a column map by
	 * these strings and pass each value to the setter of the same name.
	 */
	public static final String DBCOL_BZ = "BZ"; 
	public static final String DBCOL_DWDD = "DWDD"; 
	public static final String DBCOL_DWMC = "DWMC";
	public static final String DBCOL_DWSX = "DWSX";
	public static final String DBCOL_DZYX = "DZYX"; 
	public static final String DBCOL_FZJG = "FZJG"; 
	public static final String DBCOL_GXSJ = "GXSJ"; 
	public static final String DBCOL_GXSJDRV = "GXSJDRV"; 
	public static final String DBCOL_GXSJVEH = "GXSJVEH"; 
	public static final String DBCOL_QYBH = "QYBH"; 
	public static final String DBCOL_YHDH = "YHDH"; 
	public static final String DBCOL_YHLX = "YHLX"; 
	public static final String DBCOL_SFZMHM = "SFZMHM";
	public static final String DBCOL_SFZMMC = "SFZMMC";
	public static final String DBCOL_SJHM = "SJHM"; 
	public static final String DBCOL_SMBJ = "SMBJ"; 
	public static final String DBCOL_XM = "XM"; 
	public static final String DBCOL_SDRQ = "SDRQ"; 
	public static final String DBCOL_LXZSXXDZ = "LXZSXXDZ"; 
	public static final String DBCOL_LXZSXZQH = "LXZSXZQH";
	public static final String DBCOL_XZQHLB = "XZQHLB";
	public static final String DBCOL_TZFSFW = "TZFSFW"; 
	public static final String DBCOL_JLZT = "JLZT"; 
	public static final String DBCOL_ZZJGDM = "ZZJGDM"; 
	public static final String DBCOL_ZT = "ZT";
	public static final String DBCOL_MM = "MM";
	public static final String DBCOL_YMM = "YMM";


}
