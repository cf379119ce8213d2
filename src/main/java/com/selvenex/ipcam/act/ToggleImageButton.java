/*
 * Wraps an ImageView as a two-state toggle keyed on the string "1". That value shows one drawable
 * and any other value, null included, shows the other; toggle switches between "1" and null.
 */
package com.selvenex.ipcam.act;

import android.view.View;
import android.widget.ImageView;

import com.dorsaria.integratedserviceplat.R;

final class ToggleImageButton {

	private ImageView imageView;
	private String state;
	
	/**
	 * 构造函数
	 */
	public ToggleImageButton(ImageView imageView, View.OnClickListener listener) {
		this.imageView = imageView; 
		this.imageView.setOnClickListener(listener);
	}
	
	public final void toggle() {
		if ("1".equals(state)) {
			state = null;
			imageView.setImageResource(R.drawable.chatfrom_bg_new_fmessage);
		} else {
			imageView.setImageResource(R.drawable.btn_unattention_sel);
			state = "1";
		}
	}
	
	/**
	 * Unlike toggle, any value is stored as given, so getState can return strings other than "1"
	 * or null.
	 */
	public final void setState(String state) {
		this.state = state;
		if ("1".equals(state)) {
			imageView.setImageResource(R.drawable.btn_unattention_sel);
		} else {
			imageView.setImageResource(R.drawable.chatfrom_bg_new_fmessage);
		}
	}
	
	public final String getState() {
		return this.state;
	}
}
