/*
 * Handles a pick in the city dialog. It shows the chosen city, loads that city's districts into
 * the shared district list and label array, resets the district field and its click handler, and
 * sets the address label to the fixed province prefix plus the city.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.DialogInterface;


class CityChoiceListener implements android.content.DialogInterface.OnClickListener {
    final CitySelectClickListener parent;

    CityChoiceListener(final CitySelectClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.activity.cityView.setText(parent.activity.cityArray[which] + "市");
        
        // 查询县
        String code = parent.activity.activity.cityList.get(which).getDMSM2().substring(0, 4);
        // The prefix is the first four characters of the chosen entry's DMSM2; for example,
        // "ABCD12" gives "ABCD". A DMSM2 shorter than four characters throws here.
        parent.activity.activity.districtList = parent.activity.activity.cityRepository.queryCodesByPrefix(
                "00", "0033", code);
        int lens = parent.activity.activity.districtList.size();
        // When no districts are found, districtArray keeps its earlier value.
        if (lens > 0) {
            parent.activity.activity.districtArray = new String[lens];
            for (int i = 0; i < lens; i++) {
                parent.activity.activity.districtArray[i] = parent.activity.activity.districtList.get(i).getDMSM1();
            }
        }
        parent.activity.activity.districtView.setOnClickListener(new DistrictClickListener(parent.activity));
        parent.activity.activity.districtView.setText("");
        parent.activity.activity.addressLabelView.setText("安徽省" + parent.activity.cityArray[which] + "市");
        dialog.cancel();
    }
}
