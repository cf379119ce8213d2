/*
 * Animates the switch thumb: animateToState starts a Scroller from the current thumb position
 * toward the target, and run posts itself to the button again each frame, copying the current x
 * into the thumb until the scroll ends.
 */
package com.dorsaria.integratedserviceplat.customview;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 开关按钮滑块的滑动动画
 */
class SwitchScroller implements Runnable {

	final SwitchButton button;
	private Scroller scroller;

	public SwitchScroller(SwitchButton switchButton, Context ctx, Interpolator interpolator) {
		this.button = switchButton;
		scroller = new Scroller(ctx, interpolator);
	}

	public void animateToState(boolean checked) {
		// The distance is target minus current: a thumb at 10 moving to a checked position of 50
		// scrolls by 40, and it is negative when moving back.
		scroller.startScroll(button.thumbPosition, 0, (checked ? button.checkedPosition : button.uncheckedPosition) - button.thumbPosition, 0, button.animationDuration);
		button.post(this);
	}

	@Override
	public void run() {
		if (scroller.computeScrollOffset()) {
			button.setThumbPosition(scroller.getCurrX());
			button.invalidate();
			button.post(this);
		}
	}
}
