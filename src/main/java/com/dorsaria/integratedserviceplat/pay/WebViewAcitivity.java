/*
 * Screen that decodes the TOKEN extra into key/value pairs and loads URL with SESSIONID as a query
 * parameter. The WebView has JavaScript and DOM storage enabled, and the back key walks page
 * history before closing.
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

import java.util.HashMap;
import java.util.Map;

public class WebViewAcitivity extends BaseActivity {
	WebView webView;
	String token;
	
	
	WebViewAcitivity self = this;
	
	/**
	 * Splits records on "&lt;hi:$$&gt;" and key from value on "&lt;hi:=&gt;". Example:
	 * "URL&lt;hi:=&gt;a&lt;hi:$$&gt;SESSIONID&lt;hi:=&gt;b" gives URL=a, SESSIONID=b. Markers are
	 * regex patterns, so "$" must stay escaped.
	 */
	public Map<String,String> parseParams(String str){
		// Records become "|"-separated and pairs ","-separated, so keys and values must not
		// contain either character or they split apart.
		String target = str.replaceAll("&lt;hi:\\$\\$&gt;", "|");
		
		target = target.replaceAll("&lt;hi:=&gt;", ",");
		
		Map<String,String> map = new HashMap<String,String>();
		String[] lines = target.split("\\|");
		for(String str1:lines){
			String[] str2 = str1.split(",");
			// A record without a value maps its key to null; on duplicate keys the last record
			// wins.
			String value = (str2.length>1)?str2[1]:null;
			map.put(str2[0], value);
		}
		return map;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.umpay_webview);
		webView = (WebView) findViewById(R.id.wvContent);
		
		Intent intent = getIntent();
		token = intent.getStringExtra("TOKEN");
		((Button)findViewById(R.id.reback_btn)).setOnClickListener(new WebViewBackClickListener(this));
		// token must be non-null, since replaceAll is called on it.
		Map<String,String> map = parseParams(token);
		// If URL or SESSIONID is absent, the null is concatenated as the text "null".
		webView.loadUrl(map.get("URL") + "?SESSIONID=" + map.get("SESSIONID"));

		webView.setWebViewClient(new PayWebViewClient(this));
		webView.setWebChromeClient(new WebChromeClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through page history while there is some; on the first page the default
		// handling leaves the screen.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
