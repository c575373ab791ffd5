/*
 * Runs a share-target chooser. Each platform view's listener calls share() with a platform name,
 * and share() fills a OnekeyShare request from the ShareModel read in onCreate from the "sm"
 * extra. The share outcome returns through the PlatformActionListener callbacks, which only log. A
 * QR-code overlay is shown and hidden by click listeners, and the copy view has its own listener.
 */
package com.bribedor.milangang.acts;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.bribedor.milangang.Models.ShareModel;
import com.bribedor.milangang.R;
import com.bribedor.milangang.base.Act_TitleBack;

import java.util.HashMap;

public class TestAct extends Act_TitleBack implements PlatformActionListener {
	ShareModel shareModel;

	/**
	 * share() dereferences shareModel, so it must run only after onCreate has read the extra; the
	 * click listeners satisfy this.
	 */
	void share(String platform) {
		OnekeyShare oks = new OnekeyShare();
		oks.setTitle(shareModel.getTitle());
		oks.setTitleUrl(shareModel.getGotoUrl());
		// For example, content "Hi" with link L becomes "Hi  L" on the two weibo platforms and
		// stays "Hi" elsewhere.
		String content = shareModel.getContent();
		// 微博平台在正文后附上链接
		if (platform.equals(SinaWeibo.NAME) || platform.endsWith(TencentWeibo.NAME))
			oks.setText(content + "  " + shareModel.getGotoUrl());
		else
			oks.setText(content);
		// Image, link, site URL and site name all come from the same ShareModel, so its title
		// doubles as the site name.
		oks.setImageUrl(shareModel.getImgUrl());
		Log.d("sqc", "img url is " + shareModel.getImgUrl());
		oks.setUrl(shareModel.getGotoUrl());
		oks.setSiteUrl(shareModel.getGotoUrl());
		oks.setSite(shareModel.getTitle());
		oks.setSilent(false);
		oks.setShareFromQQAuthSupport(false);
		oks.setTheme(OnekeyShareTheme.SKYBLUE);
		if (platform != null) {
			oks.setPlatform(platform);
		}
		// Results go to this activity's onCancel, onComplete and onError, which only write to the
		// log under tag "sqc".
		oks.setCallback(this);
		oks.setDialogMode();
		oks.disableSSOWhenAuthorize();
		oks.show(this);
	}

	@Override
	public void onCancel(Platform platform, int action) {
		Log.d("sqc", "cancel");
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
		Log.d("sqc", "complete");
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		Log.d("sqc", "error");
	}

	@Override
	public final void initView() {
		setContentView(R.layout.sharellt);
		findViewById(R.id.sinawb).setOnClickListener(new SinaWeiboShareClickListener(this));

		findViewById(R.id.qqzone).setOnClickListener(new QZoneShareClickListener(this));

		findViewById(R.id.qqf).setOnClickListener(new QQShareClickListener(this));

		findViewById(R.id.qqwb).setOnClickListener(new TencentWeiboShareClickListener(this));

		findViewById(R.id.renren).setOnClickListener(new RenrenShareClickListener(this));

		findViewById(R.id.wxf).setOnClickListener(new WechatShareClickListener(this));

		findViewById(R.id.wxquan).setOnClickListener(new WechatMomentsShareClickListener(this));

		qrCodeLayout = (RelativeLayout) findViewById(R.id.rlt_erweima);
		webView = (WebView) findViewById(R.id.webview);
		// JavaScript is on, and wide viewport with overview mode lays the page out to the screen
		// width.
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);

		// The overlay hides itself when tapped; the erweima view's listener shows it.
		qrCodeLayout.setOnClickListener(new HideQrCodeClickListener(this));

		findViewById(R.id.erweima).setOnClickListener(new ShowQrCodeClickListener(this));

		findViewById(R.id.copy).setOnClickListener(new CopyUrlClickListener(this));

	}

	@Override
	public final void initData(Bundle savedInstanceState) {

	}

	@Override
	public final void initEvents(Bundle savedInstanceState) {

	}

	WebView webView;
	RelativeLayout qrCodeLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("分享平台选择");
		shareModel = (ShareModel) getIntent().getSerializableExtra("sm");

	}
}
