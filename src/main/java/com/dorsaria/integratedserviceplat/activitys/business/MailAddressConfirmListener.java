/*
 * Confirm handler for the mailing-address notice. It builds a parameter map from the business
 * state and the form fields, turns it into JSON with Gson and sends it as service V022 through a
 * ServiceCall. The Header carries gnId, the SMS code and the user's phone number.
 * MailAddressSubmitCallback handles the reply. The notice dialog is dismissed only after the call
 * starts, and it stays open when the plate check fails.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.dialog.OnConfirmListener;
import com.dorsaria.integratedserviceplat.model.Header;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

class MailAddressConfirmListener implements OnConfirmListener {

    final MailAddressClickListener parent;

    MailAddressConfirmListener(MailAddressClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v, Dialog dialog) {
        Gson gson = new Gson();
        ServiceObj so = new ServiceObj();
        Map<String, String> params = new HashMap<>();
        // indexOf > -1 is a substring test, so a businessType such as "A", "B" or "H" takes the
        // reason from the radios (destroyed A, lost B, otherwise C). Any other type sends G.
        if ("ABH".indexOf(parent.business.businessType) > -1) {
            if (parent.business.destroyedRadio.isChecked()) {
                params.put("PZSQYY", "A");
            } else if (parent.business.lostRadio.isChecked()) {
                params.put("PZSQYY", "B");
            } else {
                params.put("PZSQYY", "C");
            }
        } else {
            params.put("PZSQYY", "G");
        }
        // Plate choice applies only to types found in "AD"; other types send an empty QHP.
        if ("AD".indexOf(parent.business.businessType) > -1) {
            // QHP is a sum of flags: front plate only gives 1, rear plate only gives 2, and both give
            // 3. A sum of 0 means nothing was chosen, and the request is not sent.
            int i = 0;
            int j = 0;
            if (parent.business.frontPlateCheck.isChecked()) {
                i = 1;
            }
            if (parent.business.rearPlateCheck.isChecked()) {
                j = 2;
            }
            if (i + j == 0) {
                Toast.makeText(parent.business.activity, "请选择补换牌",
                        Toast.LENGTH_SHORT).show();
                // Returning here sends nothing and leaves the notice dialog open.
                return;
            }
            params.put("QHP", String.valueOf(i + j));
        } else {
            params.put("QHP", "");
        }
        params.put("HPZL", parent.business.activity.plateType);
        params.put("HPHM", parent.business.activity.plateNumber);
        params.put("FDJH", parent.business.activity.engineNoEdit.getText().toString());
        params.put("YWLX", "K");
        params.put("YWYY", parent.business.businessType);
        params.put("ZDBH", AppUtils.getLocalIp());
        if ("HG".indexOf(parent.business.businessType) > -1) {
            params.put("JFBJ", "2");
        } else {
            params.put("JFBJ", "0");
        }
        params.put("PZLQD", "");
        params.put("LQDMC", "");
        // Address and phone are read from the view tags rather than the displayed text;
        // VehicleInfoCallback stores the full values as tags and shows masked text.
        params.put("LXDZ", parent.business.activity.addressEdit.getTag()
                .toString());
        params.put("LXDH", parent.business.activity.phoneEdit.getTag()
                .toString());
        params.put("SFZMHM", parent.business.activity.idNumberEdit.getText()
                .toString());
        params.put("SJLY", "04");
        params.put("YHDH", parent.business.user.getYHDH());
        String jsonData = gson.toJson(params);
        so.functionId = "V022";
        so.sendData = jsonData;
        so.curFzjg = parent.business.activity.orgCode;
        ServiceCall sc = new ServiceCall(parent.business.activity,
                so, 1);
        Header h = new Header();
        h.setGnid(parent.business.gnId);
        // The verification code is read from the SMS auth view at confirm time, so it has to be
        // entered before the user confirms.
        h.setVerificationCode(parent.business.activity.smsAuthView
                .getTxtDxyzm().getText().toString());
        h.setSjhm(parent.business.activity.user.getSJHM());
        sc.setHeader(h);
        // Passing this listener lets the callback reach business through parent.parent.
        sc.setCallback(new MailAddressSubmitCallback(this));
        sc.start();
        dialog.dismiss();
    }

}
