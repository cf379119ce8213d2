/*
 * Opens a popup list of the user names LoginActivity has remembered, anchored under the user name
 * field.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.view.View;

/**
 * Shows the saved logins under the user name field; without saved logins there is nothing to show.
 */
class LoginRecordDropdownListener implements View.OnClickListener {
        final LoginActivity activity;

        LoginRecordDropdownListener(LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // A null or empty list returns early, so no empty popup is ever built.
            if (activity.usernames == null || activity.usernames.isEmpty()) {
                return;
            }
            // Each tap builds a new popup and stores it in popupWindow, replacing the earlier
            // reference.
            activity.popupWindow = activity.createDropdownWindow(
                    activity.usernames.toArray(new String[0]), activity.userNameEdit);
            activity.popupWindow.showAsDropDown(activity.userNameEdit);
        }
    }
