/*
 * Shows a store page in a WebView and lets that page call native functions. initView cancels a
 * notification when a notiid extra is present, checks the sid extra, appends auth parameters to
 * the page address and loads it. The page calls control.callAndroid with a JSON request, and its
 * method picks the action: group products, product detail, sharing, a QQ chat, or login. For
 * login, the page names a JavaScript function in redirectMethod. After the login screen returns
 * OK, onActivityResult calls that function with the stored username and the hex-encoded stored
 * password.
 */
package com.bribedor.milangang.acts;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bribedor.milangang.Models.ShareModel;
import com.bribedor.milangang.R;
import com.bribedor.milangang.base.Act_TitleBack;
import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.json.JsonParser;
import com.bribedor.milangang.service.BackService;
import com.bribedor.milangang.storage.PrefsUtil;
import com.bribedor.milangang.util.CustomToast;
import com.bribedor.milangang.util.NumberFormatUtil;

import org.json.JSONException;

public class WebAct_WeiStore extends Act_TitleBack {

	String url = "";
	WebView webView;
	ProgressBar progressBar;
	/**
	 * Name of the page's JavaScript callback for after login. It is set only by a gotologin
	 * request and stays empty until then.
	 */
	String redirectMethod = "";

	@Override
	public void initView() {
		setContentView(R.layout.webviewact);

		// A missing notiid extra reads as -1, so only a real id cancels a notification.
		int notiId = getIntent().getIntExtra("notiid", -1);
		if (notiId != -1)
			BackService.cancelNotification(this, notiId);

		getIntent().getStringExtra("title");
		getIntent().getStringExtra("cname");

		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().startSync();
		webView = (WebView) this.findViewById(R.id.webview);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		webView.setWebViewClient(new StoreWebViewClient(this));
		WeiStoreChromeClient chromeClient = new WeiStoreChromeClient(this);
		webView.setWebChromeClient(chromeClient);
		WebSettings webSetting = webView.getSettings();
		webSetting.setJavaScriptEnabled(true);
		webSetting.setBuiltInZoomControls(true);
		webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSetting.setDefaultTextEncodingName("utf-8");
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		webView.requestFocus();
		JsInteration ji = new JsInteration(this);
		// Registered under the name control. Only methods annotated with @JavascriptInterface are
		// reachable from page scripts on Android 4.2 and later.
		webView.addJavascriptInterface(ji, "control");
		int storeId = getIntent().getIntExtra("sid", 0);
		// A missing sid extra reads as 0. In that case the screen closes and a toast says the
		// store does not exist.
		if (storeId == 0) {
			finish();
			CustomToast.show(getApplicationContext(), "商家不存在", Toast.LENGTH_LONG);
		} else {
			url = "http://m.store.example/store-app.html?sid=" + storeId;
			url = WebAct_TitleBack.appendAuthParams(getApplicationContext(),
					url);
			// Only the part before the first ? is logged, so the appended query parameters stay
			// out of the log.
			Log.d("sqc", "load url:" + url.split("\\?")[0]);
			webView.loadUrl(url);
		}
	}

	@Override
	public void initData(Bundle savedInstanceState) {
	}

	@Override
	public void initEvents(Bundle savedInstanceState) {
	}

	// 网页通过 control.callAndroid(json) 调用本地功能
	public class JsInteration {
		final WebAct_WeiStore host;

		public JsInteration(WebAct_WeiStore act) {
			host = act;
		}

		/**
		 * Dispatches on jReq.method. The first two names match case-insensitively, the rest match
		 * exactly, and unknown names are ignored. A missing or mistyped parameter throws
		 * JSONException, which is only printed, so no action runs.
		 */
		@android.webkit.JavascriptInterface
		public void callAndroid(String json) {
			try {

				JsonRpcRequest jReq = JsonRpcRequest.parse(json);
				if ("gotoGroupProductAct".equalsIgnoreCase(jReq.method)) {
					int gid = jReq.params.getInt("gid");
					String gname = jReq.params.getString("gname");
					host.openGroupProducts(gid, gname);
				} else if ("gotoProductDetail".equalsIgnoreCase(jReq.method)) {
					int pid = jReq.params.getInt("pid");
					String fcode = jReq.params.getString("fcode");
					host.openProductDetail(pid, fcode);
				} else if ("toShareWithApp".equals(jReq.method)) {
					ShareModel m = JsonParser.fromJson(jReq.params,
							ShareModel.class);
					host.openShare(m);
				} else if ("callQQ".equals(jReq.method)) {
					String qq = jReq.params.getString("qq");
					host.openQQChat(qq);
				} else if ("gotologin".equals(jReq.method)) {
					// The callback name is stored on the activity because the login result arrives
					// later in onActivityResult. Request code 100 links the two.
					host.redirectMethod = jReq.params
							.getString("redirectmethod");
					Intent intent = new Intent(host, LoginAct.class);
					host.startActivityForResult(intent, 100);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	void openGroupProducts(int groupId, String groupName) {
		Act_GroupProducts.start(this, groupId, groupName);
	}

	void openProductDetail(int productId, String fcode) {
		ProductDetailAct.start(this, productId, fcode);
	}

	void openShare(ShareModel m) {
		Intent intent = new Intent(this, TestAct.class);
		intent.putExtra("sm", m);
		startActivity(intent);
	}

	void openQQChat(String qq) {
		String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1";// uin是发送过去的qq号码
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The page is called back only for an OK result from request code 100, and only when a
		// callback name was recorded.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			if (!NumberFormatUtil.isNullOrEmpty(redirectMethod)) {

				String p = ApiRequests.encodeToHex(PrefsUtil.getString(
						getApplicationContext(), "password1"));
				String u = PrefsUtil.getString(getApplicationContext(),
						"username1");
				// 转义后放入 JS 字符串
				if (u != null)
					u = u.replace("\\", "\\\\").replace("'", "\\'");
				// Backslashes are doubled before quotes are escaped so the added escapes are not
				// doubled again. For example, a username a'b arrives in the page as the literal
				// 'a\'b'.
				webView.loadUrl("javascript:" + redirectMethod + "('" + u
						+ "','" + p + "')");
			}
		}
	}

}
