/*
 * Holds static menu tables for the driver, vehicle and traffic screens. Each row holds an item
 * code, a display label, a drawable resource id stored as its decimal text, and the class to open.
 * In the driver and vehicle tables the class name starts at "business.", while the traffic rows
 * give fully qualified names.
 */
package com.dorsaria.integratedserviceplat.util;

import com.dorsaria.integratedserviceplat.R;

/**
 * 菜单条目
 */
public final class MenuItems {
	/**
	 * The F and G rows open the same DrvCredentialsBusiness class and differ only in their code
	 * and label.
	 */
	public static final String[][] drvItems = { {
			"F",
			"遗失补证",
			String.valueOf(R.drawable.drv_ysbz),
			"business.DrvCredentialsBusiness" },
			{
					"G",
					"损坏补证",
					String.valueOf(R.drawable.drv_shbz),
					"business.DrvCredentialsBusiness" },
			{
					"drv_ywyy",
					"业务预约",
					String.valueOf(R.drawable.drv_ywyy),
					"business.DrvBizAppointmentActivity" },
			{
				"drv_lxfsbg",
				"联系方式变更",
				String.valueOf(R.drawable.drv_lxfsbg),
				"business.DrvLxfsUpdate" },
			{
			
					"drv_ywblcx",
					"业务办理查询",
					String.valueOf(R.drawable.drv_ywblcx),
					"business.DrvBusinessSel" },
			{
					"drv_ywyycx",
					"业务预约查询",
					String.valueOf(R.drawable.drv_ywyycx),
					"business.DrvYwyySel" } };
	/**
	 * Rows A, B and H all open VehCredentialsBusiness and are told apart by their code. The two
	 * query rows reuse the drv_ywblcx and drv_ywyycx codes of the driver table while naming
	 * vehicle classes.
	 */
	public static final String[][] vehItems = {
			{
					"A",
					"补领号牌",
					String.valueOf(R.drawable.veh_blhp),
					"business.VehCredentialsBusiness" },
			{
					"veh_ywyy",
					"业务预约",
					String.valueOf(R.drawable.veh_ywyy),
					"business.VehBizAppointmentActivity" },
			{
					"B",
					"补领行驶证",
					String.valueOf(R.drawable.veh_blxsz),
					"business.VehCredentialsBusiness" },
					{
							"veh_lxfsbg",
							"联系方式变更",
							String.valueOf(R.drawable.veh_lxfsbg),
							"business.VehLxfsUpdate" },
			{
					"H",
					"补领检验合格标志",
					String.valueOf(R.drawable.veh_bljyhgbz),
					"business.VehCredentialsBusiness" },
			{
							
									"drv_ywblcx",
									"业务办理查询",
									String.valueOf(R.drawable.veh_ywblcx),
									"business.VehBusinessSel" },
			
			{
					"drv_ywyycx",
					"业务预约查询",
					String.valueOf(R.drawable.veh_ywyycx),
					"business.VehBizAppointmentSel" } };
	/**
	 * 交通路况
	 */
	public static final String[][] trafficItems = { {
			"A",
			"交通路况",
			String.valueOf(R.drawable.veh_blhp),
			"com.dorsaria.integratedserviceplat.activitys.traffic.TrffListActivity" },
			{
					"B",
					"检测网点",
					String.valueOf(R.drawable.site_map_icon),
					"com.dorsaria.integratedserviceplat.activitys.traffic.SiteMapListActivity" }

	};
}
