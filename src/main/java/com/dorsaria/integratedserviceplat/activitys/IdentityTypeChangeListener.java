/*
 * Keeps RealNameActivity.photoSide in step with the radio group that names the ID card side.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.widget.RadioGroup;

/**
 * The checked radio button says which side of the ID card the next photo is.
 */
class IdentityTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
	final RealNameActivity activity;

	IdentityTypeChangeListener(RealNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// 1 only when the front button is checked; a back check, or a cleared group where
		// checkedId is -1, gives 2.
		activity.photoSide = checkedId == activity.frontRadio.getId() ? 1 : 2;
	}
}
