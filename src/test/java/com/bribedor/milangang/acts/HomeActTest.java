/*
 * Covers HomeAct: logging in again from a stored login and loading the web home with it; the
 * JavaScript bridge's links; a refused stored login; and the version check with its update dialog,
 * download and completion notification. Before each test the in-memory User is cleared, as after a
 * restart, while stored preferences stay. Server answers arrive later, so each test polls with
 * Ui.await before it asserts.
 */
package com.bribedor.milangang.acts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.webkit.WebView;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import com.bribedor.milangang.AppTestRunner;
import com.bribedor.milangang.MilanGangApp;
import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.R;
import com.bribedor.milangang.Ui;
import com.bribedor.milangang.download.CompleteReceiver;
import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.storage.PrefsUtil;

import apiserver.TestServer;

/** The web home (J3) and the version check with its update download (J4). */
@RunWith(AppTestRunner.class)
public class HomeActTest {

	@Before
	public void appRestarted() {
		// Only the in-memory user is cleared. The stored login in PrefsUtil stays, which the
		// re-login tests depend on.
		User.getInstanse().setNull();
	}

	/** A stored login: home logs in again by itself, loads the page with it, and its links open the screens. */
	@Test
	public void homeLogsInAgainAndItsLinksOpenScreens() throws Exception {
		// Logging in through Ui stores the credentials that HomeAct later reads back.
		Ui.login(MilanGangApp.getInstance(), Ui.BUYER, Ui.PASSWORD);
		User.getInstanse().setNull(); // the app restarted: only the stored login is left
		HomeAct home = Robolectric.buildActivity(HomeAct.class).setup().get();
		// User id 1 appears only once HomeAct's own re-login has come back from the server.
		Ui.await(() -> User.getInstanse().getUserID() == 1);
		// The loaded page carries the username, the password encoded with ApiRequests.encodeToHex,
		// and os=1.
		String page = shadowOf((WebView) home.findViewById(R.id.webview)).getLastLoadedUrl();
		assertEquals("http://m.shop.example/default-app.html?username=" + Ui.BUYER + "&password="
				+ ApiRequests.encodeToHex(Ui.PASSWORD) + "&os=1", page);

		home.findViewById(R.id.home_img_gotosearch_et).performClick();
		Intent search = shadowOf(home).getNextStartedActivity();
		assertEquals(SearchActGroup.class.getName(), search.getComponent().getClassName());
		// The default here is 0, so -1 can only come from an explicit cate_type extra.
		assertEquals(-1, search.getIntExtra("cate_type", 0));

		// The page's bridge is registered under the name "control". Calling it directly does what
		// a page script would do.
		HomeAct.JsInteration bridge = (HomeAct.JsInteration) shadowOf((WebView) home.findViewById(R.id.webview))
				.getJavascriptInterface("control");
		// Each call is a JSON object with a method and params: gotoProductList passes its cateid
		// on as cate_type.
		bridge.callAndroid("{\"method\":\"gotoProductList\",\"params\":{\"cateid\":5}}");
		assertEquals(5, shadowOf(home).getNextStartedActivity().getIntExtra("cate_type", 0));
		// gotoAdv opens the title-bar web screen with the given address in url1.
		bridge.callAndroid("{\"method\":\"gotoAdv\",\"params\":{\"url\":\"http://m.shop.example/adv1.html\"}}");
		Intent adv = shadowOf(home).getNextStartedActivity();
		assertEquals(WebAct_TitleBack.class.getName(), adv.getComponent().getClassName());
		assertEquals("http://m.shop.example/adv1.html", adv.getStringExtra("url1"));
	}

	/** The server refuses the stored login (Status 0): its Message is toasted and the stored password forgotten. */
	@Test
	public void refusedStoredLoginIsForgotten() throws Exception {
		Context app = MilanGangApp.getInstance();
		// Seeds the preferences as an earlier login would have left them, but with a password the
		// server refuses.
		PrefsUtil.putString(app, "username1", Ui.BUYER);
		PrefsUtil.putString(app, "password1", "654321");
		PrefsUtil.putInt(app, "USERID", 1);
		Robolectric.buildActivity(HomeAct.class).setup();
		// USERID going from 1 to 0 marks the refusal as handled, so the test waits on it.
		Ui.await(() -> PrefsUtil.getInt(app, "USERID", -1) == 0);
		assertEquals("", PrefsUtil.getString(app, "password1"));
		assertEquals(0, User.getInstanse().getUserID());
		assertEquals("用户名或密码错误", Ui.lastToast());
	}

	/** The app is 1.0, the server has 1.1: update now → DownloadManager → CompleteReceiver's notification. */
	@Test
	public void newerVersionIsDownloadedAndNotified() throws Exception {
		// No last-check time is stored, so the version check runs and the server reports a newer
		// version.
		Robolectric.buildActivity(HomeAct.class).setup();
		// The dialog appears only after the version response, so the test polls for it.
		Ui.await(() -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("1.1", ((android.widget.TextView) dialog.findViewById(R.id.tv_versionName)).getText().toString());
		Button now = dialog.findViewById(R.id.dialog_yes);
		assertEquals("立即更新", now.getText().toString());
		now.performClick();
		// Choosing update now closes the dialog and hands the download to the system
		// DownloadManager.
		assertFalse(dialog.isShowing());

		Context app = MilanGangApp.getInstance();
		DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
		// A query with no filter returns every queued download. The first row is the update
		// package.
		android.database.Cursor queued = dm.query(new DownloadManager.Query());
		assertTrue(queued.moveToFirst());
		long id = queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID));
		assertEquals("http://api.example/download/app-1.1.apk", queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_URI)));
		DownloadManager.Request request = shadowOf(dm).getRequest(id);
		// The recorded request is marked successful, so the receiver treats the download as
		// finished.
		shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);

		// The receiver is called directly with a completion intent carrying the download id, as
		// the system would send it.
		new CompleteReceiver().onReceive(app, new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
				.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		// The receiver posts its notification under id 1.
		Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
		assertEquals("下载完成", n.extras.getString(Notification.EXTRA_TITLE));
		// The regex allows any digits in the file name, so the check does not depend on the exact
		// number put there.
		assertTrue(n.extras.getString(Notification.EXTRA_TEXT), n.extras.getString(Notification.EXTRA_TEXT).matches("示例商城\\d+\\.apk已下载完成"));
		// The receiver also starts the package installer, with the Android package-archive MIME
		// type.
		Intent install = shadowOf(MilanGangApp.getInstance()).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	/** A forced update shows even right after a check, cannot be dismissed, and its other button quits the app. */
	@Test
	public void forcedUpdateCannotBeSkipped() throws Exception {
		synchronized (TestServer.state()) {
			// Marks the server's version record as forced.
			TestServer.state().object("Version").addProperty("Force", true);
		}
		// A check time of now would normally count as recent; the forced dialog must appear
		// anyway.
		PrefsUtil.putLong(MilanGangApp.getInstance(), "lastcheck", System.currentTimeMillis());
		HomeAct home = Robolectric.buildActivity(HomeAct.class).setup().get();
		Ui.await(() -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The update button leaves a forced dialog showing. It cannot be used to get past it.
		dialog.findViewById(R.id.dialog_yes).performClick();
		assertTrue(dialog.isShowing());
		Button quit = dialog.findViewById(R.id.dialog_no);
		assertEquals("退出应用", quit.getText().toString());
		quit.performClick();
		// Quitting starts the home launcher (CATEGORY_HOME) and kills the app's own process.
		assertTrue(shadowOf(home).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
