/*
 * A login screen that restores the most recently used account from UserDao on start, lets the user
 * sign in by username or mobile number through a RadioGroup and TabHost, and offers a popup of
 * saved usernames. onCreate wires the views to listener classes that receive this activity, then
 * loadSavedUser fills the fields and cityCode. validateLogin checks the inputs against the
 * selected login type and the city code, and createDropdownWindow builds the username popup; both
 * are package-visible. cityCode comes from the saved user, from a random code or from an activity
 * result, and an empty value ends the screen during validation.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.database.CodeDao;
import com.dorsaria.integratedserviceplat.database.UserDao;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.dorsaria.integratedserviceplat.model.User;
import com.dorsaria.integratedserviceplat.util.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 平台登录
 */
public class LoginActivity extends Activity {
	EditText userNameEdit = null;// 用户名输入框
	EditText pswEdit = null;// 密码输入框
	EditText sjhmEdit = null;// 手机号码输入框

	private Button registButton = null;// 注册按钮
	private Button loginButton = null;// 登录按钮
	private Button icbcRegistButton = null;// 工行激活按钮
	private ImageView moreImage = null;// 显示下拉菜单的按钮
	private TextView forgetPwdView;
	LoginActivity context = this;
	private UserListAdapter dropdownAdapter;// 用户下拉菜单适配器
	PopupWindow popupWindow;
	UserDao userDao = null;
	/**
	 * Starts as ""; set by loadSavedUser or onActivityResult. validateLogin finishes the activity
	 * if it is still empty.
	 */
	String cityCode = "";
	List<User> users = null;
	User lastUser = null;
	/**
	 * Filled in the same order as users, and only when saved users exist, so it stays null on
	 * first run.
	 */
	List<String> usernames = null;
	TabHost tabHost;
	RadioGroup loginTypeGroup;
	/**
	 * Created at field initialisation and registered in onCreate before loadSavedUser calls
	 * check(), so restoring the login type fires it.
	 */
	RadioGroup.OnCheckedChangeListener loginTypeListener = new LoginTabChangeListener(
			this);
	LoadingDialog cache;

	/**
	 * 初始化方法
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login);
		userNameEdit = (EditText) findViewById(R.id.userName);
		pswEdit = (EditText) findViewById(R.id.userPsw);
		loginButton = (Button) findViewById(R.id.btn_login);
		registButton = (Button) findViewById(R.id.btn_regist);
		icbcRegistButton = (Button) findViewById(R.id.btn_ICBCregist);
		sjhmEdit = (EditText) findViewById(R.id.userSjhm);
		moreImage = (ImageView) findViewById(R.id.others);
		loginTypeGroup = (RadioGroup) findViewById(R.id.rgChoose);
		loginTypeGroup.setOnCheckedChangeListener(loginTypeListener);
		forgetPwdView = (TextView) findViewById(R.id.tvForgetPwd);
		forgetPwdView.setOnClickListener(new ForgetPwdClickListener(this));

		// 为工行激活添加监听器
		icbcRegistButton.setOnClickListener(new ActivationClickListener(this));
		// 为登录按钮添加监听器
		loginButton.setOnClickListener(new LoginSubmitListener(this));
		// 为注册按钮添加监听器
		registButton.setOnClickListener(new RegisterClickListener(this));
		// 为下拉框设置监听器
		moreImage.setOnClickListener(new LoginRecordDropdownListener(this));
		userNameEdit.setOnClickListener(new ClearFieldsClickListener(this));
		tabHost = (TabHost) findViewById(R.id.TabHost1);
		// 初始化TabHost
		tabHost.setup();
		// 加载“用户名登录”标签
		tabHost.addTab(tabHost.newTabSpec("yhdh").setIndicator("\u7528\u6237\u540d\u767b\u5f55", null)
		// 将R.id.Tab1的内容添加到选项卡上
				.setContent(R.id.Tab1));
		// 加载“手机号登录”标签
		tabHost.addTab(tabHost.newTabSpec("sjhm").setIndicator("\u624b\u673a\u53f7\u767b\u5f55", null)
		// 将R.id.Tab2的内容添加到选项卡上
				.setContent(R.id.Tab2));
		// Must run after every findViewById above, because it writes into the edits and the radio
		// group.
		loadSavedUser();
	}

	/**
	 * 从数据库中查找并维护最近一次登录的registUser
	 */
	private void loadSavedUser() {
		// 数据库中查找最后一个用户维护到页面
		userDao = new UserDao(this);
		users = userDao.queryAllUsers();
		CodeDao frmCodeDao = new CodeDao(context);
		// With no saved users, the city comes from queryRandomCode and the fields stay empty.
		if (users == null || users.size() < 1) {
			cityCode = frmCodeDao.queryRandomCode();
		} else {
			usernames = new ArrayList<String>();
			// 默认获取首个registUser
			User lastUser = null;
			String time = null;
			int index = 0;
			// Keeps a running pick. When DateUtils.isBefore(time, next) returns true, the later
			// entry replaces it. For example, with times A, B, C: isBefore(A,B) true picks index
			// 1, and isBefore(B,C) false keeps 1. Ties keep the earlier entry.
			for (int i = 0; i < users.size(); i++) {
				User user = users.get(i);
				if (time == null) {
					time = user.getLOGINTIME();
				} else if (DateUtils.isBefore(time, user.getLOGINTIME())) {
					time = user.getLOGINTIME();
					index = i;
				}
				usernames.add(user.getUSERNAME());
			}
			lastUser = users.get(index);
			context.cityCode = lastUser.getFZJG();
			// 维护最后一次登录的用户
			if (lastUser.getLOGINTYPE().equals("1")) {
				context.userNameEdit.setText(lastUser.getUSERNAME());
				context.loginTypeGroup.check(R.id.rbYhdh);
			} else {
				context.sjhmEdit.setText(lastUser.getUSERSJHM());
				context.loginTypeGroup.check(R.id.rbSjhm);
			}
			context.pswEdit.setText(lastUser.getUSERPSW());
		}
		// This DAO is local and is closed on both branches, unlike userDao, which stays open until
		// onDestroy.
		frmCodeDao.close();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 返回的用户名、密码、发证机关
		if (resultCode == RESULT_OK) {
			userNameEdit.setText(data.getStringExtra("u_name"));
			pswEdit.setText(data.getStringExtra("u_psw"));
			cityCode = data.getStringExtra("u_fzjg");
		}

	}

