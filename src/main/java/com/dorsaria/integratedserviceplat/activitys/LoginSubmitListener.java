/*
 * Collects the login form, lets LoginActivity validate it, then builds a JSON body and starts a
 * ServiceCall whose reply goes to LoginCallback. Which of the two login modes is used is read from
 * the radio group at the moment of the tap, so the same fields can produce either request.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.view.View;

import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs in by user name (RES_L000) or by phone number (RES_L001), as the checked tab says.
 */
class LoginSubmitListener implements View.OnClickListener {
        final LoginActivity activity;

        LoginSubmitListener(LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            String name = activity.userNameEdit.getText().toString().trim();
            String mobile = activity.sjhmEdit.getText().toString().trim();
            // The password is not trimmed, unlike the name and phone, so any spaces around it are
            // sent as typed.
            String pwd = activity.pswEdit.getText().toString();
            if (!activity.validateLogin(name, mobile, pwd)) {
                return;
            }
            // Any checked id other than rbYhdh, including none checked, selects phone login.
            boolean byName = activity.loginTypeGroup.getCheckedRadioButtonId() == R.id.rbYhdh;
            Map<String, String> params = new HashMap<String, String>();
            if (byName) {
                params.put("YHDH", name);
            } else {
                params.put("SJHM", mobile);
            }
            // Only one of YHDH and SJHM is in the body next to MM; name login, for example, sends
            // just the keys YHDH and MM.
            params.put("MM", pwd);
            ServiceObj serviceObj = new ServiceObj();
            serviceObj.functionId = byName ? "RES_L000" : "RES_L001";
            serviceObj.sendData = new Gson().toJson(params);
            // The city code held by LoginActivity travels as curFzjg, outside the JSON body.
            serviceObj.curFzjg = activity.cityCode;
            ServiceCall serviceCall = new ServiceCall(activity.context, serviceObj, 2);
            serviceCall.setCallback(new LoginCallback(activity));
            serviceCall.start();
        }
    }
