/*
 * Finishes the owning QuestionTipPhotoActivity on any tap on the image, whatever the tap
 * coordinates, reaching it through the activity's self field.
 */
package com.dorsaria.integratedserviceplat.photoview;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class TapToFinishListener implements PhotoViewAttacher.OnViewTapListener {
	final QuestionTipPhotoActivity activity;
	
	TapToFinishListener(QuestionTipPhotoActivity questionTipPhotoActivity) {
		this.activity = questionTipPhotoActivity;
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		activity.self.finish();
	}
}
