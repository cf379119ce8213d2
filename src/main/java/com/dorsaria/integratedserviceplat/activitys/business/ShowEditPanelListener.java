/*
 * Click handler that makes layout_tiaojian visible and hides layout_info, so only the first of the
 * two panels shows.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

class ShowEditPanelListener implements View.OnClickListener {

    final VehLxfsUpdate update;

    ShowEditPanelListener(VehLxfsUpdate update) {
        this.update = update;
    }

    @Override
    public void onClick(View v) {
        update.layout_tiaojian.setVisibility(View.VISIBLE);
        update.layout_info.setVisibility(View.GONE);
    }

}
