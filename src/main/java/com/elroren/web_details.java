package com.ELROREN;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * Shows the page of a news, transport, shop or guide entry: the "url" extra in a web view under a
 * title taken from the "type" extra.
 */
public class web_details extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_details);
		((TextView) findViewById(R.id.textViewtitle)).setText(getIntent().getStringExtra("type"));
		findViewById(R.id.imageViewleft).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		WebView web = (WebView) findViewById(R.id.webView);
		web.setWebViewClient(new WebViewClient());
		web.loadUrl(getIntent().getStringExtra("url"));
	}
}
