/*
 * Click listener that hands the whole submit to ChangeSjhmActivity.submit, with no checks of its
 * own.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.view.View;

class ChangeSjhmSaveListener implements View.OnClickListener {
    final ChangeSjhmActivity activity;

    ChangeSjhmSaveListener(ChangeSjhmActivity self){
        this.activity = self;
    }

    @Override
    public void onClick(View view) {
        activity.submit();
    }
}
