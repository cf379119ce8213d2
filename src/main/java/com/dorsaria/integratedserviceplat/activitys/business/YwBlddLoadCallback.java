/*
 * Handles the callbacks of one row load for YwBlddActivity. A successful page replaces the
 * contents of the activity's rows list, and the adapter is then notified to redraw. The silent
 * flag is fixed per instance and picks the indicator. A non-silent load shows a blocking
 * loadingDialog, while a silent load ends refreshList's refresh state instead. Result, error and
 * timeout each clear the indicator that onStart chose.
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
 * Loads rows for YwBlddActivity. Silent loads never show the loading dialog and call
 * refreshList.onRefreshComplete() when done instead.
 */
class YwBlddLoadCallback implements ServiceCallback {
    final YwBlddActivity activity;
    private final boolean silent;

    YwBlddLoadCallback(YwBlddActivity activity, boolean silent) {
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
        // Code "1" shows the server message as a toast; any other code, null included, is read as
        // a page of rows.
        if ("1".equals(rst.getCode())) {
            Toast.makeText(activity.activity, AppUtils.extractBetween(rst.getMessage(), "$$$"), Toast.LENGTH_LONG).show();
        } else {
            new YwBlddRowsTypeToken(this).getType();
            PageInfo pageInfo = activity.gson.fromJson(rst.getMessage(), PageInfo.class);
            List<Map<String, String>> tmp = pageInfo.getRows();
            // An empty page keeps the rows already on screen instead of clearing them.
            if (tmp.size() > 0) {
                // rows is cleared and refilled in place, then the adapter is notified, so the
                // adapter's list and this one stay the same object.
                activity.rows.clear();
                activity.rows.addAll(tmp);
                activity.adapter.notifyDataSetChanged();
            }
        }
        // loadingDialog only exists if onStart ran non-silently, so this branch relies on onStart
        // having been called first.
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
