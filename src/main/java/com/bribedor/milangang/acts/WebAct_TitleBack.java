/*
 * Shows a web page from the "url1" extra; the static open() is the entry point, starting this
 * screen with a zoom transition. initView cancels the notification named by "notiid", if any. It
 * then configures the WebView with TitleBackWebViewClient, TitleBackChromeClient and a JavaScript
 * interface named "control", and loads the URL after appendAuthParams. The open* helpers start the
 * store, product detail, product list or another web screen.
 */
package com.bribedor.milangang.acts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.bribedor.milangang.R;
import com.bribedor.milangang.base.Act_TitleBack;
import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.service.BackService;
import com.bribedor.milangang.storage.PrefsUtil;
import com.bribedor.milangang.util.NumberFormatUtil;

public class WebAct_TitleBack extends Act_TitleBack {

	WebView webView;
	ProgressBar progressBar;
	String url;

	public static void open(Context c, String url) {
		Intent i = new Intent(c, WebAct_TitleBack.class);
		i.putExtra("url1", url);
		c.startActivity(i);
		// If the context is not an Activity, the cast throws and the exception is swallowed; only
		// the animation is skipped, since the activity is already started. An activity with a
		// parent (tab host) also applies the transition to the parent.
		try {
			Activity a = ((Activity) c);
			a.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			if (a.getParent() != null)
				a.getParent().overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
		} catch (Exception e) {
		}
	}

	/**
	 * 附加上用户名和密码参数，
	 * 同时添加 os=1 参数；只附加给本应用自己的 http(s)://*.example 页面，其他网址原样返回
	 * */
	public static String appendAuthParams(Context c, String url) {
		if (!url.matches("(?s)https?://[^/?#:]+\\.example(:\\d+)?([/?#].*)?"))
			return url;
		if (url.indexOf("?") == -1) {
			String pswd = PrefsUtil.getString(c, "password1");
			if (!NumberFormatUtil.isNullOrEmpty(pswd))
				pswd = ApiRequests.encodeToHex(pswd);
			url += ("?username=" + PrefsUtil.getString(c, "username1") + "&password=" + pswd+"&os=1");
		} else {
			// Each check looks for the substring anywhere in the URL, so a parameter is skipped if
			// its name appears anywhere, path included.
			if (!url.contains("username"))
				url += ("&username=" + PrefsUtil.getString(c, "username1"));
			if (!url.contains("password")) {
				String pswd = PrefsUtil.getString(c, "password1");
				if (!NumberFormatUtil.isNullOrEmpty(pswd))
					pswd = ApiRequests.encodeToHex(pswd);
				url += ("&password=" + pswd);
			}
			if (!url.contains("os=1"))
				url += ("&os=1");

		}
		return url;
	}

	@Override
	public final void initView() {
		setContentView(R.layout.webviewact);
		// -1 is the default when no notification id was passed.
		int notid = getIntent().getIntExtra("notiid", -1);
		if (notid != -1)
			BackService.cancelNotification(this, notid);
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().startSync();
		webView = (WebView) findViewById(R.id.webview);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);

		webView.setWebViewClient(new TitleBackWebViewClient(this));
		WebSettings settings = webView.getSettings();
		settings.setBuiltInZoomControls(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setDefaultTextEncodingName("utf-8");
		settings.setDomStorageEnabled(true);
		settings.setJavaScriptEnabled(true);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);

		webView.requestFocus();

		TitleBackChromeClient chrome = new TitleBackChromeClient(this);
		webView.setWebChromeClient(chrome);

		// Pages loaded here can call the methods TitleBackJsInteration exposes under the name
		// "control".
		webView.addJavascriptInterface(new TitleBackJsInteration(this), "control");
		settings.setBlockNetworkImage(false);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		url = appendAuthParams(this, getIntent().getStringExtra("url1"));
		// 只记录地址，不记录带账号密码的参数
		Log.d("sqc", "url is " + url.split("\\?")[0]);
		webView.loadUrl(url);
	}

	/**
	 * The store screen gets the id as the "sid" extra.
	 */
	final void openStore(int sid) {
		Intent i = new Intent(this, WebAct_WeiStore.class);
		i.putExtra("sid", sid);

		startActivity(i);
	}

	final void openProductDetail(int pid, String fcode) {
		ProductDetailAct.start(this, pid, fcode);
	}

	@Override
	public final void initData(Bundle savedInstanceState) {

	}

	/**
	 * The id is passed to SearchActGroup as "cate_type".
	 */
	final void openProductList(int id) {
		Intent i = new Intent(this, SearchActGroup.class);
		i.putExtra("cate_type", id);
		startActivity(i);
	}

	@Override
	public final void initEvents(Bundle savedInstanceState) {

	}

	final void openAdv(String url) {
		// An empty or null URL is ignored; otherwise a new instance of this screen opens with the
		// same transition.
		if (!NumberFormatUtil.isNullOrEmpty(url)) {
			open(this, url);
		}

	}

}
