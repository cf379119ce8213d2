/*
 * Reacts to the password-change request that ChangePwdSubmitListener starts. onStart stores a
 * non-cancelable loading dialog on the activity, and onResult, onError and onTimeout each dismiss
 * the loading dialog before reporting. A reply with code "1" is shown in a message dialog, and the
 * user stays on the screen. Any other code counts as success: stored passwords are cleared,
 * LoginActivity is opened and finishAllActivities is called.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.content.Intent;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.IntegratedApp;
import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.database.UserDao;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.dialog.MessageDialogHelper;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.NetworkUtils;
import com.google.gson.Gson;

/**
 * 密码修改请求回调
 */
class ChangePwdRequestCallback implements ServiceCallback {
    final ChangePwdActivity activity;

    ChangePwdRequestCallback(ChangePwdActivity super_activity){
        this.activity = super_activity;
    }

    @Override
    public void onStart(){
        activity.loadingDialog = new LoadingDialog(activity.activity);
        activity.loadingDialog.setCancelable(false);
        activity.loadingDialog.setMessage("正在修改密码");
        activity.loadingDialog.show();
    }

    @Override
    public void onResult(ServiceObj result){
        // The dialog is dismissed before parsing, so it closes on both outcomes.
        activity.activity.loadingDialog.dismiss();
        Gson gson = new Gson();
        Result res = gson.fromJson(result.resultData, Result.class);
        if("1".equals(res.getCode())){
            // Only the part of the message extracted with the "$$$" marker is shown, through
            // MessageDialogHelper.
            String msg = AppUtils.extractBetween(res.getMessage(),"$$$");
            MessageDialogHelper messageDialogHelper  = new MessageDialogHelper(activity.activity);
            messageDialogHelper.showMessage(msg);
        }else{
            UserDao userDao = new UserDao(activity.activity);
            // After a successful change the local passwords are cleared, and the DAO is closed at
            // once because it is not kept.
            userDao.clearPasswords();
            userDao.close();
            Toast.makeText(activity.activity,"修改成功!",Toast.LENGTH_SHORT).show();
            Intent gotoLogic = new Intent(activity.activity,LoginActivity.class);
            // LoginActivity is started with FLAG_ACTIVITY_NEW_TASK before finishAllActivities
            // runs, so the login screen is launched before the existing screens are closed.
            gotoLogic.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.activity.startActivity(gotoLogic);
            IntegratedApp.getInstance().finishAllActivities();
        }
    }

    @Override
    public void onFinish(ServiceObj result){

    }

    @Override
    public void onError(ServiceObj result,Exception e){
        activity.activity.loadingDialog.dismiss();
        Toast.makeText(activity.activity,e.getMessage(),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeout(ServiceObj res){
        activity.activity.loadingDialog.dismiss();
        // Checks connectivity to tell a lost network apart from a server timeout. The timeout text
        // appends resultData.
        if(!NetworkUtils.isNetworkAvailable(activity.activity)){
            Toast.makeText(activity.activity,"网络断开，请检查网络连接是否正常",Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(activity.activity,"超时..."+res.resultData,Toast.LENGTH_SHORT).show();
        }
    }
}
