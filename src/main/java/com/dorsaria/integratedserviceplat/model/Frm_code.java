/*
 * Serializable holder of four strings, DMZ and DMSM1 to DMSM3, read and written only through plain
 * getters and setters.
 */
package com.dorsaria.integratedserviceplat.model;

import java.io.Serializable;

public class Frm_code implements Serializable {
	private static final long serialVersionUID = -3350471470510011131L;
	private String DMZ ;
	private String DMSM1 ;
	private String DMSM2 ;
	private String DMSM3 ;

	public String getDMSM1() {
		return DMSM1;
	}

	public String getDMSM2() {
		return DMSM2;
	}

	public String getDMSM3() {
		return DMSM3;
	}

	public String getDMZ() {
		return DMZ;
	}

	public void setDMSM1(String dMSM1) {
		DMSM1 = dMSM1;
	}

	public void setDMSM2(String dMSM2) {
		DMSM2 = dMSM2;
	}

	public void setDMSM3(String dMSM3) {
		DMSM3 = dMSM3;
	}

	public void setDMZ(String dMZ) {
		DMZ = dMZ;
	}

	/**
	 * Returns DMSM3 alone, so wherever this object is shown as text, for example in a list or a
	 * string concatenation, the other three fields do not appear; until setDMSM3 is called the
	 * result is null.
	 */
	public String toString(){
		return DMSM3;
	}

}
