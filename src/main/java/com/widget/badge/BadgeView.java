/*
 * Creates a badge TextView and rewires the view tree so the badge sits above a target. The target
 * leaves its parent and goes into a new FrameLayout together with the badge. The frame then takes
 * the target's old slot and layout params. Each toggle call flips the badge between shown and
 * gone.
 */
package com.widget.badge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small red badge over the top right corner of a target view, hidden until toggled. The target
 * is moved into a frame that holds it and the badge, in the target's place.
 */
public class BadgeView extends TextView {

	public BadgeView(Context context, View target) {
		super(context);
		GradientDrawable background = new GradientDrawable();
		background.setColor(Color.RED);
		background.setCornerRadius(20);
		setBackgroundDrawable(background);
		setTextColor(Color.WHITE);
		setTextSize(11);
		setPadding(8, 2, 8, 2);
		setVisibility(View.GONE);

		// The target must already sit in a ViewGroup; with no parent this value is null and the
		// next call fails.
		ViewGroup parent = (ViewGroup) target.getParent();
		int index = parent.indexOfChild(target);
		ViewGroup.LayoutParams params = target.getLayoutParams();
		// A view that still has a parent cannot be added to another one, so the removal must come
		// before frame.addView.
		parent.removeView(target);
		FrameLayout frame = new FrameLayout(context);
		// Inside the frame the target keeps its width and height; its old params, which may be of
		// the parent's own type, go to the frame, so the parent lays out the frame as it laid out
		// the target.
		frame.addView(target, new FrameLayout.LayoutParams(params.width, params.height));
		// Added after the target, so the badge is drawn above it.
		frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		parent.addView(frame, index, params);
	}

	/**
	 * Shows a hidden badge and hides a shown one.
	 */
	public void toggle(boolean animate) {
		// GONE rather than INVISIBLE, so a hidden badge takes no space in the frame.
		setVisibility(getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
}
