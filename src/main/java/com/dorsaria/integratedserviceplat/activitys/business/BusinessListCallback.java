/*
 * Receives pages of business records for VehBusinessSel and appends them to its items list,
 * advancing the page number and pull-to-refresh mode. The silent flag picks the feedback: a
 * blocking LoadingDialog shown in onStart and dismissed at the end, or completion of the list's
 * refresh indicator. firstLoad records whether more pages remain, and when it is false the pull
 * mode is disabled.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.widget.Toast;

import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.PageInfo;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;

import java.util.List;
import java.util.Map;

class BusinessListCallback implements ServiceCallback {

  /**
   * When true no loading dialog is shown, and every ending path calls onRefreshComplete on the
   * list instead.
   */
  private final boolean silent;
  final VehBusinessSel activity;

  BusinessListCallback(VehBusinessSel activity,boolean silent) {
    this.activity = activity;
    this.silent = silent;
  }

  @Override
  public void onStart() {
    if (!silent) {
      activity.progressHelper = new LoadingDialog(activity.activity);
      activity.progressHelper.setCancelable(false);
      activity.progressHelper.setMessage("正在加载信息");
      activity.progressHelper.show();
    }
  }

  @Override
  public void onResult(ServiceObj result) {
    Result result1 = activity.gson.fromJson(result.resultData, Result.class);

    if ("1".equals(result1.getCode())) {
      Toast.makeText(activity.activity, AppUtils.extractBetween(result1.getMessage(), "$$$"), Toast.LENGTH_LONG).show();
    } else {
      PageInfo pageInfo = activity.gson.fromJson(result1.getMessage(), PageInfo.class);
      List<Map<String, String>> userList = pageInfo.getRows();
      if (userList.size() > 0) {
        // total arrives as a string and is parsed; page arithmetic against it decides whether this
        // was the last page.
        int totalSize = Integer.parseInt(pageInfo.getTotal());
        activity.items.addAll(userList);
        // Page 3 of size 10 reaches row 30; with total 25, 30 >= 25 marks the last page, adds the
        // footer and later disables pulling, while with total 45 the page number becomes 4 and
        // pulling from the end is enabled.
        if (activity.page.getPageNum() * activity.page.getPageSize() >= totalSize) {//最后一页
          activity.firstLoad = false;
          activity.listView.getRefreshableView().addFooterView(activity.footerView);
        } else {
          activity.firstLoad = true;
          activity.page.setPageNum(activity.page.getPageNum() + 1);
          // The mode is only switched when disabled, which ResetQueryClickListener sets before a
          // fresh query.
          if (activity.listView.getMode() == com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.DISABLED) {
            activity.listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_END);
          }
        }
        activity.adapter.notifyDataSetChanged();
      } else {
        // An empty page clears the list instead of appending, so no rows from an earlier query
        // stay on screen.
        activity.items.clear();
        activity.adapter.notifyDataSetChanged();
        Toast.makeText(activity.activity, "没有查到业务信息！", Toast.LENGTH_LONG).show();
      }
    }
    if (!silent) {
      activity.progressHelper.dismiss();
    } else {
      activity.listView.onRefreshComplete();
    }
    // firstLoad keeps the value set by the last non-empty page, so the "1" and empty branches
    // leave it unchanged.
    if (!activity.firstLoad) {
      activity.listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.DISABLED);
    }
  }


  @Override
  public void onFinish(ServiceObj result) {

  }

  @Override
  public void onError(ServiceObj result, Exception e) {
    if (!silent) {
      activity.progressHelper.dismiss();
    } else {
      activity.listView.onRefreshComplete();
    }
  }

  @Override
  public void onTimeout(ServiceObj result) {
    if (!silent) {
      activity.progressHelper.dismiss();
    } else {
      activity.listView.onRefreshComplete();
    }
    // Timeouts toast in both modes, unlike errors, which end silently.
    Toast.makeText(activity.activity, "超时...", Toast.LENGTH_LONG).show();
  }
}
