/*
 * Validator for the new number typed into ChangeSjhmActivity. If AppUtils.isValidMobile rejects
 * the number, a long toast is shown and false is returned. Otherwise smsAuthCodeView is given the
 * user's FZJG and the number, and true is returned.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.widget.Toast;

import com.dorsaria.integratedserviceplat.IntegratedApp;
import com.dorsaria.integratedserviceplat.customview.OnCustomListener;
import com.dorsaria.integratedserviceplat.util.AppUtils;

/**
 * 新手机号验证器
 */

class ChangeSjhmPhoneValidator implements OnCustomListener {
    final ChangeSjhmActivity activity;

    ChangeSjhmPhoneValidator(ChangeSjhmActivity self){
        this.activity= self;
    }

    @Override
    public boolean validate() {
        if(!AppUtils.isValidMobile(activity.newPhoneInput.getText().toString())){//数据有误
            Toast.makeText(activity.self,"请填写正确手机号码！",Toast.LENGTH_LONG).show();
            return false;
        }else {//数据无误
            // These setters run only on success, so smsAuthCodeView keeps its previous values when
            // the input is rejected.
            activity.smsAuthCodeView.setCurFzjg(IntegratedApp.getInstance().getCurrentUser().getFZJG());
            activity.smsAuthCodeView.setMobileNum(activity.newPhoneInput.getText().toString());
        }
        return true;
    }
}
