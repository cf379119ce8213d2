/*
 * Renders a view into an ARGB_8888 bitmap by measuring it without limits, laying it out at that
 * size and drawing it onto a canvas over the bitmap.
 */
package com.dorsaria.integratedserviceplat.activitys.traffic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * A view drawn into a bitmap at its own size, for the map's bubbles.
 */
class BitmapUtil {

	static Bitmap getBitmapFromView(View view) {
		// UNSPECIFIED both ways lets the view take the size it wants; measure and layout must come
		// before draw, because the bitmap's size and the view's bounds come from the measured
		// size.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		// Math.max(1, …) keeps createBitmap, which rejects a zero width or height, working when
		// the view measures empty.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()),
				Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
