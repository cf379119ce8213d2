/*
 * Handles the callbacks of one slot load for YyccListActivity. A non-empty page replaces the
 * contents of the shared rows list, and the adapter is then notified. The silent flag is set at
 * construction and chooses the indicator. A non-silent load uses a blocking loadingDialog, while a
 * silent load ends refreshList's refresh state instead. Every ending callback (result, error and
 * timeout) clears the indicator that onStart set up.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.widget.Toast;

import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.PageInfo;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.NetworkUtils;

import java.util.List;
import java.util.Map;

/**
 * Loads slot rows for YyccListActivity. Silent loads skip the loading dialog and call
 * refreshList.onRefreshComplete() when done instead.
 */
class YyccLoadCallback implements ServiceCallback {
    final YyccListActivity activity;
    private final boolean silent;

    YyccLoadCallback(YyccListActivity activity, boolean silent) {
        this.activity = activity;
        this.silent = silent;
    }

    @Override
    public void onStart() {
        if (!silent) {
            activity.loadingDialog = new LoadingDialog(activity.activity);
            activity.loadingDialog.setMessage("正在加载信息");
            activity.loadingDialog.setCancelable(false);
            activity.loadingDialog.show();
        }
    }

    @Override
    public void onResult(ServiceObj result) {
        Result rst = activity.gson.fromJson(result.resultData, Result.class);
        // Only the exact code "1" is shown as a server message toast; every other code, null
        // included, is parsed as a page of slot rows.
        if ("1".equals(rst.getCode())) {
            Toast.makeText(activity.activity, AppUtils.extractBetween(rst.getMessage(), "$$$"), Toast.LENGTH_LONG).show();
        } else {
            new YyccRowsTypeToken(this).getType();
            PageInfo pageInfo = activity.gson.fromJson(rst.getMessage(), PageInfo.class);
            List<Map<String, String>> tmp = pageInfo.getRows();
            // An empty page leaves the slots already shown in place.
            if (tmp.size() > 0) {
                // Clearing and refilling rows in place keeps the list the adapter reads, so
                // notifyDataSetChanged sees the new slots.
                activity.rows.clear();
                activity.rows.addAll(tmp);
                activity.adapter.notifyDataSetChanged();
            }
        }
        // loadingDialog is only set when onStart ran non-silently, so onStart must come before
        // this dismiss.
        if (!silent) {
            activity.loadingDialog.dismiss();
        } else {
            activity.refreshList.onRefreshComplete();
        }
    }

    @Override
    public void onFinish(ServiceObj result) {
    }

    @Override
    public void onError(ServiceObj result, Exception e) {
        if (!silent) {
            activity.loadingDialog.dismiss();
        } else {
            activity.refreshList.onRefreshComplete();
        }
    }

    @Override
    public void onTimeout(ServiceObj result) {
        if (!silent) {
            activity.loadingDialog.dismiss();
        } else {
            activity.refreshList.onRefreshComplete();
        }
        // Connectivity picks the toast: when disconnected a network message is shown, otherwise
        // the timeout text with the result data appended.
        if (!NetworkUtils.isConnected(activity.activity))
            Toast.makeText(activity.activity, "网络断开，请检查网络连接是否正常", Toast.LENGTH_LONG).show();
        else
            Toast.makeText(activity.activity, "超时..." + result.resultData, Toast.LENGTH_LONG).show();
    }
}
