/*
 * Starts YyccListActivity for a result with request code 2, passing orgCode as "FZJG", placeCode
 * as "LQDDM" and the fixed "YWLX" value "1".
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 * 类别描述：预约时段点击事件监听器
 */
class OpenYyccClickListener implements View.OnClickListener {

    final VehBizAppointmentActivity activity;

    OpenYyccClickListener(VehBizAppointmentActivity argOwner) {
        activity = argOwner;
    }

    @Override
    public void onClick(View v) {
        // 选择时间段的方式
        if (TextUtils.isEmpty(activity.placeCode)) {
            Toast.makeText(activity.activity, "请先选择办理地点！", Toast.LENGTH_LONG).show();
        } else {
            // 传递参数至预约时段选择
            Intent intent = new Intent();
            intent.setClass(activity.activity, YyccListActivity.class);
            intent.putExtra("FZJG", activity.orgCode);
            intent.putExtra("LQDDM", activity.placeCode);
            intent.putExtra("YWLX", "1");
            activity.startActivityForResult(intent, 2);
        }
    }
}
