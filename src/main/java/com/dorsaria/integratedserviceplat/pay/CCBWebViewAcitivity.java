/*
 * Screen that opens the address passed in the TOKEN intent extra and keeps every further link
 * inside the same WebView. It enables JavaScript and DOM storage, and lets the hardware back key
 * step through page history before leaving.
 */
package com.dorsaria.integratedserviceplat.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;

import com.dorsaria.integratedserviceplat.BaseActivity;
import com.dorsaria.integratedserviceplat.R;

public class CCBWebViewAcitivity extends BaseActivity {
	WebView webView;
	String token;
	
	/**
	 * Lets the listener class reach this activity.
	 */
	CCBWebViewAcitivity self = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.umpay_webview);
		webView = (WebView) findViewById(R.id.wvContent);
		Intent intent = getIntent();
		token = intent.getStringExtra("TOKEN");
		((Button)findViewById(R.id.reback_btn)).setOnClickListener(new CCBCloseClickListener(this));
		webView.loadUrl(token);
		webView.setWebViewClient(new CCBWebViewClient(this));
		webView.setWebChromeClient(new WebChromeClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back only pops WebView history while there is some; on the first page it falls through
		// to the default handling, which leaves the screen.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
