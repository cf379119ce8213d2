/*
 * Starts YwBlddActivity for a result, passing the owner's orgCode under "FZJG"; the fixed request
 * code 1 lets the owner tell this reply apart from request code 2 used by OpenYyccClickListener.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.Intent;
import android.view.View;

/**
 * 类别描述：受理点点击事件监听器
 */
class OpenBlddClickListener implements View.OnClickListener {

    final VehBizAppointmentActivity activity;

    OpenBlddClickListener(VehBizAppointmentActivity argOwner) {
        activity = argOwner;
    }

    @Override
    public void onClick(View v) {
        {
            // 传递参数至受理点选择
            Intent intent = new Intent();
            intent.setClass(activity.activity, YwBlddActivity.class);
            intent.putExtra("FZJG", activity.orgCode);
            activity.startActivityForResult(intent, 1);
        }

    }
}
