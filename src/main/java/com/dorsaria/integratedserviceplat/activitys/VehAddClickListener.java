/*
 * Opens BindVehAdd for a result with request code 0; on a successful bind, BindVehCallback sets
 * RESULT_OK for it.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.content.Intent;
import android.view.View;

class VehAddClickListener implements View.OnClickListener {

	final VehListTabActivity listActivity;

	VehAddClickListener(VehListTabActivity listActivity) {
		this.listActivity = listActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(listActivity.activity,
				BindVehAdd.class);
		listActivity.startActivityForResult(intent, 0); // 打开添加绑定车辆页面，等待返回结果
	}

}
