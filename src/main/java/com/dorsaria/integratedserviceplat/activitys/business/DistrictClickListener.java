/*
 * Opens the district dialog. When districtArray is already filled it is used directly, and picks
 * go to DistrictChoiceListener. Otherwise, if a selectedCode exists, districts are queried again
 * from its first four characters, and picks go to DistrictSimpleChoiceListener, which leaves
 * selectedCode unchanged. In both paths the first array entry becomes the dialog title and the
 * rest become the choices.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.app.AlertDialog;
import android.view.View;

class DistrictClickListener implements View.OnClickListener {
    final DrvLxfsUpdate activity;

    DistrictClickListener(final DrvLxfsUpdate activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	if (activity.activity.districtArray != null) {
            // 第一项作为标题，其余为可选项
            String title = activity.activity.districtArray[0];
            // For {"T", "A", "B"} the title is "T" and the items are {"A", "B"}; a one-entry array
            // gives an empty list.
            String[] items = new String[activity.activity.districtArray.length - 1];
            for (int i = 0; i < items.length; i++) {
                items[i] = activity.activity.districtArray[i + 1];
            }
            new AlertDialog.Builder(activity.activity).setTitle(title).setSingleChoiceItems(items, -1,
                    new DistrictChoiceListener(this, items)).show();
        } else if (activity.activity.selectedCode != null) {
            // 查询县
            String curCode = activity.activity.selectedCode;
            String code = curCode.substring(0, 4);
            activity.activity.districtList = activity.activity.cityRepository.queryCodesByPrefix("00", "0033", code);
            // If this query finds nothing, no dialog is shown; with neither districtArray nor
            // selectedCode set, the click does nothing.
            int lens = activity.activity.districtList.size();
            if (lens > 0) {
                activity.activity.districtArray = new String[lens];
                for (int i = 0; i < lens; i++) {
                    activity.activity.districtArray[i] = activity.activity.districtList.get(i).getDMSM1();
                }
                String[] items = new String[activity.activity.districtArray.length - 1];
                for (int i = 0; i < items.length; i++) {
                    items[i] = activity.activity.districtArray[i + 1];
                }
                new AlertDialog.Builder(activity.activity).setTitle(activity.activity.districtArray[0]).setSingleChoiceItems(items, -1,
                        new DistrictSimpleChoiceListener(this, items)).show();
            }
        }
    }
}
