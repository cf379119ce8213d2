/*
 * Carries two string maps, DrvLxfs and TGSDrvFlow, as one object with public, reassignable fields.
 */
package com.dorsaria.integratedserviceplat.model;

import java.util.Map;

public class DrvLxfsUpdateData {
	public Map<String,String> DrvLxfs;
	public Map<String,String> TGSDrvFlow;
	
	/**
	 * Takes tgsDrvFlow first and drvLxfs second, the reverse of the field order, and stores the
	 * given map references without copying them.
	 */
	public DrvLxfsUpdateData(Map<String, String> tgsDrvFlow,
			Map<String, String> drvLxfs) {
		super();
		DrvLxfs = drvLxfs;
		TGSDrvFlow = tgsDrvFlow;
	}
}
