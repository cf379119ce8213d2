/*
 * Finishes the owning FzjgChooseActivity when the bound view is clicked, closing that screen.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

/**
 * 类别描述：关闭点击事件监听器
 */
class FzjgChooseCloseListener implements View.OnClickListener {
    final FzjgChooseActivity activity;

    FzjgChooseCloseListener(FzjgChooseActivity argOwner) {
        activity = argOwner;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
