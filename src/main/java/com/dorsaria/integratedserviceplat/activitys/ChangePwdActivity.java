/*
 * Password change screen with fields for the old, new and confirmed password. A close listener
 * sits on the back button and a submit listener on the right button, and both receive this
 * activity. validateInput is package-visible so the submit listener can call it. It returns false
 * after showing a toast at the first failed check.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.BaseActivity;
import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.util.AppUtils;

/**
 * 修改密码
 * 
 */
public class ChangePwdActivity extends BaseActivity {
	EditText oldPwdInput;
	EditText newPwdInput;
	private EditText confirmPwdInput;
	private Button rebackButton;
	private Button rightButton;

	// 加载进度框
	LoadingDialog loadingDialog;
	ChangePwdActivity activity = this;

	// 校验输入
	final boolean validateInput() {
		// Checks run in order: the old password must be non-empty, the new one must pass
		// AppUtils.isValidPassword, and the confirmation must equal the new one. The old password
		// is checked only for presence, not format. Whether an empty new password fails is left to
		// isValidPassword.
		if (TextUtils.isEmpty(oldPwdInput.getText().toString())) {
			Toast.makeText(activity, "请输入原密码！", Toast.LENGTH_SHORT).show();
			return false;
		} else if (!AppUtils.isValidPassword(newPwdInput.getText().toString())) {
			Toast.makeText(activity, "密码长度在6~20 之间，只能包含字母、数字和下划线！",
					Toast.LENGTH_LONG).show();
			return false;
		} else if (!newPwdInput.getText().toString()
				.equals(confirmPwdInput.getText().toString())) {
			Toast.makeText(activity, "新密码两次输入不一致，请确认后重新输入！",
					Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_pwd);

		oldPwdInput = (EditText) findViewById(R.id.txtOldPwd);
		newPwdInput = (EditText) findViewById(R.id.txtNewPwd);
		confirmPwdInput = (EditText) findViewById(R.id.txtNewPwdConfirm);

		rebackButton = (Button) this.findViewById(R.id.reback_btn);
		rightButton = (Button) this.findViewById(R.id.right_btn);
		// 注册监听
		rebackButton.setOnClickListener(new ChangePwdCloseListener(this));
		rightButton.setOnClickListener(new ChangePwdSubmitListener(this));
	}
}
