/*
 * Starts ForgetPwdActivity with a plain startActivity. Unlike activation, no result is expected
 * back, and the login screen is not finished.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.content.Intent;
import android.view.View;

class ForgetPwdClickListener implements View.OnClickListener {
        final LoginActivity activity;

        ForgetPwdClickListener(LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            intent.setClass(activity.context, ForgetPwdActivity.class);
            activity.context.startActivity(intent);
        }
    }
