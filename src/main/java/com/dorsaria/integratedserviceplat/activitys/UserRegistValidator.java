/*
 * Runs before the registration screen's SMS code view uses its target: it requires a chosen city
 * and a valid phone, and only then hands both to smsAuthCodeView. The checks run in order, so a
 * missing city is reported before a bad phone, and each failure shows a toast and returns false.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.text.TextUtils;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.customview.OnCustomListener;
import com.dorsaria.integratedserviceplat.util.AppUtils;

/**
 * 注册手机号验证器: the code goes to the typed phone, through the chosen city's service.
 */
class UserRegistValidator implements OnCustomListener {
    final UserRegistActivity activity;

    UserRegistValidator(UserRegistActivity self) {
        this.activity = self;
    }

    @Override
    public boolean validate() {
        // branchCode is set by DepartmentPickListener when a city is picked, so this check fails
        // until one is chosen.
        if (TextUtils.isEmpty(activity.branchCode)) {
            Toast.makeText(activity, "选择所在城市！", Toast.LENGTH_LONG).show();
            return false;
        }
        if (!AppUtils.isValidMobile(activity.phoneEdit.getText().toString())) {
            Toast.makeText(activity, "请填写正确手机号码！", Toast.LENGTH_LONG).show();
            return false;
        }
        // The view is updated only after both checks pass, so a failed check leaves its earlier
        // city and number in place.
        activity.smsAuthCodeView.setCurFzjg(activity.branchCode);
        activity.smsAuthCodeView.setMobileNum(activity.phoneEdit.getText().toString());
        return true;
    }
}
