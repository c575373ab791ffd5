/*
 * Opens the share screen with a ShareModel in the sm extra and walks through its buttons: one
 * share target, one that needs its app installed, the QR overlay and copying the link. Each click
 * is checked right after it, with no waiting.
 */
package com.bribedor.milangang.acts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import com.bribedor.milangang.AppTestRunner;
import com.bribedor.milangang.Models.ShareModel;
import com.bribedor.milangang.R;
import com.bribedor.milangang.Ui;

/** Sharing (J12): the ShareSDK stand-in's share sheet, the QR page and copying the link. */
@RunWith(AppTestRunner.class)
public class TestActTest {

	@Test
	public void sharesShowsTheQrCodeAndCopiesTheLink() {
		ShareModel m = new ShareModel();
		m.setTitle("示例商品");
		m.setContent("夏季新款");
		m.setGotoUrl("http://m.shop.example/p12.html");
		m.setMa2Url("http://m.shop.example/qr12.png");
		m.setImgUrl("http://m.shop.example/p12.jpg");
		// The model goes in as the sm extra, and the screen takes its title, text and URLs from
		// it.
		TestAct share = Robolectric.buildActivity(TestAct.class, new Intent().putExtra("sm", m)).setup().get();
		assertEquals("分享平台选择", ((android.widget.TextView) share.findViewById(R.id.tv_title)).getText().toString());

		// wxf opens the system chooser, which wraps a send intent.
		share.findViewById(R.id.wxf).performClick();
		Intent sheet = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, sheet.getAction());
		Intent send = sheet.getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text is the content, two spaces, then the target URL. The title is not part
		// of it.
		assertEquals("夏季新款  http://m.shop.example/p12.html", send.getStringExtra(Intent.EXTRA_TEXT));
		share.findViewById(R.id.sinawb).performClick();
		// The Weibo button only shows a toast saying its client must be installed.
		assertEquals("您需要安装新浪微博客户端才能进行分享操作", Ui.lastToast());

		share.findViewById(R.id.erweima).performClick();
		assertEquals(View.VISIBLE, share.findViewById(R.id.rlt_erweima).getVisibility());
		// The overlay's web view loads the model's QR image URL.
		assertEquals("http://m.shop.example/qr12.png", shadowOf((WebView) share.findViewById(R.id.webview)).getLastLoadedUrl());
		// Tapping the overlay hides it again.
		share.findViewById(R.id.rlt_erweima).performClick();
		assertEquals(View.GONE, share.findViewById(R.id.rlt_erweima).getVisibility());

		share.findViewById(R.id.copy).performClick();
		ClipboardManager clip = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
		// Copy puts the target URL on the clipboard as the first item.
		assertEquals("http://m.shop.example/p12.html", clip.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("已成功复制到剪切板", Ui.lastToast());
	}
}
