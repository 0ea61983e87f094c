/*
 * Opens an in-app web page with JavaScript on. The nav title comes from the KEY_TITLE extra and
 * the address from the KEY_URL extra.
 */
package cn.fenbevan.bjqdb.app.activity.user;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.fenbevan.bjqdb.app.BaseActivity;
import cn.fenbevan.bjqdb.app.R;

/**
 * 描述：内置网页，标题为KEY_TITLE，地址为KEY_URL
 */
public class InnerWebActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inner_web);
		initNav(true, getIntent().getStringExtra("KEY_TITLE"));
		WebView webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("KEY_URL"));
	}
}
