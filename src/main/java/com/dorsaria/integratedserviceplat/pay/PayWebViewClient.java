/*
 * Keeps link navigation inside the WebView: each URL a page tries to open is loaded into the same
 * view, and returning true marks it as handled.
 */
package com.dorsaria.integratedserviceplat.pay;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 在当前WebView中打开链接
 * 
 *
 */
class PayWebViewClient extends WebViewClient {
	
	final WebViewAcitivity activity;
	
	PayWebViewClient(WebViewAcitivity queryDetailActivity) {
		this.activity = queryDetailActivity;
	}
	
	@Override  
    public boolean shouldOverrideUrlLoading(WebView view, String url) {  
        view.loadUrl(url);  
        return true;  
    }
}
