/*
 * The chosen index is used both on the copied name array and on spareFrmCodes, so the code list
 * must line up with spareFrmCodeNames.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.content.DialogInterface;

/**
 * 选择地区后，显示地区名称并记录其代码
 */

class CityPickItemListener implements DialogInterface.OnClickListener {

    final CityPickClickListener cityPicker;
    private final String[] cityNames;

    CityPickItemListener(CityPickClickListener registActivity, String[] name) {
        cityPicker=registActivity;
        cityNames=name;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        cityPicker.registActivity.activity.districtTextView.setText(cityNames[which]);
        // districtCode holds the DMZ code for the chosen area, while the text view shows only its
        // name.
        cityPicker.registActivity.activity.districtCode = cityPicker.registActivity.activity.spareFrmCodes.get(which).getDMZ();
        dialog.cancel();
    }
}
