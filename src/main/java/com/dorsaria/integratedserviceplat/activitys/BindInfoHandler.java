/*
 * Runs on the handler's looper thread and applies results that BindInfoLoadThread posts to the
 * bind-info screen. Messages 1 and 2 turn counts into status text, and the two badge codes attach
 * an "未读" BadgeView to the licence or vehicle layout.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.os.Handler;
import android.os.Message;

import com.widget.badge.BadgeView;

/**
 * 更新绑定信息界面：1 驾驶证数量，2 机动车数量，3 车辆未读提示，4 驾驶证未读提示
 */
class BindInfoHandler extends Handler {
	final BindInfoActivity bindInfoActivity;

	BindInfoHandler(BindInfoActivity bindInfoActivity) {
		this.bindInfoActivity = bindInfoActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages 1 and 2 carry an Integer count in obj. The badge messages carry no data.
		switch (msg.what) {
		case 1:
			// Unboxing requires obj to be an Integer; BindInfoLoadThread supplies an autoboxed
			// list size.
			int num = (Integer) msg.obj;
			// 绑定信息的显示数量
			if (num > 0) {
				bindInfoActivity.jszInfoText.setText("已绑定驾驶证");
			} else {
				bindInfoActivity.jszInfoText.setText("未绑定驾驶证");
			}
			break;

		case 2:
			int num1 = (Integer) msg.obj;
			if (num1 > 0) {
				// For example, num1 = 3 gives "已绑定3辆机动车".
				bindInfoActivity.jdcInfoText.setText("已绑定" + num1 + "辆机动车");
			} else {
				bindInfoActivity.jdcInfoText.setText("未绑定机动车");
			}
			break;

		// Case labels must be compile-time constants, so vehBindCode and drvBindCode have to be
		// constants distinct from 1 and 2.
		case BindInfoActivity.vehBindCode:
			// 车辆有新记录时显示"未读"角标
			bindInfoActivity.vehBindView = new BadgeView(bindInfoActivity.activity,
					bindInfoActivity.clbindLayout);
			bindInfoActivity.vehBindView.setText("未读");
			bindInfoActivity.vehBindView.toggle(true);
			break;

		case BindInfoActivity.drvBindCode:
			bindInfoActivity.drvBindView = new BadgeView(bindInfoActivity.activity,
					bindInfoActivity.jzbindLayout);
			bindInfoActivity.drvBindView.setText("未读");
			bindInfoActivity.drvBindView.toggle(true);
			break;
		}

	}
}
