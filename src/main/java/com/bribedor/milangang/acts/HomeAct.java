/*
 * Shows the home screen as a web page loaded into a WebView and lets that page call back into the
 * app through a JavaScript bridge named "control". Taps on the search area open the search screen,
 * and the page's calls can open a category list or an advert link. Every onResume broadcasts
 * "reloadMsg", asks for a version check, and silently logs in again when a user id is stored but
 * the in-memory user is not logged in. Replies come back through onRequestSuccess/onRequestFailed
 * and are told apart by requestId: 1 for login, 2 for version check.
 */
package com.bribedor.milangang.acts;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bribedor.milangang.Models.CheckVersion;
import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.R;
import com.bribedor.milangang.base.UDE_BaseActivity;
import com.bribedor.milangang.http.ApiRequest;
import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.json.JsonParser;
import com.bribedor.milangang.json.JsonResult;
import com.bribedor.milangang.storage.PrefsUtil;
import com.bribedor.milangang.util.NumberFormatUtil;
import com.bribedor.milangang.views.Dialog_update;

import java.util.Date;

import org.json.JSONException;

public class HomeAct extends UDE_BaseActivity implements View.OnClickListener {

	LinearLayout searchContainer;//搜索区域容器
	EditText searchLayout;
	Button photoButton;
	
	ProgressBar progressBar;
	/**
	 * Holds the final address actually loaded, including the parameters added by
	 * WebAct_TitleBack.appendAuthParams.
	 */
	String url = "";//加载网页的链接

	WebView webView;
	/**
	 * username and password are filled only by the auto-login in onResume; password is kept so
	 * that a successful login reply can be saved together with it.
	 */
	String username;
	String password;

	// -------------初始化内容-------------------------------------------------
	@Override
	public final void initView() {
		setContentView(R.layout.act_home);
		initLoadingView(R.layout.loading);
		initResultView(R.id.rlt_pp);
		searchContainer = findViewById(R.id.home_img_gotosearch);
		searchLayout = findViewById(R.id.home_img_gotosearch_et);
		photoButton = findViewById(R.id.btn_photo);
		
		// The sync manager is created and started before the page loads, so cookies the page sets
		// are kept in persistent storage.
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().startSync();// 同步所有cookie到永久存储器上

		// 首页展示
		webView = this.findViewById(R.id.webview);

		// Web视图
		WebViewClient viewClient = new HomeWebViewClient(this);
		webView.setWebViewClient(viewClient);
		
		progressBar = findViewById(R.id.progressbar);

		WebChromeClient wvcc = new HomeWebChromeClient(this);
		webView.setWebChromeClient(wvcc);

		// 启用支持javascript
		WebSettings settings = webView.getSettings();
		// JavaScript must stay on, or the page cannot reach the "control" bridge added below.
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(true);
		// With LOAD_NO_CACHE every visit fetches the page from the network, so the home content is
		// always current.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setDefaultTextEncodingName("utf-8");
		settings.setBlockNetworkImage(false);// 是否显示图片

		webView.setHorizontalScrollBarEnabled(false);// 水平不显示
		webView.setVerticalScrollBarEnabled(false); // 垂直不显示

		webView.requestFocus();

		// 绑定到js类上 名称为 control
		webView.addJavascriptInterface(new JsInteration(), "control");
		// 加载网页url
		url = "http://m.shop.example/default-app.html";

		url = WebAct_TitleBack.appendAuthParams(this.getApplicationContext(), url);
		// Only the text before the first '?' is logged, so the query string added by
		// appendAuthParams never reaches the log.
		Log.d("sqc", "load url:"+url.split("\\?")[0]);
		webView.loadUrl(url);

	}

	// ---------填充Onclick事件-------------------------------------
	@Override
	public final void initEvents(Bundle savedInstanceState) {
		//隐藏拍照按钮
		photoButton.setVisibility(View.INVISIBLE);
		// The container and the text field both open the search screen, so the field acts as a
		// button rather than taking typed input here.
		searchContainer.setOnClickListener(this);
		searchLayout.setOnClickListener(this);

	}

	// ---------初始化数据-------------------------------------
	@Override
	public final void initData(Bundle savedInstanceState) {

	}

	// ---------自动登录失败时清空本地保存的用户信息---------
	@Override
	public final void onRequestFailed(ApiRequest request, JsonResult result) {
		super.onRequestFailed(request, result);
		// When an auto-login fails, the in-memory user is cleared, the stored password is emptied
		// and USERID is set to 0. The USERID > 0 check in onResume then stops failing on every
		// later resume.
		if (1 == request.requestId) {
			User.getInstanse().setNull();
			PrefsUtil.putString(getApplicationContext(), "password1", "");
			PrefsUtil.putInt(getApplicationContext(), "USERID", 0);
		}

	}

