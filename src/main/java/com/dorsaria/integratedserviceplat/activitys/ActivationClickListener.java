/*
 * Opens IcbcActivationActivity from the login screen for a result with request code 2, so the
 * account details that ActivationCallback sets come back as that request's result.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.content.Intent;
import android.view.View;

class ActivationClickListener implements View.OnClickListener {
        final LoginActivity activity;

        ActivationClickListener(LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            intent.setClass(activity.context, IcbcActivationActivity.class);
            activity.context.startActivityForResult(intent, 2);
        }
    }
