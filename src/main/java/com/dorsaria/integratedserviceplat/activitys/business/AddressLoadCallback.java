/*
 * Handles the callbacks of one address load for AddressListActivity: it parses the server Result,
 * hands any non-empty page of rows to fillList, and then clears the progress indicator. The silent
 * flag is fixed per instance and picks the indicator. A non-silent load uses a blocking
 * LoadingDialog stored in the activity's helper field, while a silent load ends the list view's
 * refresh state instead. Each end path (result, error and timeout) clears the same indicator that
 * onStart chose. It reads the activity's gson, context, helper and listView fields directly.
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
 * Loads addresses for AddressListActivity. Silent loads skip the helper dialog and call
 * listView.onRefreshComplete() when done instead.
 */
class AddressLoadCallback implements ServiceCallback {
    final AddressListActivity activity;
    private final boolean silent;

    AddressLoadCallback(AddressListActivity activity, boolean silent) {
        this.activity = activity;
        this.silent = silent;
    }

    @Override
    public void onStart() {
        if (!silent) {
            activity.helper = new LoadingDialog(activity.context);
            activity.helper.setMessage("正在加载信息");
            activity.helper.setCancelable(false);
            activity.helper.show();
        }
    }

    @Override
    public void onResult(ServiceObj result) {
        Result rst = activity.gson.fromJson(result.resultData, Result.class);
        // A code of "1" shows the server message as a toast; any other code, null included, is
        // parsed as a page of rows.
        if ("1".equals(rst.getCode())) {
            Toast.makeText(activity.context, AppUtils.extractBetween(rst.getMessage(), "$$$"), Toast.LENGTH_LONG).show();
        } else {
            new AddressRowsTypeToken(this).getType();
            PageInfo pageInfo = activity.gson.fromJson(rst.getMessage(), PageInfo.class);
            List<Map<String, String>> tmp = pageInfo.getRows();
            // An empty page leaves the list as it was instead of clearing it.
            if (tmp.size() > 0) {
                activity.fillList(tmp);
            }
        }
        // helper is only created when onStart runs non-silently, so this dismiss branch relies on
        // onStart having been called first.
        if (!silent) {
            activity.helper.dismiss();
        } else {
            activity.listView.onRefreshComplete();
        }
    }

    @Override
    public void onFinish(ServiceObj result) {
    }

    @Override
    public void onError(ServiceObj result, Exception e) {
        if (!silent) {
            activity.helper.dismiss();
        } else {
            activity.listView.onRefreshComplete();
        }
    }

    @Override
    public void onTimeout(ServiceObj result) {
        if (!silent) {
            activity.helper.dismiss();
        } else {
            activity.listView.onRefreshComplete();
        }
        // Connectivity picks the toast: when disconnected a network message is shown, otherwise
        // the timeout text with the result data appended.
        if (!NetworkUtils.isConnected(activity.context))
            Toast.makeText(activity.context, "网络断开，请检查网络连接是否正常", Toast.LENGTH_LONG).show();
        else
            Toast.makeText(activity.context, "超时..." + result.resultData, Toast.LENGTH_LONG).show();
    }
}
