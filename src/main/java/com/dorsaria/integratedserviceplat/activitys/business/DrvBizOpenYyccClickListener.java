/*
 * Opens YyccListActivity under request code 2 once ywbldd is set. It passes fzjg as FZJG, ywbldd
 * as LQDDM and a fixed YWLX of "2". Without ywbldd it only shows a toast.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class DrvBizOpenYyccClickListener implements View.OnClickListener {
    final DrvBizAppointmentActivity activity;

    DrvBizOpenYyccClickListener(DrvBizAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty is true for both null and "", so an unset or empty ywbldd stops here.
        if (TextUtils.isEmpty(activity.ywbldd)) {
            Toast.makeText(activity.activity, "请先选择办理地点！", Toast.LENGTH_LONG).show();
        } else {
            Intent _intent = new Intent();

            _intent.setClass(activity.activity, YyccListActivity.class);
            _intent.putExtra("FZJG", activity.fzjg);
            _intent.putExtra("LQDDM", activity.ywbldd);
            _intent.putExtra("YWLX", "2");

            activity.startActivityForResult(_intent, 2);
        }
    }
}
