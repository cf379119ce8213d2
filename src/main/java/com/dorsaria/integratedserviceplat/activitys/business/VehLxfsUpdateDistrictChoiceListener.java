/*
 * Applies a district pick: it shows the district, rebuilds the detailed address from the province,
 * the city text and the district, and stores that district's code in pickCityId.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.DialogInterface;

class VehLxfsUpdateDistrictChoiceListener implements DialogInterface.OnClickListener {

	final VehLxfsUpdateDistrictClickListener clickListener;
	private final String[] districts;

	VehLxfsUpdateDistrictChoiceListener(VehLxfsUpdateDistrictClickListener dist,String[] disticts) {
		this.clickListener = dist;
		this.districts=disticts;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes the list shown, which is ctyNames without its first entry, so counties is
		// read at which+1; the first district shown, which 0, is counties entry 1.
		clickListener.update.activity.xian.setText(districts[which]);
		String addr = "安徽省"
				+ clickListener.update.activity.shi.getText()
						.toString() + districts[which];
		clickListener.update.activity.Xxdz_gd.setText(addr);
		// 设置选择后的拟制区县码
		clickListener.update.activity.pickCityId = clickListener.update.activity.counties
				.get(which+1).getDMZ();
		dialog.cancel();
	}
}
