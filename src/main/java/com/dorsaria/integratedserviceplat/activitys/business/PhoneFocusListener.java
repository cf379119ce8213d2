/*
 * Opens the phone change dialog whenever the mobile input gains focus. The dialog is prefilled
 * with the current user's number and wired to the confirm and cancel callbacks; losing focus does
 * nothing.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

import com.dorsaria.integratedserviceplat.dialog.UpdatePhoneDialog;

class PhoneFocusListener implements View.OnFocusChangeListener {
    final DrvLxfsUpdate activity;

    PhoneFocusListener(final DrvLxfsUpdate activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // 获得焦点
        if (hasFocus) {
            final UpdatePhoneDialog dialog = new UpdatePhoneDialog(activity.activity);
            dialog.setPhone(activity.currentUser.getSJHM());
            String info = "请输入该驾驶证登记的手机号码，修改后为注册时使用的手机号码，如果您忘记登记手机号码，请携带身份证到所在地车管所办理！（如果登记时候没有登记手机号码，则不填原手机号）";
            dialog.setInfo(info);
            // Both callbacks hold this dialog so they can close it and clear the input's focus.
            dialog.setUpdateListener(new PhoneConfirmCallback(this, dialog));
            dialog.setCancelListener(new PhoneCancelCallback(this, dialog));
            dialog.show();
        }
    }
}
