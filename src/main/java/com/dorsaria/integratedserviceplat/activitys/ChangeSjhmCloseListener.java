/*
 * Click listener that finishes ChangeSjhmActivity through its self field, leaving without
 * submitting anything.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.view.View;

/**
 * 返回按钮监听器
 */
class ChangeSjhmCloseListener implements View.OnClickListener{
    final ChangeSjhmActivity activity;

    ChangeSjhmCloseListener(ChangeSjhmActivity self){
        this.activity = self;
    }

    @Override
    public void onClick(View view){
        activity.self.finish();
    }
}
