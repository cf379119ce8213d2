/*
 * Bundles a vehicle-information map and a contact-update map into one upload object, storing both
 * as passed in public mutable fields.
 */
package com.dorsaria.integratedserviceplat.model;

import java.util.Map;

/**
 * Description:	更新车辆联系方式上传对象
 */
public class VehLxfsUpdateData {

	public Map<String, String> TGSVehFlow = null;//车辆信息更新json对象
	
	public Map<String, String> VehLxfs = null;//联系方式更新信息json对象
	
	public VehLxfsUpdateData(Map<String, String> tgsVehFlow,Map<String, String> vehLxfs){
		this.VehLxfs = vehLxfs;
		this.TGSVehFlow = tgsVehFlow;
	}
	
}
