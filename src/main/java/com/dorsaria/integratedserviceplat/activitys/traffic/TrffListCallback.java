/*
 * Handles the outcome of one traffic list request. A normal load shows a blocking loading dialog,
 * while a pull refresh uses the list's own indicator; onError, onResult and onTimeout each close
 * whichever one this request used. On success the JSON reply is parsed into a page of rows that
 * are appended to the shared dataList, and page and hasMore are updated so the next load fetches
 * the following page or paging stops.
 */
package com.dorsaria.integratedserviceplat.activitys.traffic;

import android.widget.Toast;

import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.PageInfo;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;
import java.util.Map;

// 请求回调处理
class TrffListCallback implements ServiceCallback {
    final TrffListActivity activity;
    /**
     * Fixed per request; picks dialog or pull indicator in every callback.
     */
    private final boolean isRefresh;

    TrffListCallback(TrffListActivity activity, boolean isRefresh) {
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onStart() {
        if (!isRefresh) {
            // 非刷新情况下，显示加载对话框
            activity.loadingDialog = new LoadingDialog(activity.activity);
            activity.loadingDialog.setCancelable(false);
            activity.loadingDialog.setMessage("正在加载信息");
            activity.loadingDialog.show();
        }
    }

    @Override
    public void onError(ServiceObj serviceObj, Exception e) {
        if (!isRefresh) {
            activity.loadingDialog.dismiss();
        } else {
            activity.listView.onRefreshComplete();
        }
    }

    @Override
    public void onFinish(ServiceObj serviceObj) {

    }

    @Override
    public void onResult(ServiceObj serviceObj) {
        Result result = activity.gson.fromJson(serviceObj.resultData, Result.class);
        // Code "1" is an error reply; its message is passed through AppUtils.extractBetween with
        // "$$$" and shown as a toast.
        if ("1".equals(result.getCode())) {
        	Toast.makeText(activity.activity, AppUtils.extractBetween(result.getMessage(), "$$$"), Toast.LENGTH_LONG).show();
        } else {
            // Otherwise the message itself is a second JSON document holding the page.
            PageInfo pageInfo = activity.gson.fromJson(result.getMessage(), PageInfo.class);
            List<Map<String, String>> rows = pageInfo.getRows();
            if (rows.size() > 0) {
                // total arrives as a string; a non-numeric value throws NumberFormatException.
                int total = Integer.parseInt(pageInfo.getTotal());
                activity.dataList.addAll(rows);
                // Stops once the pages read cover total: page 3 of size 10 with total 25 gives 30
                // >= 25, so hasMore is false and the footer is added; with total 40 the page moves
                // to 4.
                if (activity.page.getPageNum() * activity.page.getPageSize() >= total) {
                    activity.hasMore = false;
                    activity.listView.getRefreshableView().addFooterView(activity.footerView);
                } else {
                    activity.hasMore = true;
                    activity.page.setPageNum(activity.page.getPageNum() + 1);
                }
                activity.adapter.notifyDataSetChanged();
                

            } else {
                // An empty page leaves page, hasMore and the footer as they were.
                Toast.makeText(activity.activity, "没有查到路况信息！", Toast.LENGTH_LONG).show();
            }
        }
        if (!isRefresh) {
            activity.loadingDialog.dismiss();
        } else {
            activity.listView.onRefreshComplete();
        }
        // Pulling is turned off once hasMore is false; ItemSelectListener turns it back on.
        if (!activity.hasMore) {
            activity.listView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    @Override
    public void onTimeout(ServiceObj serviceObj) {
        if (!isRefresh) {
            activity.loadingDialog.dismiss();
        } else {
            activity.listView.onRefreshComplete();
        }
        Toast.makeText(activity.activity, "超时...", Toast.LENGTH_LONG).show();
    }

}
