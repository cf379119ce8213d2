/*
 * Loads a remembered user into the login form. The User at the row's position becomes lastUser,
 * and its stored name and password fill the two fields. A negative position only shows a prompt,
 * and in either case the popup is dismissed.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.view.View;
import android.widget.Toast;

class UserSelectClickListener implements View.OnClickListener {
    final UserListAdapter adapter;
    private final int position;

    UserSelectClickListener(UserListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (position >= 0) {
            // 选中的用户赋值
            adapter.activity.context.lastUser = adapter.activity.context.users.get(position);
            adapter.activity.context.userNameEdit.setText(adapter.activity.lastUser.getUSERNAME());
            adapter.activity.context.pswEdit.setText(adapter.activity.lastUser.getUSERPSW());
        } else {
            Toast.makeText(adapter.activity.context, "请选择要切换的用户！", Toast.LENGTH_SHORT).show();
        }

        adapter.activity.popupWindow.dismiss();
    }
}
