package com.dorsaria.integratedserviceplat.photoview;

import android.view.View;

import uk.co.senab.photoview.g;

class TapToFinishListener implements g {
	final QuestionTipPhotoActivity activity;
	
	TapToFinishListener(QuestionTipPhotoActivity questionTipPhotoActivity) {
		this.activity = questionTipPhotoActivity;
	}

	/**
	 * The view and coordinates are ignored; any call finishes the owning photo activity.
	 */
	@Override
	public void a(View view, float x, float y) {
		activity.self.finish();
	}
}
