/*
 * Applies a district pick: it shows the choice, rebuilds the address label from the province
 * prefix, the city text and the district, and stores that district's DMZ as selectedCode.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.DialogInterface;

class DistrictChoiceListener implements android.content.DialogInterface.OnClickListener {
    final DistrictClickListener parent;
    private final String[] items;

    DistrictChoiceListener(final DistrictClickListener parent,final String[] items) {
        this.parent = parent;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.activity.districtView.setText(items[which]);
        String address = "安徽省" + parent.activity.activity.cityView.getText().toString() + items[which];
        parent.activity.activity.addressLabelView.setText(address);
        // items leaves out districtArray's first entry, so the districtList index is which + 1;
        // for example, which 0 reads entry 1.
        parent.activity.activity.selectedCode = parent.activity.activity.districtList.get(which + 1).getDMZ();
        dialog.cancel();
    }
}
