/*
 * Opens QuestionTipPhotoActivity from BindDrvAdd and passes the resource id R.drawable.tip_drv
 * under the "imageId" extra. The intent is built with BindDrvAdd's activity field as context,
 * while startActivity is called on BindDrvAdd itself.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.content.Intent;
import android.view.View;

import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.photoview.QuestionTipPhotoActivity;

class QuestionTipClickListener implements View.OnClickListener {
    final BindDrvAdd activity;

    QuestionTipClickListener(BindDrvAdd activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity.activity, QuestionTipPhotoActivity.class);
        intent.putExtra("imageId", R.drawable.tip_drv);
        activity.startActivity(intent);
    }
}
