/*
 * Opens UserRegistActivity from the login screen for a result with request code 1, so
 * LoginActivity can act when registration returns.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.content.Intent;
import android.view.View;

class RegisterClickListener implements View.OnClickListener {
        final LoginActivity activity;

        RegisterClickListener(LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            intent.setClass(activity.context, UserRegistActivity.class);
            activity.context.startActivityForResult(intent, 1);
        }
    }
