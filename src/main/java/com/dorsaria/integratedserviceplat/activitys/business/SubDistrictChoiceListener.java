/*
 * Applies a district picked in the dialog. The chosen name goes into xian, and Xxdz_gd is rebuilt
 * as the fixed province prefix plus the current shi text plus the district; then the dialog
 * closes.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.DialogInterface;

class SubDistrictChoiceListener implements DialogInterface.OnClickListener {

	final VehLxfsUpdateDistrictClickListener clickListener;
	private final String[] districts;

	SubDistrictChoiceListener(VehLxfsUpdateDistrictClickListener dist,String[] disticts) {
		this.clickListener = dist;
		this.districts=disticts;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		clickListener.update.activity.xian.setText(districts[which]);
		String addr = "安徽省"
				+ clickListener.update.activity.shi.getText()
						.toString() + districts[which];
		clickListener.update.activity.Xxdz_gd.setText(addr);
		dialog.cancel();
	}
}
