/*
 * Deletes a remembered login from the dropdown. The User at the row's position is removed from the
 * database and from the parallel lists usernames and users. The login fields are cleared when they
 * showed that user or when no users remain, and then the popup is dismissed and dropped.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.view.View;
import android.widget.Toast;

class UserDeleteClickListener implements View.OnClickListener {
    final UserListAdapter adapter;
    private final int position;

    UserDeleteClickListener(UserListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A negative position is ignored, and the popup stays open.
        if (position >= 0) {
            adapter.activity.context.lastUser = adapter.activity.context.users.get(position);
            adapter.activity.context.userDao.deleteUser(adapter.activity.context.lastUser);

            if (adapter.activity.context.userNameEdit.getText().toString().equals(adapter.activity.context.lastUser.getUSERNAME())) {
                adapter.activity.context.userNameEdit.setText("");
                adapter.activity.context.pswEdit.setText("");
            }
            // Both lists are trimmed at the same position to stay aligned. The popup is dismissed
            // right after, so no row holding a stale position stays on screen.
            adapter.activity.context.usernames.remove(position);
            adapter.activity.context.users.remove(position);
            if (adapter.activity.context.usernames.size() <= 0) {
                adapter.activity.context.userNameEdit.setText("");
                adapter.activity.context.pswEdit.setText("");
            }
            adapter.activity.popupWindow.dismiss();
            // 关闭窗口后
            adapter.activity.popupWindow = null;

            Toast.makeText(adapter.activity.context, "删除成功！", Toast.LENGTH_SHORT).show();
        }

    }
}
