/*
 * Handles the server reply to a vehicle lookup for the BindVehAdd screen and, when the found
 * vehicle matches the current user, chains a second request that submits it. onStart puts a
 * non-cancelable loading dialog into the activity's loadingDialog field, so it must run before the
 * other callbacks use that field. Each path that ends the flow dismisses the dialog, except the
 * chained submit, which leaves it open. For a matching first row, onResult builds a NetSysUserVeh
 * from that row and the current user and sends it as RES_T031.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.app.AlertDialog;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.IntegratedApp;
import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.NetSysUserVeh;
import com.dorsaria.integratedserviceplat.model.PageInfo;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.NetworkUtils;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

class BindVehAddCallback implements ServiceCallback{
    /**
     * Owning screen. The callbacks read and write its loadingDialog field, and use its activity
     * field as the Context and to reach fdjhInput.
     */
    final BindVehAdd activity;

    BindVehAddCallback(BindVehAdd self){
        this.activity = self;
    }

    @Override
    public void onStart(){
        activity.loadingDialog = new LoadingDialog(activity.activity);
        activity.loadingDialog.setCancelable(false);
        activity.loadingDialog.setMessage("正在校验信息");
        activity.loadingDialog.show();
    }

    @Override
    public void onResult(ServiceObj result){
        Gson gson = new Gson();
        // resultData is parsed as a Result. Code "1" takes the message-only branch. For any other
        // code, the message itself is a PageInfo JSON that is parsed in turn.
        Result res = gson.fromJson(result.resultData,Result.class);
        if("1".equals(res.getCode())){
            activity.loadingDialog.dismiss();
            // The message is passed through extractBetween with the "$$$" marker before it is
            // shown.
            Toast.makeText(activity.activity,AppUtils.extractBetween(res.getMessage(),"$$$"),Toast.LENGTH_LONG).show();
        }else{
            PageInfo pageInfo = gson.fromJson(res.getMessage(),PageInfo.class);
            List<Map<String,String>> rows= pageInfo.getRows();
            // Only the first row is checked. An empty row list falls through to the not-found
            // toast at the end.
            if(rows.size()>0){
                Map<String, String> row = rows.get(0);
                String sfzmhm = IntegratedApp.getInstance().getCurrentUser().getSFZMHM();
                // When the row's SFZMHM has exactly 15 characters, the user's SFZMHM is passed
                // through maskIdCard before the comparison. Otherwise the raw value is compared.
                if (row.get("SFZMHM").length() == 15) {
                    sfzmhm = AppUtils.maskIdCard(IntegratedApp.getInstance().getCurrentUser().getSFZMHM());
                }
                // Two checks must pass in order: first the SFZMHM match, then an exact match
                // between AppUtils.lastSixChars of the row's FDJH and the typed fdjhInput text.
                // Each failure dismisses the dialog and shows an alert with a single OK button
                // that does nothing more.
                if(!row.get("SFZMHM").equals(sfzmhm)){
                    activity.loadingDialog.dismiss();
                    new AlertDialog.Builder(activity.activity)
                            .setTitle("提示信息")
                            .setMessage("不能添加，该机动车所有人身份证号与你的注册身份证号不同！")
                            .setPositiveButton("确定",null)
                            .show();
                }else if(!AppUtils.lastSixChars(row.get("FDJH")).equals(activity.activity.fdjhInput.getText().toString())){
                    activity.loadingDialog.dismiss();
                    new AlertDialog.Builder(activity.activity)
                            .setTitle("提示信息")
                            .setMessage("不能添加，该机动车发动机号与输入的发动机号不同！")
                            .setPositiveButton("确定",null)
                            .show();

                }else{
                    // Both checks passed. The dialog stays open while the submit request runs.
                    ServiceObj obj = new ServiceObj();
                    //提交要添加的机动车
                    NetSysUserVeh netSysUserVeh = new NetSysUserVeh();
                    // YHDH and YHLX come from the logged-in user. The other fields are copied from
                    // the row, with XH going to JDCXH and SYR to JDCSYR, and BZ is set to an empty
                    // string.
                    netSysUserVeh.setYHDH(IntegratedApp.getInstance().getCurrentUser().getYHDH());
                    netSysUserVeh.setYHLX(IntegratedApp.getInstance().getCurrentUser().getYHLX());
                    netSysUserVeh.setSXH(row.get("SXH"));
                    netSysUserVeh.setJDCXH(row.get("XH"));
                    netSysUserVeh.setHPZL(row.get("HPZL"));
                    netSysUserVeh.setHPHM(row.get("HPHM"));
                    netSysUserVeh.setJDCSYR(row.get("SYR"));
                    netSysUserVeh.setSJHM(row.get("SJHM"));
                    netSysUserVeh.setCCBDSJ(row.get("CCBDSJ"));
                    netSysUserVeh.setGXSJ(row.get("GXSJ"));
                    netSysUserVeh.setBZ("");
                    netSysUserVeh.setJLZT(row.get("JLZT"));
                    netSysUserVeh.setFZJG(row.get("FZJG"));
                    String sendData = gson.toJson(netSysUserVeh);
                    obj.functionId = "RES_T031";
                    obj.sendData = sendData;
                    // The chained call reports to a BindVehCallback built on the same activity,
                    // which can reach the still-open loadingDialog through it.
                    ServiceCall asc = new ServiceCall(activity.activity,obj,1);
                    asc.setCallback(new BindVehCallback(activity));
                    asc.start();
                }
            }else{
                activity.loadingDialog.dismiss();
                Toast.makeText(activity.activity,"没查到这个机动车！",Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onFinish(ServiceObj result){

    }

    @Override
    public void onError(ServiceObj result,Exception e){
        activity.loadingDialog.dismiss();
        Toast.makeText(activity.activity,e.getMessage(),Toast.LENGTH_LONG).show();
    }

    @Override
    public void onTimeout(ServiceObj res){
        activity.loadingDialog.dismiss();
        // A connectivity check tells a lost network apart from a plain timeout. The timeout toast
        // appends whatever resultData the ServiceObj carries.
        if(!NetworkUtils.isNetworkAvailable(activity.activity)){
            Toast.makeText(activity.activity,"网络断开，请检查网络连接是否正常",Toast.LENGTH_LONG).show();
        }else{
            Toast.makeText(activity.activity,"超时..."+res.resultData,Toast.LENGTH_LONG).show();
        }
    }
}
