/*
 * Drives the ProgressWebView's bar from page load progress: at 100 it hides the bar, and below
 * that it shows the bar again and sets the percentage, so a new load after a finished one brings
 * the bar back.
 */
package com.dorsaria.integratedserviceplat.customview;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ProgressWebChromeClient extends WebChromeClient {

	final ProgressWebView progressWebView;

	public ProgressWebChromeClient(ProgressWebView progressWebView) {
		this.progressWebView = progressWebView;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			progressWebView.progressBar.setVisibility(View.GONE);
		} else {
			if (progressWebView.progressBar.getVisibility() == View.GONE) {
				progressWebView.progressBar.setVisibility(View.VISIBLE);
			}
			progressWebView.progressBar.setProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}

}
