/*
 * Checks a driver's details against the server. The constructor takes the ID number, archive
 * number, issuing org, phone and a validation flag from a map. verify() shows a blocking loading
 * dialog and sends a D010 request keyed by the ID number, and VerifyResponseHandler checks the
 * returned record and reports success through the callback.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.Context;

import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.dialog.MessageDialogHelper;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class DriverVerifier {
    /**
     * Stays null unless setCallback is called; the handler checks for null before notifying.
     */
    VerifyCallback  callback = null;
    Context        context;
    /**
     * Filled by the response handler with the first returned record.
     */
    Map<String, String>    driverRow;
    /**
     * Created in verify(); the response handler dismisses it on each result path.
     */
    LoadingDialog  progressDialog;
    MessageDialogHelper    alertHelper;

    String          archiveNo;
    String          idCardNumber;
    String          issuingOrg;
    String          phoneNumber;
    /**
     * When present and not "notvalidata", the archive number must match the record's DABH.
     */
    String          notValidata;

    public DriverVerifier(Context context, Map<String, String> args) {
        this.context = context;
        this.idCardNumber = args.get("sfzmhm");
        this.archiveNo = args.get("dabh");
        this.issuingOrg = args.get("fzjg");
        this.phoneNumber = args.get("sjhm");
        this.notValidata = args.get("notvalidata");
        this.alertHelper = new MessageDialogHelper(context);
    }

    public void verify() {
        progressDialog = new LoadingDialog(context);
        progressDialog.setMessage("正在验证,请稍后...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        Gson gson = new Gson();
        ServiceObj reqInfo = new ServiceObj();
        Map<String, String> postData = new HashMap<String, String>();
        postData.put("SFZMHM", idCardNumber);
        String strReq = gson.toJson(postData);
        reqInfo.functionId = "D010";
        reqInfo.sendData = strReq;
        reqInfo.curFzjg = issuingOrg;
        ServiceCall httpCall = new ServiceCall(context, reqInfo, 2);
        httpCall.setCallback(new VerifyResponseHandler(this));
        httpCall.start();
    }

    public void setCallback(VerifyCallback callback) {
       this.callback = callback; 
    }
}
