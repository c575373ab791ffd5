/*
 * Runs a payment web page whose URL comes from the Pay_CFT_Params "cft" extra, loaded in a WebView
 * driven by CftWebViewClient. Both the title-bar back button and the hardware back key route
 * through finishPay. finishPay returns the order pay code and a cancel flag to the calling
 * activity. WebView timers are paused and resumed with the activity.
 */
package com.bribedor.milangang.acts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bribedor.milangang.Models.Pay_CFT_Params;
import com.bribedor.milangang.R;
import com.bribedor.milangang.base.Act_TitleBack;

public class WebAct_CFT extends Act_TitleBack {

	WebView webView;
	Pay_CFT_Params payParams;

	/**
	 * The result code is RESULT_CANCELED in every case, so callers tell cancel from completion by
	 * the isCancel extra and match the order by payCode.
	 */
	void finishPay(boolean isCancel) {
		Intent ret = new Intent();
		ret.putExtra("payCode", payParams.getOrderpaycode());
		ret.putExtra("isCancel", isCancel);
		setResult(Activity.RESULT_CANCELED, ret);
		finish();
	}

	@Override
	public final void initView() {
		setContentView(R.layout.webviewact);
		setTitleText("支付");
		topView.findViewById(R.id.btn_menu).setVisibility(View.GONE);
		payParams = (Pay_CFT_Params) getIntent().getSerializableExtra("cft");
		// Cookie syncing starts before the page loads, so cookies set by the payment page are
		// synced.
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().startSync();
		webView = (WebView) findViewById(R.id.webview);
		webView.setWebViewClient(new CftWebViewClient(this));
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(true);
		// No-cache mode fetches the payment page fresh on every load.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		webView.requestFocus();
		webView.loadUrl(payParams.getUrl());
		backButton.setOnClickListener(new CftBackClickListener(this));
	}

	@Override
	public final void initData(Bundle savedInstanceState) {

	}

	@Override
	public final void initEvents(Bundle savedInstanceState) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Pressing back reports a cancellation through finishPay before the default key handling
		// runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishPay(true);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		// pauseTimers acts on all WebViews in the process, so the matching resumeTimers in
		// onResume is needed to restart them.
		webView.pauseTimers();
		super.onPause();
	}

	@Override
	protected void onResume() {
		webView.resumeTimers();
		super.onResume();
	}
}
