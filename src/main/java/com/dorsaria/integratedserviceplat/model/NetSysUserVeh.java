/*
 * Serializable bean for one record linked to the Net_Sys_User_Veh table, holding fourteen String
 * fields with plain getters and setters. DBTABLE and the DBCOL_ constants give the table and
 * column names. Unlike NetSysUserDrv, it has no init method, so every field stays null until it is
 * set.
 */
package com.dorsaria.integratedserviceplat.model;

import java.io.Serializable;

public class NetSysUserVeh implements Serializable {

	private static final long serialVersionUID = -7882241944021091361L;

	private String BZ ;
	private String CCBDSJ ;
	/**
	 * C_HPZL is the only field with an underscore; its accessors are getC_HPZL and setC_HPZL, and
	 * no DBCOL_ constant below names it.
	 */
	private String C_HPZL ;
	private String FZJG ;
	private String GXSJ ;
	private String HPHM ;
	private String HPZL ;
	private String JDCSYR ;
	private String JDCXH ;
	private String JLZT ;
	private String SJHM ;
	private String SXH ;
	private String YHDH ;
	private String YHLX ;

	public String getBZ() {
		return BZ;
	}

	public String getCCBDSJ() {
		return CCBDSJ;
	}

	public String getC_HPZL() {
		return C_HPZL;
	}

	public String getFZJG() {
		return FZJG;
	}

	public String getGXSJ() {
		return GXSJ;
	}

	public String getHPHM() {
		return HPHM;
	}

	public String getHPZL() {
		return HPZL;
	}

	public String getJDCSYR() {
		return JDCSYR;
	}

	public String getJDCXH() {
		return JDCXH;
	}

	public String getJLZT() {
		return JLZT;
	}

	public String getSJHM() {
		return SJHM;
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

	/**
	 * The parameter cHPZL drops the underscore, but the assignment still writes to the field
	 * C_HPZL.
	 */
	public void setC_HPZL(String cHPZL) {
		C_HPZL = cHPZL;
	}

	public void setFZJG(String fZJG) {
		FZJG = fZJG;
	}

	public void setGXSJ(String gXSJ) {
		GXSJ = gXSJ;
	}

	public void setHPHM(String hPHM) {
		HPHM = hPHM;
	}

	public void setHPZL(String hPZL) {
		HPZL = hPZL;
	}

	public void setJDCSYR(String jDCSYR) {
		JDCSYR = jDCSYR;
	}

	public void setJDCXH(String jDCXH) {
		JDCXH = jDCXH;
	}

	public void setJLZT(String jLZT) {
		JLZT = jLZT;
	}

	public void setSJHM(String sJHM) {
		SJHM = sJHM;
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

	/**
	 * The table name is kept apart from the column constants, which carry no table prefix.
	 */
	public static final String DBTABLE = "Net_Sys_User_Veh"; 
	
	/**
	 * There are fifteen column names here; FDJH and SFZMHM are listed although this class has no
	 * fields of those names, so values for those columns cannot be held on this object.
	 */
	public static final String DBCOL_BZ = "BZ"; 
	public static final String DBCOL_CCBDSJ = "CCBDSJ"; 
	public static final String DBCOL_FDJH = "FDJH";
	public static final String DBCOL_FZJG = "FZJG";
	public static final String DBCOL_GXSJ = "GXSJ"; 
	public static final String DBCOL_HPHM = "HPHM"; 
	public static final String DBCOL_HPZL = "HPZL"; 
	public static final String DBCOL_JDCSYR = "JDCSYR"; 
	public static final String DBCOL_JDCXH = "JDCXH"; 
	public static final String DBCOL_JLZT = "JLZT"; 
	public static final String DBCOL_SFZMHM = "SFZMHM"; 
	public static final String DBCOL_SJHM = "SJHM"; 
	public static final String DBCOL_SXH = "SXH"; 
	public static final String DBCOL_YHDH = "YHDH"; 
	public static final String DBCOL_YHLX = "YHLX"; 
}
