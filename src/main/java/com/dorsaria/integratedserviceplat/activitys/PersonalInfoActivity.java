/*
 * Displays the current user's profile and lets the user edit parts of it. onCreate opens a
 * CodeDao, loads every code into codes with a parallel label array, and records which entry
 * matches the user's FZJG. It then looks up the views, attaches the listener objects and fills the
 * views through showUserInfo. Edits come back through onActivityResult: request 1 writes new FZJG
 * and LXZSXZQH values into the shared user object and sends the whole object to RES_T012, while
 * request 2 only redisplays the phone number. onResume recomputes the real-name status label each
 * time the screen returns, and onDestroy closes the CodeDao opened in onCreate.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsaria.integratedserviceplat.BaseActivity;
import com.dorsaria.integratedserviceplat.IntegratedApp;
import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.ServiceCall;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.dialog.UpdatePhoneDialog;
import com.dorsaria.integratedserviceplat.database.CodeDao;
import com.dorsaria.integratedserviceplat.model.Frm_code;
import com.dorsaria.integratedserviceplat.model.NetSysUser;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.google.gson.Gson;

import java.util.List;

public class PersonalInfoActivity extends BaseActivity {

	private TextView nameView; // 姓名
	private TextView idCardView; // 身份证明号码
	TextView emailView; // 电子邮箱
	TextView addressView; // 联系住所详细地址
	private TextView unitView; // 所属辅助机构
	private TextView phoneView; // 手机号码
	private TextView authStatusView; // 实名标记
	private RelativeLayout phoneLayout; // 手机号码Layout
	private RelativeLayout emailLayout; // 邮箱Layout
	private RelativeLayout unitLayout; // 辅助机构Layout
	private TextView changePwdView; // 修改密码打开
	private TextView pushSettingView; // 消息推送设置打开
	private RelativeLayout addressLayout; // 联系住所详细Layout
	private RelativeLayout authLayout; // 实名认证打开
	private CodeDao dictionary;
	private String[] unitNames;
	private List<Frm_code> codes;
	/**
	 * Stays -1 when no code's DMZ equals the user's FZJG; otherwise it holds the position of the
	 * matching entry in both codes and unitNames.
	 */
	private int index = -1;
	LoadingDialog dialog;
	String unitCode; // 辅助机构代码
	String regionCode; // 地市代码
	/**
	 * Read once, when the activity instance is constructed; every read and write in this class,
	 * including the JSON sent for RES_T012, goes through this reference.
	 */
	NetSysUser user = IntegratedApp.getInstance().getCurrentUser(); // 用户信息
	PersonalInfoActivity self = this;

	final void loadUserCodes() {
		// 用户的辅助机构代码
		unitCode = user.getFZJG();
		// 用户的地市代码
		regionCode = user.getLXZSXZQH();
	}

	/**
	 * Reuses UpdatePhoneDialog for a single new value: after show() the first input row is hidden
	 * and the second is relabelled, and the title is handed to ModifyFieldCallback together with
	 * the dialog.
	 */
	final void showEditDialog(String title, String info, String newPhone1) {
		UpdatePhoneDialog updatePhoneDialog = new UpdatePhoneDialog(self);
		updatePhoneDialog.setTitleText(title);
		updatePhoneDialog.setInfo(info);
		updatePhoneDialog.setNewPhone(newPhone1);
		updatePhoneDialog.show();
		View curView = updatePhoneDialog.getContentView();
		curView.findViewById(R.id.lay_input1).setVisibility(View.GONE);
		TextView tvInput2 = (TextView) curView.findViewById(R.id.tv_input2);
		tvInput2.setText("更新为：");
		updatePhoneDialog
				.setCancelListener(new CancelDialogCallback(this, updatePhoneDialog));
		updatePhoneDialog
				.setUpdateListener(new ModifyFieldCallback(this, title, updatePhoneDialog));
	}

	final void showUserInfo() {
		self.nameView.setText(user.getXM());
		// Both identifiers are masked with '*' by AppUtils.replaceSegment; the phone number uses
		// the same arguments (3, 4) as the request-2 branch of onActivityResult, so its display
		// looks the same after an edit.
		String sfzmhm = AppUtils.replaceSegment(user.getSFZMHM(), "*", -4, 4);
		self.idCardView.setText(sfzmhm);
		String phoneNumber = AppUtils.replaceSegment(user.getSJHM(), "*", 3, 4);
		self.phoneView.setText(phoneNumber);
		self.emailView.setText(user.getDZYX());

		// Depends on dictionary, so it can only run after onCreate has created the CodeDao; the
		// text is the remark for the FZJG code, a space, then the name for the LXZSXZQH code.
		String unitNameString = dictionary.queryCodeRemark(user.getFZJG()) + " "
				+ dictionary.queryCodeName(user.getLXZSXZQH());
		self.unitView.setText(unitNameString);
		self.addressView.setText(user.getLXZSXXDZ());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RESULT_OK，结果代码-1，结果成功
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				// The shared user object is changed in place before serialization, so the JSON
				// built next carries the newly chosen values.
				user.setFZJG(data.getStringExtra("FZJG"));
				user.setLXZSXZQH(data.getStringExtra("XZQHDM"));
				ServiceObj obj = new ServiceObj();
				Gson gson = new Gson();
				String data1 = gson.toJson(self.user);
				obj.functionId = "RES_T012";
				obj.sendData = data1;
				ServiceCall modifyUser = new ServiceCall(self, obj, 1);
				modifyUser.setCallback(new UpdateInfoCallback(this));
				modifyUser.start();
			}
			// Only the masked display is updated here; this branch does not change the user's
			// SJHM.
			if (requestCode == 2) {
				String sjhm = data.getStringExtra("SJHM");
				String phoneNumber = AppUtils.replaceSegment(sjhm, "*", 3, 4);
				self.phoneView.setText(phoneNumber);
			}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.self_manager);

		dictionary = new CodeDao(self);
		codes = dictionary.queryAllCodes();
		unitNames = new String[codes.size()];
		for (int i = 0; i < codes.size(); i++) {
			// If several codes share the user's FZJG, the last one found wins for both index and
			// initialIndex.
			if (user.getFZJG().equals(codes.get(i).getDMZ())) {
				index = i;
				initialIndex=i;
			}
			// unitNames[i] is the DMSM3 label of codes.get(i), so positions in the two stay
			// aligned.
			unitNames[i] = codes.get(i).getDMSM3();
		}

		this.phoneLayout = ((RelativeLayout) findViewById(R.id.layoutSjhm));
		this.emailLayout = ((RelativeLayout) findViewById(R.id.layoutDzyx));
		this.unitLayout = ((RelativeLayout) findViewById(R.id.layoutFzjg));
		this.addressLayout = ((RelativeLayout) findViewById(R.id.layoutLxdz));
		// Copies the user's current FZJG and LXZSXZQH into unitCode and regionCode.
		loadUserCodes();
		this.nameView = ((TextView) findViewById(R.id.tvXm));
		this.idCardView = ((TextView) findViewById(R.id.tvSfzmhm));
		this.phoneView = ((TextView) findViewById(R.id.tvSjhm));
		this.emailView = ((TextView) findViewById(R.id.tvDzyx));
		this.unitView = ((TextView) findViewById(R.id.tvFzjg));
		this.addressView = ((TextView) findViewById(R.id.tvLxdz));
		this.changePwdView = (TextView) findViewById(R.id.tvChangePwd);
		this.authStatusView = ((TextView) findViewById(R.id.tvSmbj));
		this.pushSettingView = (TextView) findViewById(R.id.tvPushSetting);
		this.authLayout = ((RelativeLayout) findViewById(R.id.layoutSmbj));
		unitLayout.setOnClickListener(new OpenFzjgChooseListener(this)
			);

		// 手机号码、电子邮箱、联系地址的编辑监听
		this.phoneLayout.setOnClickListener(new FieldEditClickListener(this));
		this.emailLayout.setOnClickListener(new FieldEditClickListener(this));
		this.addressLayout.setOnClickListener(new FieldEditClickListener(this));

		((Button) findViewById(R.id.btnCancer)).setOnClickListener(new LogoutListener(this));
		// Called only after every TextView above has been found, because showUserInfo writes into
		// them.
		showUserInfo();

		// 密码修改监听
		changePwdView.setOnClickListener(new OpenChangePwdListener(this));
		// 消息推送设置开关监听
		this.pushSettingView.setOnClickListener(new OpenPushSettingListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dictionary != null) {
			dictionary.close();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		String statusString = null;
		// Status "2" and "-1" also make the row clickable to open the real-name flow, while "1"
		// and "0" only set text; any other SMBJ value leaves the label null. A listener set on an
		// earlier resume stays attached.
		if (user.getSMBJ().equals("2")) {
			statusString = "未通过审核";
			authLayout.setOnClickListener(authClickListener);
		}
		if (user.getSMBJ().equals("1")) {
			statusString = "认证通过";
		}
		if (user.getSMBJ().equals("0")) {
			statusString = "等待审核";
		}
		if (user.getSMBJ().equals("-1")) {
			statusString = "未实名认证";
			authLayout.setOnClickListener(authClickListener);
		}
		self.authStatusView.setText(statusString);
	}

	/**
	 * Created at construction, so onResume can attach this same listener instance on every resume.
	 */
	private View.OnClickListener authClickListener = new OpenRealNameListener(this);

	/**
	 * Equals index whenever a match was found, but defaults to 0 instead of -1.
	 */
	private int initialIndex = 0;
	
}
