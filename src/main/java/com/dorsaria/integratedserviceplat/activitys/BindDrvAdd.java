/*
 * Collects an identity number and an archive number for binding a driver record, checks them, and
 * sends a D010 request through ServiceCall, with the result going to BindDrvVerifyCallback.
 * checkInput takes the issuing authority from the first four characters of the archive number. For
 * one prefix it shows a single-choice dialog built from the local code table instead of
 * submitting. The pick listener receives this activity, and fzjgList stays on the activity.
 * CodeDao is opened in onCreate, queried by both paths, and closed in onDestroy.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.BaseActivity;
import com.dorsaria.integratedserviceplat.IntegratedApp;
import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.database.CodeDao;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.Frm_code;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BindDrvAdd extends BaseActivity {
	private Button rebackButton;
	private Button rightButton;
	private Button questionButton;
	LoadingDialog loadingDialog;
	BindDrvAdd activity = this;

	private EditText idCardInput;
	EditText archiveNoInput;
	private CodeDao dataHelper;
	/**
	 * One listener instance is shared by the back and right buttons; it receives this activity.
	 */
	View.OnClickListener backClickListener = new BindDrvAddListener(this);
	/**
	 * Filled each time the authority dialog is built, in the same order as the dialog rows, so row
	 * i is fzjgList.get(i).
	 */
	List<Frm_code> fzjgList;

	private Dialog buildFzjgDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("请选择发证机关");

		FrmCodePickListener listener = new FrmCodePickListener(this);
		// 获取数据
		fzjgList = dataHelper.queryCodesForAbTypes();
		// Dialog rows are the DMSM3 texts in list order; the -1 below means no row starts
		// selected.
		String[] dmsm3s = new String[fzjgList.size()];
		for (int i = 0; i < fzjgList.size(); i++) {
			dmsm3s[i] = fzjgList.get(i).getDMSM3();
		}

		return builder.setSingleChoiceItems(dmsm3s, -1, listener).create();
	}

	/**
	 * Only the identity number goes into the JSON payload, as {"SFZMHM": ...}. The authority
	 * travels separately in curFzjg, and the archive number is used only to choose that authority.
	 */
	final void submitBind(String fzjg) {
		Gson gson = new Gson();
		ServiceObj obj = new ServiceObj();
		Map<String, String> send = new HashMap<String, String>();
		send.put("SFZMHM", idCardInput.getText().toString());
		String sendJson = gson.toJson(send);
		obj.functionId = "D010";
		obj.sendData = sendJson;
		obj.curFzjg = fzjg;

		ServiceCall task = new ServiceCall(activity, obj, 2);
		task.setCallback(new BindDrvVerifyCallback(this));
		task.start();
	}

	/**
	 * Checks run in order and stop at the first failure with a toast: empty identity number, empty
	 * archive number, archive number under 8 characters, then an identity number that differs from
	 * the logged-in user's. The length check guarantees that substring(0, 4) below has four
	 * characters. For example, 12345678 gives the prefix 1234.
	 */
	final void checkInput() {
		if (TextUtils.isEmpty(idCardInput.getText().toString())) {
			Toast.makeText(activity, "请填写身份证明号码！", Toast.LENGTH_LONG).show();
			return;
		} else if (TextUtils.isEmpty(archiveNoInput.getText().toString())) {
			Toast.makeText(activity, "请填写档案编号！", Toast.LENGTH_LONG).show();
			return;
		} else if (archiveNoInput.getText().toString().length() < 8) {
			Toast.makeText(activity, "请填写真确档案编号！", Toast.LENGTH_LONG).show();
			return;
		} else if (!idCardInput.getText().toString()
				.equals(IntegratedApp.getInstance().getCurrentUser().getSFZMHM())) {
			Toast.makeText(activity, "身份证明号码和注册时的不一致！", Toast.LENGTH_LONG).show();
			return;
		} else {
			String fzjg = archiveNoInput.getText().toString().substring(0, 4);// 获取档案编号的前4为发证机关
			// For this prefix nothing is submitted here; the user picks an authority from the
			// dialog instead.
			if ("3426".equals(fzjg)) {
				Dialog fzjgDialog = buildFzjgDialog();
				fzjgDialog.show();
			} else {
				// Other prefixes are mapped through the code table by DMSM2. No match is rejected
				// as a wrong archive number, and a match is the value that gets submitted.
				String code = dataHelper.queryCodeByDmsm2(fzjg);
				if (code == null) {
					Toast.makeText(activity, "请填写正确档案编号！", Toast.LENGTH_LONG).show();
					return;
				}
				submitBind(code);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bind_drv_add);

		// Must exist before any click, since checkInput and buildFzjgDialog both query it.
		dataHelper = new CodeDao(activity);

		rebackButton = (Button) this.findViewById(R.id.reback_btn);
		rightButton = (Button) this.findViewById(R.id.right_btn);
		questionButton = (Button) findViewById(R.id.btnQuestion);
		idCardInput = (EditText) findViewById(R.id.txtSfzmhm);
		archiveNoInput = (EditText) findViewById(R.id.txtDabh);

		AppUtils.setUpperCaseFilter(idCardInput);// 设置身份证大写字母输入

		// 注册监听
		rebackButton.setOnClickListener(backClickListener);
		rightButton.setOnClickListener(backClickListener);
		questionButton.setOnClickListener(new QuestionTipClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dataHelper != null) {
			dataHelper.close();
		}
	}
}
