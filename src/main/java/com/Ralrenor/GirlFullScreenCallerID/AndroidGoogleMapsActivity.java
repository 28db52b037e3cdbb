package com.Ralrenor.GirlFullScreenCallerID;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the point sent as the "lat" and "log" extras on a Google map page.
 */
public class AndroidGoogleMapsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView map = new WebView(this);
		map.getSettings().setJavaScriptEnabled(true);
		map.setWebViewClient(new WebViewClient());
		setContentView(map);
		map.loadUrl("https://maps.google.com/maps?q=" + getIntent().getStringExtra("lat") + ","
				+ getIntent().getStringExtra("log"));
	}
}
