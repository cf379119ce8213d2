/*
 * Draws a toggle as a rounded track, green when checked and grey when not, with a white circular
 * thumb. Its size is fixed; onSizeChanged works out the thumb's two end positions from that size,
 * and setChecked hands a real change of state to SwitchScroller to move the thumb between them.
 * thumbPosition is the only state the drawing reads besides isChecked.
 */
package com.dorsaria.integratedserviceplat.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CompoundButton;

/**
 * 开关按钮: a track with a round thumb that slides to the right when checked.
 */
public class SwitchButton extends CompoundButton {
	/**
	 * Thumb's left edge in pixels from the view's left; the circle's centre is drawn h/2 to the
	 * right of it.
	 */
	int thumbPosition;
	int checkedPosition;
	int uncheckedPosition;
	int animationDuration = 200;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final SwitchScroller scroller;

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
		scroller = new SwitchScroller(this, context, new AccelerateDecelerateInterpolator());
	}

	void setThumbPosition(int position) {
		thumbPosition = position;
	}

	/**
	 * The thumb's scroller posts itself until it arrives: one step each animation frame.
	 */
	@Override
	public boolean post(Runnable action) {
		postOnAnimation(action);
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		// The parent's specs are ignored: always 56 by 30 dp, turned into pixels with the screen
		// density and truncated.
		setMeasuredDimension((int) (56 * density), (int) (30 * density));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		uncheckedPosition = 0;
		// The thumb is a circle as tall as the view, so its left edge can travel w - h; at density
		// 2 the view is 112 by 60 pixels and the checked position is 52.
		checkedPosition = w - h;
		// Places the thumb without animation, so a view that is sized while already checked starts
		// at the right end.
		thumbPosition = isChecked() ? checkedPosition : uncheckedPosition;
	}

	@Override
	public void setChecked(boolean checked) {
		boolean changed = checked != isChecked();
		super.setChecked(checked);
		// CompoundButton's constructor calls setChecked before scroller is assigned, hence the
		// null check; before the first layout the width is 0, and onSizeChanged places the thumb
		// instead.
		if (changed && scroller != null && getWidth() > 0) {
			scroller.animateToState(checked);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int h = getHeight();
		paint.setColor(isChecked() ? Color.rgb(76, 175, 80) : Color.rgb(189, 189, 189));
		canvas.drawRoundRect(new RectF(0, 0, getWidth(), h), h / 2f, h / 2f, paint);
		paint.setColor(Color.WHITE);
		// Radius h/2 - 3 leaves a 3-pixel rim of track around the thumb.
		canvas.drawCircle(thumbPosition + h / 2f, h / 2f, h / 2f - 3, paint);
	}
}
