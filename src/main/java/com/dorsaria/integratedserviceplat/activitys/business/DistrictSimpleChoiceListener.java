/*
 * Applies a pick from the requeried district list: it shows the choice and rebuilds the address
 * label from the province prefix, the city text and the district, leaving selectedCode untouched.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.DialogInterface;

class DistrictSimpleChoiceListener implements android.content.DialogInterface.OnClickListener {
    final DistrictClickListener parent;
    private final String[] items;

    DistrictSimpleChoiceListener(final DistrictClickListener parent, final String[] items) {
        this.parent = parent;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // items is the array built for this dialog, so which indexes it directly.
        parent.activity.activity.districtView.setText(items[which]);
        String address = "安徽省" + parent.activity.activity.cityView.getText().toString() + items[which];
        parent.activity.activity.addressLabelView.setText(address);
        dialog.cancel();
    }
}
