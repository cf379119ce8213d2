/*
 * Click handler that submits changed vehicle contact details. After update.checkContactInfo()
 * passes, it gathers the form fields and the stored fieldMap values into a map. It sends the map
 * as service V031 with a Header holding VEH_P, the SMS code and the user's phone, and hands the
 * reply to UpdateVehicleCallback.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.model.Header;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

class SaveContactListener implements View.OnClickListener {

    final VehLxfsUpdate update;

    SaveContactListener(VehLxfsUpdate update) {
        this.update = update;
    }

    @Override
    public void onClick(View v) {
        if (update.checkContactInfo()) {
            Map<String, String> params = new HashMap<>();
            params.put("ZDBH", AppUtils.getLocalIp());
            params.put("SJLY", "04");
            params.put("YHDH", update.currentUser.getYHDH());
            params.put("DZYX", update.activity.txtDzyx.getText().toString());
            params.put("FDJH", update.activity.txtFdjh.getText().toString());
            params.put("HPZL", update.fieldMap.get("HPZL"));
            params.put("HPHM", update.fieldMap.get("HPHM"));
            // An empty phone field keeps the stored SJHM from fieldMap; otherwise update.sjhm is
            // sent. YSJHM always carries the stored number.
            if (update.activity.txtSjhm.getText().toString().isEmpty()) {
                params.put("SJHM", update.activity.fieldMap.get("SJHM"));
            } else {
                params.put("SJHM", update.sjhm);
            }
            params.put("YSJHM", update.activity.fieldMap.get("SJHM"));
            // A stored LXDH that is empty or shorter than 6 characters is replaced by the SJHM
            // chosen above; for example, "1234" gives way to the phone number.
            if (update.fieldMap.get("LXDH").isEmpty() || update.fieldMap.get("LXDH").length() < 6) {
                params.put("LXDH", params.get("SJHM"));
            } else {
                params.put("LXDH", update.fieldMap.get("LXDH"));
            }
            params.put("YZBM1", update.activity.txtYzbm.getText().toString());
            // The address is the region label, which starts with "安徽省", and the detail text joined
            // with no separator. ZZXZQH sends pendingCode separately.
            params.put("ZZXXDZ", update.activity.Xxdz_gd.getText().toString()
                    + update.activity.txtXxdz.getText().toString());
            params.put("ZZXZQH", update.pickCityId);
            Gson gson = new Gson();
            ServiceObj so = new ServiceObj();
            String jsonData = gson.toJson(params);
            so.functionId = "V031";
            so.sendData = jsonData;
            so.curFzjg = update.activity.fzjg;
            ServiceCall sc = new ServiceCall(update.activity, so, 1);
            Header h = new Header();
            // The verification code is read from the SMS auth view at click time, so it has to be
            // filled in before saving.
            h.setGnid("VEH_P");
            h.setVerificationCode(update.activity.SmsAuthCode.getTxtDxyzm()
                    .getText().toString());
            h.setSjhm(update.activity.currentUser.getSJHM());
            sc.setHeader(h);
            sc.setCallback(new UpdateVehicleCallback(update));
            sc.start();
        }
    }
}
