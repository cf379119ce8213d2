/*
 * Collects a plate type, plate number and engine number for binding a vehicle, checks them, and
 * sends a V010 request through ServiceCall, with the result going to BindVehAddCallback. The plate
 * type comes from a single-choice dialog filled from the local code table. The issuing authority
 * is derived from the first character of the plate number, and for one value it is picked from a
 * second dialog instead. submitBind sends the hpzl field, which this class does not assign itself.
 * CodeDao is opened in onCreate and closed in onDestroy.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.BaseActivity;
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

public class BindVehAdd extends BaseActivity {
	private Button rebackButton;
	private Button rightButton;
	private Button questionButton;

	BindVehAdd activity = this;

	/**
	 * A single listener serves the plate-type text and both title buttons.
	 */
	View.OnClickListener clickListener = new BindVehAddClickListener(this);

	/**
	 * An empty text here is how checkInput detects that no plate type was picked.
	 */
	TextView hpzlText;
	private EditText hphmInput;
	EditText fdjhInput;
	// 加载进度框
	LoadingDialog loadingDialog;

	private CodeDao dataHelper;

	/**
	 * Each list is stored when its dialog is built, in the same order as that dialog's rows.
	 */
	List<Frm_code> hpzlList;
	List<Frm_code> fzjgList;
	String hpzl;

	private Dialog buildFzjgDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("请选择发证机关");

		BindVehFzjgPickListener listener = new BindVehFzjgPickListener(this);

		// 获取数据
		fzjgList = dataHelper.queryCodesForAbTypes();

		String[] dmsm3s = new String[fzjgList.size()];
		for (int i = 0; i < fzjgList.size(); i++) {
			dmsm3s[i] = fzjgList.get(i).getDMSM3();
		}

		return builder.setSingleChoiceItems(dmsm3s, -1, listener).create();
	}

	final void submitBind(String fzjg) {
		Gson gson = new Gson();
		ServiceObj obj = new ServiceObj();
		Map<String, String> send = new HashMap<String, String>();
		// The payload holds only HPZL and HPHM; the authority goes separately in curFzjg.
		send.put("HPZL", hpzl);
		send.put("HPHM", hphmInput.getText().toString());// 号牌号码
		String sendJson = gson.toJson(send);
		obj.functionId = "V010";
		obj.sendData = sendJson;
		obj.curFzjg = fzjg;

		ServiceCall task = new ServiceCall(activity, obj, 2);
		task.setCallback(new BindVehAddCallback(this));
		task.start();
	}

	/**
	 * Checks plate type, plate number and engine number for emptiness, in that order. The first
	 * failure shows a toast and stops.
	 */
	final void checkInput() {
		if (TextUtils.isEmpty(hpzlText.getText().toString())) {
			Toast.makeText(activity, "请选择号牌种类！", Toast.LENGTH_LONG).show();
			return;
		} else if (TextUtils.isEmpty(hphmInput.getText().toString())) {
			Toast.makeText(activity, "请填写机动车号牌号码！", Toast.LENGTH_LONG).show();
			return;
		} else if (TextUtils.isEmpty(fdjhInput.getText().toString())) {
			Toast.makeText(activity, "请填写机动车发动机号！", Toast.LENGTH_LONG).show();
			return;
		} else {
			// The non-empty check above makes substring(0, 1) safe. For example, plate a12345
			// gives 皖A after toUpperCase.
			String fzjg = "皖" + hphmInput.getText().toString().substring(0, 1).toUpperCase();// 获取号牌号码的前2为发证机关
			// This value is not submitted; the user picks an authority from the dialog instead.
			if ("皖Q".equals(fzjg)) {
				Dialog fzjgDialog = buildFzjgDialog();
				fzjgDialog.show();
			} else {
				submitBind(fzjg);
			}
		}
	}

	final Dialog buildHpzlDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("号牌种类");

		BindVehHpzlPickListener listener = new BindVehHpzlPickListener(this);
		// Queried again each time the dialog is built.
		hpzlList = dataHelper.queryCodesByType("00", "1007");
		if (hpzlList.size() > 0) {
			// Copies DMSM1 into DMSM3 on every entry so the rows show DMSM1 text. This changes the
			// objects that hpzlList keeps.
			for (Frm_code c : hpzlList) {
				c.setDMSM3(c.getDMSM1());
			}
			String[] dmsm3s = new String[hpzlList.size()];
			for (int i = 0; i < hpzlList.size(); i++) {
				dmsm3s[i] = hpzlList.get(i).getDMSM3();
			}
			return builder.setSingleChoiceItems(dmsm3s, -1, listener).create();
		}

		// With an empty result, the dialog has only its title and no rows.
		return builder.create();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bind_veh_add);

		dataHelper = new CodeDao(activity);

		rebackButton = (Button) this.findViewById(R.id.reback_btn);
		rightButton = (Button) this.findViewById(R.id.right_btn);
		questionButton = (Button) findViewById(R.id.btnQuestion);
		hpzlText = (TextView) findViewById(R.id.tvHpzl);
		hphmInput = (EditText) findViewById(R.id.txtHphm);
		fdjhInput = (EditText) findViewById(R.id.txtFdjh);

		// 设置号牌号码大写字母输入
		AppUtils.setUpperCaseFilter(hphmInput);

		// 注册监听
		hpzlText.setOnClickListener(clickListener);
		rebackButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);

		questionButton.setOnClickListener(new BindVehTipClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dataHelper != null) {
			dataHelper.close();
		}
	}
}
