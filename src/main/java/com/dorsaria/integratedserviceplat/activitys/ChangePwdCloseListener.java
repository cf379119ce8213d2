/*
 * Click listener that finishes the ChangePwdActivity it was built with, closing the screen without
 * sending anything.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.view.View;

/**
 * 取消监听器
 */
class ChangePwdCloseListener implements View.OnClickListener {
    final ChangePwdActivity activity;

    ChangePwdCloseListener(ChangePwdActivity self){
        this.activity = self;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
