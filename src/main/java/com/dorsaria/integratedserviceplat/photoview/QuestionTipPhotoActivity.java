/*
 * Shows one drawable with PhotoView zoom support and closes on a tap. The caller passes a drawable
 * resource id as the "imageId" extra, and nopicture_icon is shown when that extra is absent. A
 * PhotoViewAttacher wraps the ImageView, and its tap listener finishes this activity.
 */
package com.dorsaria.integratedserviceplat.photoview;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.dorsaria.integratedserviceplat.BaseActivity;
import com.dorsaria.integratedserviceplat.R;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片显示，点击图片关闭
 * 
 *
 */
public class QuestionTipPhotoActivity extends BaseActivity {
	/**
	 * Read by TapToFinishListener to reach this activity when it finishes it.
	 */
	QuestionTipPhotoActivity self = this;
	private PhotoViewAttacher photoView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.question_tip_photo);
		ImageView mImageView = (ImageView) findViewById(R.id.iv_photo);
		Intent intent = getIntent();
		int imageId = intent.getIntExtra("imageId", R.drawable.nopicture_icon);
		Drawable bitmap = getResources().getDrawable(imageId);
		mImageView.setImageDrawable(bitmap);
		photoView = new PhotoViewAttacher(mImageView);
		photoView.setOnViewTapListener(new TapToFinishListener(this));
	}
}
