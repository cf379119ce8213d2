/*
 * Shows two clickable rows, each wired to its own listener that receives this activity. Every time
 * the screen resumes, a BindInfoLoadThread is started with this activity. The BindInfoHandler
 * built at construction, which also holds this activity, is the handler the thread can reach to
 * update the UI thread. The current user is read from IntegratedApp when the activity object is
 * created.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.widget.badge.BadgeView;
import com.dorsaria.integratedserviceplat.BaseActivity;
import com.dorsaria.integratedserviceplat.IntegratedApp;
import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.model.NetSysUser;

public class BindInfoActivity extends BaseActivity {
	RelativeLayout jzbindLayout;
	RelativeLayout clbindLayout;
	TextView jszInfoText;
	TextView jdcInfoText;
	BadgeView drvBindView;
	BadgeView vehBindView;
	BindInfoActivity activity = this;
	/**
	 * Captured once at construction, not on resume, so a user change while this activity lives is
	 * not seen through this field.
	 */
	NetSysUser user = IntegratedApp.getInstance().getCurrentUser();

	public static final int drvBindCode = 4;
	public static final int vehBindCode = 3;

	Handler handler = new BindInfoHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bind_info);

		jzbindLayout = (RelativeLayout) findViewById(R.id.rlJzbind);
		clbindLayout = (RelativeLayout) findViewById(R.id.rlClbind);
		jszInfoText = (TextView) findViewById(R.id.tvJszInfo);
		jdcInfoText = (TextView) findViewById(R.id.tvJdcInfo);

		jzbindLayout.setOnClickListener(new BindInfoDrvClickListener(this));
		clbindLayout.setOnClickListener(new BindInfoVehClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Started on every resume rather than once in onCreate, so the data is loaded again each
		// time the user comes back to this screen.
		BindInfoLoadThread load = new BindInfoLoadThread(this);
		load.start();
	}
}
