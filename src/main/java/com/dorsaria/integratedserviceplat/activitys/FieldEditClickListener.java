/*
 * One listener serves several rows of PersonalInfoActivity and picks the action by view id; taps
 * on any other id do nothing.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.content.Intent;
import android.view.View;

import com.dorsaria.integratedserviceplat.R;

/**
 * The phone row opens the phone change screen (request 2); the e-mail and address rows open the
 * edit dialog on their field.
 */
class FieldEditClickListener implements View.OnClickListener {
	final PersonalInfoActivity activity;

	FieldEditClickListener(PersonalInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layoutSjhm:
			// Request code 2 lets PersonalInfoActivity tell this result apart from the city
			// picker, which uses 1.
			activity.startActivityForResult(new Intent(activity.self, ChangeSjhmActivity.class), 2);
			break;
		case R.id.layoutDzyx:
			// ModifyFieldCallback compares this title string to choose the field it sets, so the
			// two must stay identical.
			activity.showEditDialog("电子邮箱", "请输入新的电子邮箱", activity.user.getDZYX());
			break;
		case R.id.layoutLxdz:
			activity.showEditDialog("联系地址", "请输入新的联系地址", activity.user.getLXZSXXDZ());
			break;
		}
	}
}