	/**
	 * 登录校验方法
	 * 
	 * @return
	 */
	final boolean validateLogin(String name, String mobilephone, String pwd) {
		boolean flag = true;
		// 检查是否获取登录时选择的城市
		if (TextUtils.isEmpty(context.cityCode)) {
			Toast.makeText(context, "\u672a\u53d6\u5230\u767b\u5f55\u57ce\u5e02\uff01", Toast.LENGTH_LONG).show();
			// 主动退出
			finish();
			flag = false;
		} else {
			// Only the field for the selected type is checked; the password check runs only after
			// that field passes.
			if (loginTypeGroup.getCheckedRadioButtonId() == R.id.rbYhdh
					&& (TextUtils.isEmpty(name))) {
				Toast.makeText(context, "\u8bf7\u8f93\u5165\u7528\u6237\u540d\uff01", Toast.LENGTH_LONG).show();
				flag = false;
			} else if (loginTypeGroup.getCheckedRadioButtonId() == R.id.rbSjhm
					&& (TextUtils.isEmpty(mobilephone))) {
				Toast.makeText(context, "\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801\uff01", Toast.LENGTH_LONG).show();
				flag = false;
			} else if (TextUtils.isEmpty(pwd)) {
				Toast.makeText(context, "\u8bf7\u8f93\u5165\u5bc6\u7801\uff01", Toast.LENGTH_LONG).show();
				flag = false;
			}
		}
		return flag;
	}

	/**
	 * 依据用户所输入的用户名从数据库中过滤所有与之匹配的用户名，以下拉列表的形式显示出来
	 * 
	 * @param user
	 * @param anchor
	 * @return
	 */
	final PopupWindow createDropdownWindow(String[] user, EditText anchor) {
		// 构造下拉列表框的所有数据项
		List<Map<String, Object>> listitem = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < user.length; i++) {
			Map<String, Object> showitem = new HashMap<String, Object>();
			// Each row holds its name and the same submenu icon; the adapter maps "name" to
			// R.id.textview and "drawable" to R.id.delete.
			showitem.put("name", user[i]);
			showitem.put("drawable", R.drawable.mm_submenu);
			listitem.add(showitem);
		}
		// 构造适配器
		dropdownAdapter = new UserListAdapter(this, this, listitem,
				R.layout.dropdown_item, new String[] { "name", "drawable" },
				new int[] { R.id.textview, R.id.delete });
		ListView listview = new ListView(this);
		listview.setCacheColorHint(0);
		listview.setAdapter(dropdownAdapter);
		// 构造一个pop up window 参数1:布局;参数2:宽度一定要设置为输入框的宽度;参数3:高度设置包裹内容
		PopupWindow pop = new PopupWindow(listview, anchor.getWidth(),
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		pop.setFocusable(true);// 设置pop的焦点可用
		pop.setOutsideTouchable(true);// 设置触摸是能失去焦点的pop
		// Setting a background lets outside touches dismiss the popup on older Android releases.
		pop.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.login_textfield_more_bg));
		return pop;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// userDao is created in loadSavedUser; the null check covers the case where onCreate did
		// not reach it.
		if (userDao != null) {
			userDao.close();
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
