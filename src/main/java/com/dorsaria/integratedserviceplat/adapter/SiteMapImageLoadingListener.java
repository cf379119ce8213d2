/*
 * Fades in an image over 500 ms the first time its URL finishes loading, then records the URL in
 * SiteMapAdapter.loadedUrls. Later displays of the same URL, such as when a row is recycled back
 * into view, appear without animation. A null bitmap does nothing.
 */
package com.dorsaria.integratedserviceplat.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

class SiteMapImageLoadingListener extends SimpleImageLoadingListener {
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !SiteMapAdapter.loadedUrls
					.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				SiteMapAdapter.loadedUrls.add(imageUri);
			}
		}
	}
}
