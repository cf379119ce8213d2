/*
 * Web client that loads each navigated URL itself in the same WebView; returning true tells the
 * WebView the navigation is already handled.
 */
package com.dorsaria.integratedserviceplat.pay;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class CCBWebViewClient extends WebViewClient {
	final CCBWebViewAcitivity activity;

	CCBWebViewClient(CCBWebViewAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webview, String url) {
		webview.loadUrl(url);
		return true;
	}

}
