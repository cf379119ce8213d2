/*
 * Handles a pick in the city dialog. The position indexes cityList, whose entries line up with the
 * dialog's cityNames, and gives the new city code and label.
 */
package com.dorsaria.integratedserviceplat.activitys.traffic;

import android.content.DialogInterface;

import com.dorsaria.integratedserviceplat.adapter.SiteMapAdapter;

/**
 * 城市选择监听器
 * 
 * */
class CityChoiceListener implements DialogInterface.OnClickListener {
	final SiteMapListActivity activity;

	CityChoiceListener(SiteMapListActivity theActivity) {
		activity = theActivity;
	}

	@Override
	public void onClick(DialogInterface di, int position) {
		activity.cityCode = activity.cityList.get(position).getDMZ();
		activity.cityView.setText(activity.cityList.get(position).getDMSM3());
		
		// 清空原列表数据
		activity.dataList.clear();
		SiteMapAdapter.getLoadedUrls().clear();
		activity.adapter.notifyDataSetChanged();

		// Passing false makes the callback show a blocking loading dialog; rows are cleared above
		// because the callback appends to dataList.
		activity.requestSites(false);
		di.cancel();
	}

}
