/*
 * Click listener that finishes DrvListTabActivity through its self field, closing the list screen.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.view.View;

/**
 * 关闭按钮监听器
 */
class DrvListCloseListener implements View.OnClickListener {
    final DrvListTabActivity activity;

    DrvListCloseListener(DrvListTabActivity self){
        this.activity = self;
    }

    @Override
    public void onClick(View view) {
        activity.self.finish();
    }
}
