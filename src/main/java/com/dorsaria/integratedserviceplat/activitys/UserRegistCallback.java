/*
 * onStart creates a non-cancelable loading dialog for the registration call. A failure is shown in
 * a MessageDialogHelper dialog, not a toast, so the user sees it until closing it. On success, a
 * User built from the form is saved through UserDao, the login data is returned as extras in a
 * result intent, and the screen finishes.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.database.UserDao;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.dialog.MessageDialogHelper;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.model.User;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.DateUtils;
import com.dorsaria.integratedserviceplat.util.NetworkUtils;
import com.google.gson.Gson;

import java.util.Date;

/**
 * 用户注册请求的回调。
 * <p/>
 * 返回码为"1"时表示注册失败，弹窗显示错误信息；
 * 否则注册成功，本地数据库保存此用户的信息，
 * 并把用户名、密码、发证机构和城市带回登录界面。
 */
class UserRegistCallback implements ServiceCallback {

	final UserRegistActivity registActivity;

	UserRegistCallback(UserRegistActivity registActivity) {
		this.registActivity = registActivity;
	}

	@Override
	public void onStart() {
		registActivity.loadingDialog = new LoadingDialog(registActivity.activity);
		registActivity.loadingDialog.setCancelable(false);
		registActivity.loadingDialog.setMessage("正在注册....");
		registActivity.loadingDialog.show();
	}

	@Override
	public void onResult(ServiceObj result) {
		// The dialog is dismissed before parsing, so it is gone on both branches.
		registActivity.activity.loadingDialog.dismiss();

		Gson gson = new Gson();
		Result rst = gson.fromJson(result.resultData, Result.class); // resultData是服务的响应

		// Only the code "1" is a failure; any other code is treated as a successful registration.
		if ("1".equals(rst.getCode())) {
			String msg = AppUtils.extractBetween(rst.getMessage(), "$$$");  // 从信息中获取错误信息
			MessageDialogHelper dialog = new MessageDialogHelper(
					registActivity.activity);
			dialog.showMessage(msg);
		} else {
			Toast.makeText(registActivity.activity, "注册成功！",
					Toast.LENGTH_SHORT).show();
			// The stored user is built from the form fields as they read when the reply arrives,
			// with the branch code from the same screen.
			User user = new User();
			user.setUSERNAME(registActivity.activity.userNameEdit.getText()
					.toString());
			user.setUSERPSW(registActivity.activity.passwordEdit.getText()
					.toString());
			user.setFZJG(registActivity.activity.branchCode);
			user.setUSERSJHM(registActivity.activity.phoneEdit.getText().toString());
			// The login time is the current time, formatted by DateUtils.formatDate.
			user.setLOGINTIME(DateUtils.formatDate(new Date(System.currentTimeMillis())));
			// LOGINTYPE is fixed to "1" for every account created here.
			user.setLOGINTYPE("1");

			UserDao dao = new UserDao(registActivity.activity);
			dao.insertUser(user);

			Intent i = new Intent(registActivity.activity,
					LoginActivity.class);
			// 传用户name和密码到登录页面
			i.putExtra("u_name", registActivity.activity.userNameEdit
					.getText().toString());
			i.putExtra("u_psw", registActivity.activity.passwordEdit
					.getText().toString());
			i.putExtra("u_fzjg", registActivity.activity.branchCode);
			i.putExtra("u_chengshi", registActivity.activity.cityTextView
					.getText().toString());
			// The result has to be set before finish for the intent to be delivered.
			registActivity.setResult(Activity.RESULT_OK, i);

			// The DAO is closed once the insert is done, before the screen finishes.
			dao.close();

			registActivity.activity.finish();
		}

	}

	@Override
	public void onFinish(ServiceObj result) {

	}

	@Override
	public void onError(ServiceObj result, Exception e) {
		registActivity.activity.loadingDialog.dismiss();
		Toast.makeText(registActivity.activity, e.getMessage(), Toast.LENGTH_LONG)
				.show();
	}

	@Override
	public void onTimeout(ServiceObj result) {
		registActivity.activity.loadingDialog.dismiss();
		// Without network, a connection message is shown; otherwise the timeout text includes the
		// reply data.
		if (!NetworkUtils.isNetworkAvailable(registActivity.activity)) {
			Toast.makeText(registActivity.activity, "网络断开，请检查网络连接是否正常",
					Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(registActivity.activity, "超时..." + result.resultData,
					Toast.LENGTH_LONG).show();
		}

	}
}
