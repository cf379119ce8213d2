/*
 * Does nothing until spareFrmCodeNames has been loaded. After that it opens a single-choice dialog
 * of area names titled with the current city text. The names array is also handed to
 * CityPickItemListener so the chosen index maps back to a name.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.app.AlertDialog;
import android.view.View;

/**
 * 地区名称列表已加载时，弹窗选择地区
 */
class CityPickClickListener implements View.OnClickListener {

	final UserRegistActivity registActivity;

	CityPickClickListener(UserRegistActivity registActivity) {
		this.registActivity = registActivity;
	}

	@Override
	public void onClick(View v) {
		if (registActivity.activity.spareFrmCodeNames != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					registActivity.activity);
			String title = registActivity.activity.cityTextView.getText().toString();
			// The names are copied into a new array, so the dialog and the item listener share
			// this copy.
			String[] items = new String[registActivity.activity.spareFrmCodeNames.length];
			for (int i = 0; i < items.length; i++) {
				items[i] = registActivity.activity.spareFrmCodeNames[i];
			}
			// -1 means no item starts selected.
			builder.setTitle(title).setSingleChoiceItems(items, -1,
					new CityPickItemListener(CityPickClickListener.this, items)).show();
		}
	}
}
