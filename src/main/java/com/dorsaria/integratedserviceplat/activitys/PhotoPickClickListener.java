/*
 * Lets either ID photo view start a gallery pick for its own side by checking the matching radio
 * button first.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.content.Intent;
import android.view.View;

import com.dorsaria.integratedserviceplat.R;

/**
 * A tap on a photo picks the picture of that side from the gallery (request 1, then cropped).
 */
class PhotoPickClickListener implements View.OnClickListener {
	final RealNameActivity activity;

	PhotoPickClickListener(RealNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		(v.getId() == R.id.imgPhoto1 ? activity.frontRadio : activity.backRadio).setChecked(true);
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		activity.startActivityForResult(intent, 1);
	}
}
