/*
 * Opens a single-choice city dialog when clicked. It first reloads every city code and builds the
 * labels from each entry's DMSM3, then hands the pick to CityChoiceListener.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.app.AlertDialog;
import android.view.View;


class CitySelectClickListener implements View.OnClickListener {
    final DrvLxfsUpdate activity;

    CitySelectClickListener(final DrvLxfsUpdate activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.activity.cityList = activity.cityRepository.queryAllCodes();
        // If the query returns null or an empty list, cityArray keeps its earlier value for the
        // dialog.
        if (activity.cityList != null && activity.cityList.size() > 0) {
            // 将市级代码查询到的List转换成Array
            activity.cityArray = new String[activity.cityList.size()];
            for (int i = 0; i < activity.cityList.size(); i++) {
                activity.cityArray[i] = activity.cityList.get(i).getDMSM3();
            }
        }
        new AlertDialog.Builder(activity.activity).setTitle("选择城市").setSingleChoiceItems(activity.cityArray, -1,
                new CityChoiceListener(this)).show();
    }
}
