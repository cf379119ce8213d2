/*
 * Submit handler for the password-change screen. Once validateInput passes, it sends the user's
 * YHDH with the new (MM) and old (YMM) password inputs as a JSON map under RES_T014, with curFzjg
 * set to the user's FZJG. ChangePwdRequestCallback handles the reply.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.view.View;

import com.dorsaria.integratedserviceplat.IntegratedApp;
import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.model.NetSysUser;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 确认提交监听
 */
class ChangePwdSubmitListener implements View.OnClickListener {
    final ChangePwdActivity activity;

    ChangePwdSubmitListener(ChangePwdActivity self){
        this.activity = self;
    }

    @Override
    public void onClick(View view) {
        // Nothing is sent when validateInput returns false.
        if(activity.validateInput()){
            ServiceObj param = new ServiceObj();
            // Gson serializes the HashMap as a flat JSON object, and the order of keys in the
            // payload is not fixed.
            Map<String, String> data = new HashMap<>();
            NetSysUser user = IntegratedApp.getInstance().getCurrentUser();
            Gson gson = new Gson();
            data.put("YHDH", user.getYHDH());
            data.put("MM",activity.newPwdInput.getText().toString());
            data.put("YMM",activity.oldPwdInput.getText().toString());
            param.sendData = gson.toJson(data);
            param.functionId = "RES_T014";
            param.curFzjg = user.getFZJG();
            ServiceCall asc = new ServiceCall(activity.activity,param,1);
            asc.setCallback(new ChangePwdRequestCallback(activity));
            asc.start();
        }
    }
}
