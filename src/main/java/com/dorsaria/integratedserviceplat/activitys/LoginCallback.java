/*
 * Runs the login request's callbacks for LoginActivity. After a non-cancelable loading dialog, a
 * result with code "1" is shown as a toast. Any other code carries a JSON page of NetSysUser rows
 * in its message, which Gson parses through PageInfoTypeToken. The first row must have YHLX and ZT
 * both equal to "1", or a dialog explains the refusal. An accepted user is stored in IntegratedApp
 * and saved locally as a User whose login type follows the checked radio button, and then
 * MainActivity replaces the login screen.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.IntegratedApp;
import com.dorsaria.integratedserviceplat.MainActivity;
import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.NetSysUser;
import com.dorsaria.integratedserviceplat.model.PageInfoObject;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.model.User;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.DateUtils;
import com.dorsaria.integratedserviceplat.util.NetworkUtils;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class LoginCallback implements ServiceCallback {
        final LoginActivity activity;

        LoginCallback(LoginActivity activity) {
            this.activity = activity;
        }
        @Override
        public void onStart() {
            activity.cache = new LoadingDialog(activity.context);
            activity.cache.setMessage("正在登录,请稍后...");
            activity.cache.setCancelable(false);
            activity.cache.show();
        }

        @Override
        public void onResult(ServiceObj resultObj) {
            activity.cache.dismiss();
            String jsonData = resultObj.resultData;
            Gson gson = new Gson();
            Result result = gson.fromJson(jsonData, Result.class);
            if ("1".equals(result.getCode())) {
                // 截取提示信息
                String message = AppUtils.extractBetween(result.getMessage(), "$$$");
                Toast.makeText(activity.context, message, Toast.LENGTH_LONG).show();
            } else {
                // The TypeToken subclass keeps the generic argument NetSysUser, which Gson needs
                // in order to build the rows as NetSysUser objects rather than plain maps.
                Type type = new PageInfoTypeToken(this).getType();
                PageInfoObject<NetSysUser> pageInfo = gson.fromJson(result.getMessage(), type);
                // The total arrives as a string, so an empty result is detected by comparing it
                // with "0". Any other total is taken to bring at least one row.
                if (pageInfo.getTotal().equals("0")) {
                    new AlertDialog.Builder(activity.context).setTitle("提示信息")
                            .setMessage("用户不存在").setPositiveButton("确定", null).show();
                } else {
                    // Only the first row is checked, even when the page holds more.
                    NetSysUser sysUser = pageInfo.getRows().get(0);
                    // The type test runs before the status test, so an account that fails both is
                    // told it is not a personal user.
                    if (!sysUser.getYHLX().equals("1")) {
                        new AlertDialog.Builder(activity.context).setTitle("提示信息")
                                .setMessage("非个人用户无法登陆！").setPositiveButton("确定", null).show();
                    } else if (!sysUser.getZT().equals("1")) {
                        new AlertDialog.Builder(activity.context).setTitle("提示信息")
                                .setMessage("用户被锁定无法登陆，详情请联系管理员！").setPositiveButton("确定", null).show();
                    } else {
                        // 存放用户信息
                        IntegratedApp.getInstance().setUser(sysUser);

                        User user = new User();
                        user.setUSERNAME(sysUser.getYHDH());
                        // The password stored with the record is the one typed into the field, not
                        // a value from the server.
                        user.setUSERPSW(activity.context.pswEdit.getText().toString());
                        user.setUSERSJHM(sysUser.getSJHM());
                        // The login time is the current clock formatted by DateUtils.formatDate.
                        user.setLOGINTIME(DateUtils.formatDate(new Date(System.currentTimeMillis())));
                        user.setFZJG(sysUser.getFZJG());

                        // 清除历史登录记录
                        activity.context.userDao.clearPasswords();

                        // 查询本地是否有此用户记录（查询登录类型）
                        List<User> records = new ArrayList();
                        // The checked button decides both the lookup and LOGINTYPE: rbYhdh
                        // searches by name and sets "1", and rbSjhm searches by phone and sets
                        // "2". With neither checked, records stays empty and LOGINTYPE is not set,
                        // so the user is inserted as new.
                        switch (activity.loginTypeGroup.getCheckedRadioButtonId()) {
                            case R.id.rbYhdh:
                                records = activity.context.userDao.queryUsersByName(user.getUSERNAME());
                                user.setLOGINTYPE("1");
                                break;
                            case R.id.rbSjhm:
                                records = activity.context.userDao.queryUsersByPhone(user.getUSERSJHM());
                                user.setLOGINTYPE("2");
                                break;
                        }

                        // A matching local record is updated; with no match, a new record is
                        // inserted.
                        if (records.size() > 0) {
                            activity.userDao.updateUserLogin(user);
                        } else {
                            activity.context.userDao.insertUser(user);
                        }

                        Intent intent = new Intent(activity.context, MainActivity.class);
                        activity.context.startActivity(intent);
                        // Finishing removes the login screen, so pressing back from MainActivity
                        // does not return to it.
                        activity.context.finish();
                    }
                }

            }
        }

        @Override
        public void onError(ServiceObj resultObj, Exception e) {
            activity.cache.dismiss();
            // Unlike the activation callbacks, this message is prefixed with an error label.
            Toast.makeText(activity.context, "错误：" + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onFinish(ServiceObj resultObj) {
        }

        @Override
        public void onTimeout(ServiceObj resultObj) {
            activity.cache.dismiss();
            // With no network, the timeout is reported as a lost connection; otherwise the raw
            // resultData is appended to a timeout notice.
            if (!NetworkUtils.isNetworkAvailable(activity.context)) {
                Toast.makeText(activity.context, "网络断开，请检查网络连接是否正常", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(activity.context, "超时..." + resultObj.resultData, Toast.LENGTH_LONG).show();
            }
        }
    }
