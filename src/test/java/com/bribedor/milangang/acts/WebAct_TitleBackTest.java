/*
 * Follows a web page screen from opening it to using its JavaScript bridge. The page is opened
 * from HomeAct through WebAct_TitleBack.open, and the intent that starts builds the screen. For
 * the shop's own pages, the loaded URL has the user name, the hex-encoded password and os=1
 * appended. The bridge registered as control takes a JSON string with a method and params and
 * starts the matching screen, and each one is checked through the next started intent.
 */
package com.bribedor.milangang.acts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import com.bribedor.milangang.AppTestRunner;
import com.bribedor.milangang.MilanGangApp;
import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.R;
import com.bribedor.milangang.Ui;
import com.bribedor.milangang.json.ApiRequests;

/** The web page screen (J10): open(url) loads it with the login (our own pages only), the page title goes to the title bar, its links open screens. */
@RunWith(AppTestRunner.class)
public class WebAct_TitleBackTest {

	@Test
	public void pageLoadsWithTheLoginAndItsLinksOpenScreens() throws Exception {
		User.getInstanse().setNull();
		// Logs in as the buyer, so open has a user name and password to append.
		Ui.login(MilanGangApp.getInstance(), Ui.BUYER, Ui.PASSWORD);
		HomeAct home = Robolectric.buildActivity(HomeAct.class).setup().get();
		WebAct_TitleBack.open(home, "http://m.shop.example/contactapp.html");
		Intent intent = shadowOf(home).getNextStartedActivity();
		WebAct_TitleBack web = Robolectric.buildActivity(WebAct_TitleBack.class, intent).setup().get();
		ShadowWebView page = shadowOf((WebView) web.findViewById(R.id.webview));
		// The query order is username, password, os, and the password is hex-encoded by
		// ApiRequests.encodeToHex.
		assertEquals("http://m.shop.example/contactapp.html?username=" + Ui.BUYER + "&password="
				+ ApiRequests.encodeToHex(Ui.PASSWORD) + "&os=1", page.getLastLoadedUrl());
		page.getWebChromeClient().onReceivedTitle(web.webView, "示例店-联系我们");
		// The title bar shows only the part of the received title after the hyphen.
		assertEquals("联系我们", ((android.widget.TextView) web.findViewById(R.id.tv_title)).getText().toString());

		// The bridge object is fetched by the name the page's JavaScript uses, control.
		TitleBackJsInteration bridge = (TitleBackJsInteration) page.getJavascriptInterface("control");
		bridge.callAndroid("{\"method\":\"gotoProductDetail\",\"params\":{\"pid\":12,\"fcode\":\"F1\"}}");
		Intent detail = shadowOf(web).getNextStartedActivity();
		assertEquals(ProductDetailAct.class.getName(), detail.getComponent().getClassName());
		assertEquals(12, detail.getIntExtra("pid", 0));
		// pid and fcode pass through as extras with the same names.
		assertEquals("F1", detail.getStringExtra("fcode"));
		bridge.callAndroid("{\"method\":\"gotoStore\",\"params\":{\"sid\":1}}");
		assertEquals(1, shadowOf(web).getNextStartedActivity().getIntExtra("sid", 0));
		bridge.callAndroid("{\"method\":\"gotoProductList\",\"params\":{\"cateid\":3}}");
		// cateid reaches the list screen as the cate_type extra.
		assertEquals(3, shadowOf(web).getNextStartedActivity().getIntExtra("cate_type", 0));

		// an ad of another site opens without the login, and no log line holds the password
		bridge.callAndroid("{\"method\":\"gotoAdv\",\"params\":{\"url\":\"http://ads.other.test/a.html\"}}");
		WebAct_TitleBack ad = Robolectric.buildActivity(WebAct_TitleBack.class, shadowOf(web).getNextStartedActivity()).setup().get();
		// The other site's URL is loaded unchanged, with no login parameters appended.
		assertEquals("http://ads.other.test/a.html", shadowOf((WebView) ad.findViewById(R.id.webview)).getLastLoadedUrl());
		// Covers the whole test, including the earlier page whose URL did carry the hex-encoded
		// password.
		Ui.assertNotLogged(ApiRequests.encodeToHex(Ui.PASSWORD));
	}
}
