/*
 * Processes the list reply for DrvListTabActivity in a dialog mode or a silent mode chosen at
 * construction. In dialog mode, onStart shows a non-cancelable loading dialog that the result,
 * error and timeout paths dismiss. In silent mode nothing is shown, and those same paths call
 * onRefreshComplete on the list instead. A non-empty reply with a code other than "1" replaces the
 * displayed rows, saves every row into localStore, hides rows whose JLZT is "2" and notifies the
 * adapter.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.widget.Toast;

import com.dorsaria.integratedserviceplat.IntegratedApp;
import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.NetSysUserDrv;
import com.dorsaria.integratedserviceplat.model.PageInfo;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.NetworkUtils;

import java.util.List;
import java.util.Map;

class DrvListRequestCallback implements ServiceCallback {
    final DrvListTabActivity activity;
    /**
     * When true, onStart creates no dialog, so each ending path checks this flag to choose between
     * dismissing activity.loading and completing the list refresh.
     */
    private final boolean silent;

    DrvListRequestCallback(DrvListTabActivity self, boolean silent){
        this.activity = self;
        this.silent = silent;
    }

    @Override
    public void onStart(){
        if(!silent){
            activity.loading = new LoadingDialog(activity.self);
            activity.loading.setMessage("正在加载信息");
            activity.loading.setCancelable(false);
            activity.loading.show();
        }
    }

    @Override
    public void onResult(ServiceObj result){
        Result res = activity.gson.fromJson(result.resultData, Result.class);
        // A code "1" reply only shows the extracted message. The current list and the local store
        // stay as they are.
        if("1".equals(res.getCode())){
            Toast.makeText(activity.self,AppUtils.extractBetween(res.getMessage(),"$$$"),Toast.LENGTH_LONG).show();
        }else{
            PageInfo pageInfo = activity.gson.fromJson(res.getMessage(), PageInfo.class);
            List<Map<String,String>> rows= pageInfo.getRows();
            // An empty row list leaves both the displayed list and the local store untouched, so a
            // reply with no rows keeps the old entries.
            if(rows.size()>0){
                //清除旧数据
                if(activity.drvList.size()>0){
                    // Old local records for the user's YHDH are deleted only when drvList was
                    // non-empty. If it started empty, the inserts below run with no delete first.
                    activity.localStore.deleteDrv(IntegratedApp.getInstance().getCurrentUser().getYHDH());
                    activity.drvList.clear();
                }
                //刷新列表
                activity.drvList.addAll(rows);
                // rows is emptied and reused to collect the entries to hide.
                rows.clear();
                NetSysUserDrv netSysUserDrv;
                // Every row, including those hidden later, is converted to NetSysUserDrv by a Gson
                // round trip through JSON and inserted locally. The store therefore keeps JLZT "2"
                // entries that the list does not show.
                for(Map<String,String> row:activity.drvList){
                    //将驾驶证保存到本地
                    netSysUserDrv =activity.gson.fromJson(activity.gson.toJson(row),NetSysUserDrv.class);
                    activity.localStore.insertDrv(netSysUserDrv);
                    // Rows with JLZT "2" are collected and removed after the loop, because
                    // removing from drvList while iterating over it would throw
                    // ConcurrentModificationException.
                    if(row.get("JLZT").equals("2")){
                        rows.add(row);
                    }
                }
                //剔除JLZT为2的驾驶证
                activity.drvList.removeAll(rows);
                //刷新全部列表
                activity.adapter.notifyDataSetChanged();
            }
        }
        // The loading indicator is ended for both reply codes, after the list has been updated.
        if(!silent){
            activity.loading.dismiss();
        }else{
            activity.listView.onRefreshComplete();
        }
    }

    @Override
    public void onFinish(ServiceObj result){

    }

    @Override
    public void onError(ServiceObj result,Exception e){
        // Errors only end the indicator. No message is shown and the list stays unchanged.
        if(!silent){
            activity.loading.dismiss();
        }else{
            activity.listView.onRefreshComplete();
        }
    }

    @Override
    public void onTimeout(ServiceObj res){
        if(!silent){
            activity.loading.dismiss();
        }else{
            activity.listView.onRefreshComplete();
        }
        // Checks connectivity to tell a lost network apart from a server timeout. The timeout
        // toast appends resultData.
        if(!NetworkUtils.isNetworkAvailable(activity.self)){
            Toast.makeText(activity.self,"网络断开，请检查网络连接是否正常",Toast.LENGTH_LONG).show();
        }else{
            Toast.makeText(activity.self,"超时..."+res.resultData,Toast.LENGTH_LONG).show();
        }
    }

}
