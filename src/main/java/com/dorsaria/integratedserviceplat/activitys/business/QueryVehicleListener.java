/*
 * Click handler that, after update.checkVehicleInfo() passes, sends HPZL and HPHM as JSON to
 * service V010 with update.fzjg and routes the reply to VehicleVerifyCallback.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

class QueryVehicleListener implements
        View.OnClickListener {

    final VehLxfsUpdate update;

    QueryVehicleListener(VehLxfsUpdate update) {
        this.update = update;
    }


    @Override
    public void onClick(View v) {
        // Nothing is sent when the check fails.
        if (update.checkVehicleInfo()) {
            Gson gson = new Gson();
            ServiceObj so = new ServiceObj();
            Map<String, String> params = new HashMap<>();
            params.put("HPZL", update.hpzl);
            params.put("HPHM", update.hphm);
            String jsonData = gson.toJson(params);
            so.functionId = "V010";
            so.sendData = jsonData;
            so.curFzjg = update.fzjg;
            // A new ServiceCall is built on each click, so repeated taps start separate requests.
            ServiceCall sc = new ServiceCall(update.activity, so, 2);
            sc.setCallback(new VehicleVerifyCallback(update));
            sc.start();
        }
    }
}
