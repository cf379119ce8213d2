/*
 * Handles the card lookup in the activation flow. A result with code "1" is shown as a toast;
 * otherwise the message is parsed as a PageInfo whose rows are maps. A row with a non-empty YHDH
 * stops the flow with a dialog, and rows with a non-empty YZCYH are collected by index for
 * buildUserChoiceDialog. When no row has YZCYH, the first row becomes userInfo and the new-user
 * step is filled in: display fields, SMS views, the matching issuer preselected with its
 * second-level list loaded, and finally showNewUserStep.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.PageInfo;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.NetworkUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class QueryCardCallback implements ServiceCallback {
        final IcbcActivationActivity activity;

        QueryCardCallback(IcbcActivationActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onStart() {
            activity.cache = new LoadingDialog(activity.context);
            activity.cache.setCancelable(false);
            activity.cache.setMessage("正在加载信息");
            activity.cache.show();
        }
        @Override
        public void onResult(ServiceObj resultObj) {
            activity.cache.dismiss();
            Result result = activity.gson.fromJson(resultObj.resultData, Result.class);
            if ("1".equals(result.getCode())) {
                Toast.makeText(activity.context, result.getMessage(), Toast.LENGTH_LONG).show();
            } else {
                PageInfo pageInfo = activity.gson.fromJson(result.getMessage(), PageInfo.class);
                List rows = pageInfo.getRows();
                if (rows.size() > 0) {
                    List choices = new ArrayList();
                    Iterator iter = rows.iterator();
                    // index counts every row, not only the collected ones, so choices holds
                    // positions into rows rather than into the collected subset.
                    int index = 0;
                    while (iter.hasNext()) {
                        Map curr = (Map) iter.next();
                        // 如果此卡已注册，无法再次绑定
                        if (!TextUtils.isEmpty((String) curr.get("YHDH"))) {
                            new AlertDialog.Builder(activity.context)
                                    .setTitle("提示信息").setMessage("此牡丹畅通卡已经绑定注册用户，无法再次绑定！")
                                    .setPositiveButton("确定", null).show();
                            return;
                        } else if (!TextUtils.isEmpty((String) curr.get("YZCYH"))) {
                            choices.add(index);
                        }
                        index++;
                    }

                    // Collected rows lead to the choice dialog instead of the new-user setup
                    // below.
                    if (choices.size() > 0) {
                        activity.buildUserChoiceDialog(choices, rows).show();
                    } else {
                        // With no YZCYH rows, only the first row is used, even when several came
                        // back.
                        activity.userInfo = (Map) rows.get(0);
                        // 设置当前用户选择的发证机关
                        activity.cityCode = activity.userInfo.get("FZJG");

                        // 显示用户输入信息
                        activity.icbcInfoLayout.setVisibility(View.VISIBLE);
                        // XM, SFZMHM and SJHM are each passed through AppUtils.replaceSegment with
                        // "*" before display, using the argument pairs 0,1, then -4,4, then 3,4.
                        activity.xmView.setText(AppUtils.replaceSegment(activity.userInfo.get("XM"), "*", 0, 1));
                        activity.sfzmhmView.setText(AppUtils.replaceSegment(activity.userInfo.get("SFZMHM"), "*", -4, 4));
                        activity.smsAuthCodeViewNew.setCurFzjg(activity.cityCode);

                        // 显示新版用户输入的信息
                        activity.smsAuthCodeViewNew.setMobileNum(activity.userInfo.get("SJHM"));
                        activity.sjhmNewEdit.setText(AppUtils.replaceSegment(activity.userInfo.get("SJHM"), "*", 3, 4));

                        // selected defaults to 0, so a cityCode missing from frmCodes shows the
                        // first issuer name. If several entries match, the last one wins.
                        Integer selected = 0;
                        for (int i = 0; i < activity.frmCodes.size(); i++) {
                            // 当前发证机关
                            if (activity.frmCodes.get(i).getDMZ().equals(activity.cityCode)) {
                                selected = i;
                            }
                        }

                        // 获取当前发证机关名称，用于选择项
                        activity.context.fzjgView.setText(activity.frmNames[selected]);

                        // 获取发证机关信息
                        activity.context.frmCodesExtra = activity.context.frmCodeDao.queryCodesBySm3(activity.cityCode);
                        int size = activity.context.frmCodesExtra.size();
                        if (size > 0) {
                            activity.context.frmNamesExtra = new String[size];
                            for (int i = 0; i < size; i++) {
                                activity.context.frmNamesExtra[i] = activity.context.frmCodesExtra.get(i).getDMSM1();
                            }
                        }

                        // The second field is rewired and cleared, so it offers this issuer's list
                        // and starts empty.
                        activity.context.lxzsxzqhView.setOnClickListener(new IssuerListClickListener(activity));
                        activity.context.lxzsxzqhView.setText("");
                        activity.showNewUserStep();
                    }
                } else {
                    // A result with no rows at all is reported as the card not being found.
                    new AlertDialog.Builder(activity.context).setTitle("提示信息")
                            .setMessage("未找到此牡丹畅通卡信息！").setPositiveButton("确定", null).show();
                }
            }
        }

        @Override
        public void onError(ServiceObj resultObj, Exception e) {
            activity.cache.dismiss();
            Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onFinish(ServiceObj resultObj) {
        }

        @Override
        public void onTimeout(ServiceObj resultObj) {
            activity.cache.dismiss();
            // The timeout is reported the same way as in the other callbacks: a lost connection
            // when there is no network, otherwise the raw resultData.
            if (!NetworkUtils.isNetworkAvailable(activity.context)) {
                Toast.makeText(activity.context, "网络断开，请检查网络连接是否正常", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(activity.context, "超时..." + resultObj.resultData, Toast.LENGTH_LONG).show();
            }
        }
    }
