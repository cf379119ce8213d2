package com.dorsaria.integratedserviceplat.activitys;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.e;
import com.handmark.pulltorefresh.library.l;

class DrvListRefreshListener implements l<ListView> {
    final DrvListTabActivity activity;

    DrvListRefreshListener(DrvListTabActivity self){
        this.activity = self;
    }

    @Override
    public void a(e<ListView> refreshView) {
        // Runs on each pull; the refresh view argument is not used.
        activity.loadData(true);
    }
}