	// ---------请求结果初始化判断--------- ---------
	@Override
	public final void onRequestSuccess(ApiRequest request, JsonResult result) {
		super.onRequestSuccess(request, result);
		if (request.requestId == 2) {// 检查版本更新请求
			// 检查更新
			try {
				CheckVersion checkVersion = JsonParser.fromJson(result.getData(), CheckVersion.class);
				if (null != checkVersion) {
					// 检查版本更新
					long currentLongThisTime = new Date().getTime();
					long lastCheckUpdate = PrefsUtil.getLong(getApplicationContext(), "lastcheck");
					// The window is 24 hours, 86,400,000 ms. If the last check was 10 hours ago
					// this is false, so only a forced update gets through.
					boolean moreThanAllowed = (currentLongThisTime - lastCheckUpdate >= 1000 * 60 * 60 * 24);// 24小时以外
					// A forced update skips the 24-hour wait, so a required version is offered on
					// every resume.
					boolean allowCheck = (moreThanAllowed || checkVersion.isForce());
					if (checkVersion.isNeedNew() && allowCheck) {
						Dialog_update dialogLink = new Dialog_update(this, new HomeUpdateClickListener(this, checkVersion),
								null, checkVersion.getName(), checkVersion.getUpdateContent(),
								getResources().getString(R.string.update_now),
								getResources().getString(R.string.update_later), checkVersion.isForce());
						dialogLink.show();
						// 更新本次检查时间（当前时间）
						PrefsUtil.putLong(getApplicationContext(), "lastcheck", new Date().getTime());
					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else if (1 == request.requestId) {// 登录请求 1
			try {
				User user = JsonParser.fromJson(result.getData(), User.class);
				if (null != user) {
					// The parsed user is copied into the shared singleton instead of replacing it,
					// so other screens that hold the instance see the refreshed data.
					User.getInstanse().copy(user);
					// 保存到本地SharedPreferences
					User.getInstanse().save(getApplicationContext(), password);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// 用户信息刷新失败的情况
				User.getInstanse().setNull();
				PrefsUtil.putString(getApplicationContext(), "password1", "");
				PrefsUtil.putInt(getApplicationContext(), "USERID", 0);
			}
		}
	}

	/**
	 * Bridge object that the page reaches as control.callAndroid(json). The argument is a JSON-RPC
	 * style string with a method name and a params object. Method names are matched without regard
	 * to case, unknown methods are ignored, and malformed JSON or a missing parameter is only
	 * printed.
	 */
	public class JsInteration {
		@android.webkit.JavascriptInterface
		public void callAndroid(String jsonString) {

			try {
				JsonRpcRequest rpcRequest = JsonRpcRequest.parse(jsonString);
				if ("gotoProductList".equalsIgnoreCase(rpcRequest.method)) {
					// 打开商品列表
					int cateId = rpcRequest.params.getInt("cateid");
					openProductList(cateId);

				} else if ("gotoAdv".equalsIgnoreCase(rpcRequest.method)) {//打开链接
					String url = rpcRequest.params.getString("url");
					openAdv(url);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}

	// 打开分类商品列表
	final void openProductList(int cateId) {
		Intent intent = new Intent(HomeAct.this, SearchActGroup.class);
		intent.putExtra("cate_type", cateId);
		startActivity(intent);
	}

	// 打开广告链接
	final void openAdv(String url) {

		// An empty or missing url is dropped, so a bad advert call from the page opens no blank
		// web screen.
		if (!NumberFormatUtil.isNullOrEmpty(url)) {
			WebAct_TitleBack.open(HomeAct.this, url);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_img_gotosearch://搜索跳转
		case R.id.home_img_gotosearch_et://搜索跳转
			Intent intent = new Intent(HomeAct.this, SearchActGroup.class);
			// -1 means no category, unlike openProductList, which passes the page's category id
			// under the same "cate_type" key.
			intent.putExtra("cate_type", -1);
			startActivity(intent);
			break;
		case R.id.btn_photo:
			startActivity(new Intent(this, PhotoPicActivity.class));
			break;
		default:
			break;
		}

	}

	// 接收到消息后重新获取消息列表
	@Override
	protected void onResume() {
		super.onResume();
		// Sent on every resume so that message lists elsewhere reload whenever the home screen
		// comes back.
		sendBroadcast(new Intent("reloadMsg"));
		
		//检查更新
		ApiRequests.checkVersion(this, this, 0);
		// USERID defaults to -1, so auto-login runs only when a user id greater than 0 was saved
		// and the in-memory user has no valid id (0 or less).
		if (PrefsUtil.getInt(this, "USERID", -1) >0&&User.getInstanse().getUserID() <= 0) {
			//自动登录
			username = PrefsUtil.getString(getApplicationContext(), "username1");
			password = PrefsUtil.getString(getApplicationContext(), "password1");
			ApiRequests.login(username, password, HomeAct.this, 1, this,
					0);
		}
		
	}

}
