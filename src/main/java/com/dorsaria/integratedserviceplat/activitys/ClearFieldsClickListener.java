/*
 * Clears both the user-name and password fields of the login screen on click; no stored user
 * record is touched.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.view.View;

class ClearFieldsClickListener implements View.OnClickListener {
        final LoginActivity activity;

        ClearFieldsClickListener(LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View arg0) {
            activity.context.userNameEdit.setText("");
            activity.context.pswEdit.setText("");
        }
    }
