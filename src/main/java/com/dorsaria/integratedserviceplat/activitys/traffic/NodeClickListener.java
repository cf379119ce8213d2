/*
 * Forwards each click on its bound view, together with the clicked view, to the site map screen's
 * nodeClick method.
 */
package com.dorsaria.integratedserviceplat.activitys.traffic;

import android.view.View;

/**
 * 节点点击事件，交给 nodeClick 处理
 */
class NodeClickListener implements View.OnClickListener {
    final SiteMapMapActivity activity;

    NodeClickListener(SiteMapMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nodeClick(v);
    }
}
