/*
 * Runs after the user confirms the notice dialog. It builds the D022 submission from form and user
 * fields and serializes it to JSON as sendData. It then starts a ServiceCall whose header carries
 * gnid, the SMS code and the user's phone. DrvCredentialsBusinessSubmitCallback receives the
 * result, and the dialog is dismissed right after the call starts.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.app.Dialog;
import android.view.View;

import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.dialog.OnConfirmListener;
import com.dorsaria.integratedserviceplat.model.Header;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

class DrvCredentialsBusinessConfirmListener implements OnConfirmListener {
    final DrvCredentialsBusinessSubmitListener owner;

    DrvCredentialsBusinessConfirmListener(DrvCredentialsBusinessSubmitListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v, Dialog d) {
        Gson gson = new Gson();
        ServiceObj serviceObj = new ServiceObj();

        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("SFZMHM",
                owner.business.activity.idNoInput.getText().toString());
        // YWLX is fixed to "C" here, while YWYY comes from the activity's type field.
        postParams.put("YWLX", "C");
        postParams.put("YWYY", owner.business.activity.type);


        postParams.put("ZDBH", AppUtils.getLocalIp());
        postParams.put("JFBJ", "0");
        postParams.put("PZLQD","");
        postParams.put("LQDMC", "");
        // LXDZ and LXDH come from view tags, not the visible text.
        // DrvCredentialsBusinessVerifyCallback stores the full values in the tags and shows the
        // replaceSegment form as text. getTag() must be non-null here, because toString is called
        // on it directly.
        postParams
                .put("LXDZ", owner.business.activity.addressInput.getTag().toString());
        postParams.put("LXDH", owner.business.activity.phoneInput.getTag()
                .toString());
        postParams.put("YHDH",
                owner.business.activity.user.getYHDH());
        postParams.put("SJLY", "04");

        String bizData = gson.toJson(postParams);

        serviceObj.functionId = "D022";
        serviceObj.sendData = bizData;
        // curFzjg takes activity.typeCode, which the query callback set from the matching row's
        // FZJG field.
        serviceObj.curFzjg = owner.business.activity.typeCode;

        ServiceCall call = new ServiceCall(owner.business.activity, serviceObj,
                1);
        Header header = new Header();
        header.setGnid(owner.business.gnid);
        header.setVerificationCode(owner.business.activity.smsAuthView.getTxtDxyzm().getText()
                .toString());
        header.setSjhm(owner.business.activity.user.getSJHM());

        call.setHeader(header);
        call.setCallback(new DrvCredentialsBusinessSubmitCallback(this));
        call.start();
        // The dialog closes as soon as the call starts, and the loading dialog from the callback's
        // onStart takes over.
        d.dismiss();
    }

}
