/*
 * Runs one violation lookup for the screen held by the given activity. onStart hides the result
 * panel and shows a loading dialog that cannot be cancelled. onResult, onError and onTimeout each
 * dismiss that dialog before they report, so onStart must run first to set the shared
 * progressDialog field. onResult parses the response twice with Gson: first into a Result, then
 * that Result's message into a PageInfo. It fills the detail views from the first row only, and
 * onFinish does nothing.
 */
package com.dorsaria.integratedserviceplat.activitys.vio;

import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.PageInfo;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.NetworkUtils;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

class VioQueryCallback implements ServiceCallback {
    final VioViolationActivity activity;

    VioQueryCallback(VioViolationActivity violationActivity) {
        this.activity = violationActivity;
    }

    @Override
    public void onStart() {
        this.activity.violationPanel.setVisibility(View.GONE);
        // A new LoadingDialog replaces the activity's progressDialog on every start, and the later
        // callbacks dismiss this one.
        this.activity.progressDialog = new LoadingDialog(this.activity.activity);
        this.activity.progressDialog.setMessage("正在查询中");
        this.activity.progressDialog.setCancelable(false);
        this.activity.progressDialog.show();
    }

    @Override
    public void onFinish(ServiceObj result) {
    }

    @Override
    public void onResult(ServiceObj result) {
        this.activity.progressDialog.dismiss();
        Gson gson = new Gson();
        // resultData is JSON for a Result. For any code other than "1", its message is also JSON,
        // which is parsed again into a PageInfo below.
        Result mResult = gson.fromJson(result.resultData, Result.class);
        // Code "1" ends the call with a toast of the message after AppUtils.extractBetween has
        // been applied with "$$$". The panel stays hidden.
        if ("1".equals(mResult.getCode())) {
            Toast.makeText(this.activity.activity, AppUtils.extractBetween(mResult.getMessage(), "$$$"), Toast.LENGTH_LONG).show();
            return;
        }
        PageInfo pageInfo = gson.fromJson(mResult.getMessage(), PageInfo.class);
        List<Map<String, String>> rowList = pageInfo.getRows();
        // Only row 0 is shown, even when more rows come back, and it is kept in
        // activity.resultMap. An empty list falls through to the no-information toast, and the
        // panel stays hidden.
        if (rowList.size() > 0) {
            String statusText = null;
            this.activity.resultMap = (Map) rowList.get(0);
            if (this.activity.resultMap.get("JDSBH") != null) {
                // setText puts JDSBH and a line break first, and HPHM is then appended on the next
                // line. Without JDSBH, the view is cleared before HPHM is appended, as the other
                // views are cleared when their field is missing, so no earlier result stays.
                this.activity.detailViews.titleView.setText(String.valueOf(this.activity.resultMap.get("JDSBH")) + "\n");
            } else {
                this.activity.detailViews.titleView.setText("");
            }
            if (this.activity.resultMap.get("HPHM") != null) {
                this.activity.detailViews.titleView.append(this.activity.resultMap.get("HPHM"));
            }
            if (this.activity.resultMap.get("WFDZ") != null) {
                this.activity.detailViews.locationView.setText(this.activity.resultMap.get("WFDZ"));
            } else {
                this.activity.detailViews.locationView.setText("");
            }
            if (this.activity.resultMap.get("WFSJ") != null) {
                this.activity.detailViews.dateView.setText(this.activity.resultMap.get("WFSJ"));
            } else {
                this.activity.detailViews.dateView.setText("");
            }
            if (this.activity.resultMap.get("C_WFXW") != null) {
                this.activity.detailViews.codeView.setText(this.activity.resultMap.get("C_WFXW"));
            } else {
                this.activity.detailViews.codeView.setText("");
            }
            // status holds HTML built from C_JKBJ and C_CLBJ, joined by a slash. Each is wrapped
            // in red when its JKBJ or CLBJ flag is "0". For example, C_JKBJ "A" with JKBJ "0" and
            // C_CLBJ "B" with CLBJ "1" gives <font color=red>A</font>/B. Without C_JKBJ, the text
            // starts with the slash.
            String status = null;
            if (this.activity.resultMap.get("C_JKBJ") != null) {
                status = this.activity.resultMap.get("C_JKBJ");
                if (this.activity.resultMap.get("JKBJ").equals("0")) {
                    status = "<font color=red>" + status + "</font>";
                }
            }
            if (this.activity.resultMap.get("C_CLBJ") != null) {
                if (this.activity.resultMap.get("CLBJ").equals("0")) {
                    status = (status == null ? "" : status) + "/" + "<font color=red>" + this.activity.resultMap.get("C_CLBJ") + "</font>";
                } else {
                    status = (status == null ? "" : status) + "/" + this.activity.resultMap.get("C_CLBJ");
                }
            }
            // statusText joins WFJFS plus 分 with FKJE plus 元, with no separator. WFJFS "3" and
            // FKJE "200" give "3分200元", and either part alone is still shown.
            if (this.activity.resultMap.get("WFJFS") != null) {
                statusText = String.valueOf(this.activity.resultMap.get("WFJFS")) + "分";
            }
            if (this.activity.resultMap.get("FKJE") != null) {
                statusText = (statusText == null ? "" : statusText) + this.activity.resultMap.get("FKJE") + "元";
            }
            // Html.fromHtml turns the font tags into red text. With neither C_ field present, the
            // view is emptied so no earlier result stays.
            if (status != null) {
                this.activity.detailViews.amountView.setText(Html.fromHtml(status));
            } else {
                this.activity.detailViews.amountView.setText("");
            }
            // statusView is hidden, not emptied, when neither WFJFS nor FKJE is present.
            if (statusText != null) {
                this.activity.detailViews.statusView.setVisibility(View.VISIBLE);
                this.activity.detailViews.statusView.setText(statusText);
            } else {
                this.activity.detailViews.statusView.setVisibility(View.GONE);
            }
            // The panel is shown only after every detail view has been written.
            this.activity.violationPanel.setVisibility(View.VISIBLE);
            return;
        }
        Toast.makeText(this.activity.activity, "未取到违法信息！", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(ServiceObj result, Exception e) {
        this.activity.progressDialog.dismiss();
        // The exception's message goes into a short toast as it is.
        Toast.makeText(this.activity.activity, e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeout(ServiceObj result) {
        this.activity.progressDialog.dismiss();
        // The timeout text depends on connectivity. With a network, resultData is appended to the
        // timeout notice; without one, the user is asked to check the connection.
        if (NetworkUtils.isNetworkAvailable(this.activity.activity)) {
            Toast.makeText(this.activity.activity, "超时..." + result.resultData, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this.activity.activity, "网络断开，请检查网络连接是否正常", Toast.LENGTH_LONG).show();
        }
    }
}
