/*
 * Drives the store web screen under Robolectric. Each test opens it with an "sid" extra and checks
 * the address loaded into its WebView. The first test then calls the page's "control" JavaScript
 * bridge with JSON messages shaped like {"method":..., "params":{...}} and checks which screen
 * each method starts. The login round trip has a required order: the bridge starts the login
 * screen for a result, the test logs in, and only the RESULT_OK answer makes the screen call back
 * into the page. Other tests check that the password hash reaches the address but not the log, and
 * that a screen without "sid" closes itself.
 */
package com.bribedor.milangang.acts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import com.bribedor.milangang.AppTestRunner;
import com.bribedor.milangang.Models.ShareModel;
import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.R;
import com.bribedor.milangang.Ui;
import com.bribedor.milangang.json.ApiRequests;

/** The store page (J11) and the calls its page makes through the JS bridge. */
@RunWith(AppTestRunner.class)
public class WebAct_WeiStoreTest {

	@Test
	public void storePageBridgeOpensScreensAndLogsIn() throws Exception {
		// Clearing the user first is why the expected address carries empty username and password
		// values.
		User.getInstanse().setNull();
		WebAct_WeiStore store = Robolectric.buildActivity(WebAct_WeiStore.class,
				new Intent().putExtra("sid", 1)).setup().get();
		ShadowWebView page = shadowOf((WebView) store.findViewById(R.id.webview));
		assertEquals("http://m.store.example/store-app.html?sid=1&username=&password=&os=1", page.getLastLoadedUrl());
		// The object registered under "control" is called directly, standing in for script running
		// on the page.
		WebAct_WeiStore.JsInteration bridge = (WebAct_WeiStore.JsInteration) page.getJavascriptInterface("control");

		// Only "gname" is checked, as the "groupName" extra of the started group screen.
		bridge.callAndroid("{\"method\":\"gotoGroupProductAct\",\"params\":{\"gid\":2,\"gname\":\"新品\"}}");
		Intent group = shadowOf(store).getNextStartedActivity();
		assertEquals(Act_GroupProducts.class.getName(), group.getComponent().getClassName());
		assertEquals("新品", group.getStringExtra("groupName"));
		bridge.callAndroid("{\"method\":\"toShareWithApp\",\"params\":{\"Title\":\"示例店\",\"GotoUrl\":\"http://m.store.example/s1\"}}");
		// The share screen receives a ShareModel under "sm", built from the message's Title and
		// GotoUrl.
		ShareModel shared = (ShareModel) shadowOf(store).getNextStartedActivity().getSerializableExtra("sm");
		assertEquals("http://m.store.example/s1", shared.getGotoUrl());
		bridge.callAndroid("{\"method\":\"callQQ\",\"params\":{\"qq\":\"10002\"}}");
		assertTrue(shadowOf(store).getNextStartedActivity().getDataString().startsWith("mqqwpa://im/chat?chat_type=wpa&uin=10002"));

		// The "redirectmethod" value names the JavaScript function the screen calls once login
		// succeeds.
		bridge.callAndroid("{\"method\":\"gotologin\",\"params\":{\"redirectmethod\":\"afterLogin\"}}");
		ShadowActivity.IntentForResult login = shadowOf(store).getNextStartedActivityForResult();
		assertEquals(LoginAct.class.getName(), login.intent.getComponent().getClassName());
		// The login must be in place before the result arrives, because the callback sends the
		// name and the hex-encoded password of the user logged in at that moment.
		Ui.login(store, Ui.SELLER, Ui.PASSWORD);
		shadowOf(store).receiveResult(login.intent, Activity.RESULT_OK, null);
		assertEquals("javascript:afterLogin('" + Ui.SELLER + "','" + ApiRequests.encodeToHex(Ui.PASSWORD) + "')",
				page.getLastLoadedUrl());
	}

	/** A logged-in user's store page carries the login; the log shows the address only. */
	@Test
	public void loginStaysOutOfTheLog() throws Exception {
		Ui.login(RuntimeEnvironment.getApplication(), Ui.BUYER, Ui.PASSWORD);
		WebAct_WeiStore store = Robolectric.buildActivity(WebAct_WeiStore.class,
				new Intent().putExtra("sid", 1)).setup().get();
		String hash = ApiRequests.encodeToHex(Ui.PASSWORD);
		assertTrue(shadowOf((WebView) store.findViewById(R.id.webview)).getLastLoadedUrl().contains("&password=" + hash));
		Ui.assertNotLogged(hash);
	}

	@Test
	public void noStoreClosesWithAToast() {
		// This intent has no "sid" extra at all, so setup already finishes the screen and shows
		// the "store does not exist" toast.
		WebAct_WeiStore store = Robolectric.buildActivity(WebAct_WeiStore.class).setup().get();
		assertTrue(store.isFinishing());
		assertEquals("商家不存在", Ui.lastToast());
	}
}
