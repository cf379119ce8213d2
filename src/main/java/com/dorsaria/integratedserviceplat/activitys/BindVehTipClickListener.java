/*
 * Opens QuestionTipPhotoActivity to show the vehicle-binding tip image.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.content.Intent;
import android.view.View;

import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.photoview.QuestionTipPhotoActivity;

/**
 * 显示车辆绑定的提示图片
 */

class BindVehTipClickListener implements View.OnClickListener {

    final BindVehAdd bindVehActivity;

    BindVehTipClickListener(BindVehAdd bindVehActivity) {
        this.bindVehActivity = bindVehActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(bindVehActivity.activity, QuestionTipPhotoActivity.class);
        // Only the drawable's resource id is passed under "imageId", so the photo screen must read
        // that same key.
        intent.putExtra("imageId", R.drawable.tip_veh);
        bindVehActivity.startActivity(intent);
    }
}
