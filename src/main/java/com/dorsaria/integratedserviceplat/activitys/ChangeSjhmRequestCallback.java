/*
 * Handles the reply to the SJHM change request sent from ChangeSjhmActivity. onStart keeps a
 * non-cancelable loading dialog in the activity's userInfo field, and onResult, onError and
 * onTimeout each dismiss it first. On success, the new number is written into the current user,
 * returned to the caller as the SJHM extra with RESULT_OK, and the screen finishes.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.IntegratedApp;
import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.NetworkUtils;

class ChangeSjhmRequestCallback  implements ServiceCallback {
    final ChangeSjhmActivity activity;

    ChangeSjhmRequestCallback(ChangeSjhmActivity self){
        this.activity = self;
    }

    @Override
    public void onStart(){
        activity.userInfo = new LoadingDialog(activity.self);
        activity.userInfo.setCancelable(false);
        activity.userInfo.setMessage("正在更改手机号码");
        activity.userInfo.show();
    }

    @Override
    public void onResult(ServiceObj result){
        activity.userInfo.dismiss();
        Result res = activity.gson.fromJson(result.resultData, Result.class);
        // Code "1" means failure and the text between the server message's "$$$" marks is shown.
        // Any other code counts as success.
        if("1".equals(res.getCode())){
            Toast.makeText(activity.self,AppUtils.extractBetween(res.getMessage(), "$$$"),Toast.LENGTH_LONG).show();
        }else{
            // The in-memory current user is updated here, separately from the SJHM extra handed
            // back to the caller.
            IntegratedApp.getInstance().getCurrentUser().setSJHM(activity.newPhoneInput.getText().toString());
            Toast.makeText(activity.self,"更改成功！",Toast.LENGTH_LONG).show();
            Intent data = new Intent();
            data.putExtra("SJHM",activity.newPhoneInput.getText().toString());
            // setResult is called before finish so that RESULT_OK and the extra reach the calling
            // screen.
            activity.setResult(Activity.RESULT_OK,data);
            activity.finish();
        }
    }

    @Override
    public void onFinish(ServiceObj result){

    }

    @Override
    public void onError(ServiceObj result,Exception e){
        activity.userInfo.dismiss();
        Toast.makeText(activity.self,e.getMessage(),Toast.LENGTH_LONG).show();
    }

    @Override
    public void onTimeout(ServiceObj res){
        activity.userInfo.dismiss();
        // Checks connectivity to tell a lost network apart from a server timeout. The timeout
        // toast appends resultData.
        if(!NetworkUtils.isNetworkAvailable(activity.self)){
            Toast.makeText(activity.self,"网络断开，请检查网络连接是否正常",Toast.LENGTH_LONG).show();
        }else{
            Toast.makeText(activity.self,"超时..."+res.resultData,Toast.LENGTH_LONG).show();
        }
    }

}
