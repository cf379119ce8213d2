/*
 * Starts BindDrvAdd through startActivityForResult with request code 0, so its outcome comes back
 * to DrvListTabActivity under that code.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.content.Intent;
import android.view.View;

/**
 * 绑定按钮监听器
 */
class DrvListAddListener implements View.OnClickListener{
    final DrvListTabActivity activity;

    DrvListAddListener(DrvListTabActivity self){
        this.activity = self;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.self, BindDrvAdd.class);
        activity.startActivityForResult(intent,0);
    }
}
