/*
 * Runs the app's start sequence twice in one test and prints each screen's text with a [screen]
 * prefix. splash builds the splash activity, advances the main looper five seconds so its delay
 * runs out, and returns the intent it started. The first call leads to the guide, which shows an
 * update dialog. The second leads to the home group, whose current tab must be HomeAct with a web
 * view. The two splash calls give different screens, so their order matters.
 */
package com.bribedor.milangang.acts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.bribedor.milangang.AppTestRunner;
import com.bribedor.milangang.R;
import com.bribedor.milangang.Ui;

/**
 * The start command (README): the first run goes splash → guide, a second start splash →
 * ActivityGroup_Home → HomeAct, printing what each screen shows.
 */
@RunWith(AppTestRunner.class)
public class StartTest {

	@Test
	public void firstRunShowsTheGuideThenTheSplashGoesHome() {
		// The first start leads to the guide screen.
		Intent guide = splash();
		assertEquals(YinDaoActivity.class.getName(), guide.getComponent().getClassName());
		YinDaoActivity yinDao = Robolectric.buildActivity(YinDaoActivity.class, guide).setup().get();
		show(yinDao, "(3 guide pages)");
		// The guide asks the server for the version: the data file's is newer than the app's 1.0
		Ui.await(() -> ShadowDialog.getLatestDialog() != null);
		Dialog update = ShadowDialog.getLatestDialog();
		System.out.println("[screen] Dialog_update: " + Ui.texts(update.getWindow().getDecorView()).replace('\n', ' '));
		assertTrue(update.isShowing());

		// A second start, after the guide has been seen, goes home instead.
		Intent next = splash();
		assertEquals(ActivityGroup_Home.class.getName(), next.getComponent().getClassName());
		// The splash sets homein to true on the intent it sends home.
		assertTrue(next.getBooleanExtra("homein", false));
		ActivityController<ActivityGroup_Home> home = Robolectric.buildActivity(ActivityGroup_Home.class, next).setup();
		show(home.get(), "");
		// The group hosts its tabs as local activities. The current one is the tab shown first.
		Activity tab = home.get().getLocalActivityManager().getCurrentActivity();
		assertTrue(String.valueOf(tab), tab instanceof HomeAct);
		WebView web = tab.findViewById(R.id.webview);
		show(tab, "(web page " + shadowOf(web).getLastLoadedUrl() + ")");
	}

	/** Starts FlushAct and lets the splash run out: returns the screen it opens. */
	static Intent splash() {
		FlushAct flush = Robolectric.buildActivity(FlushAct.class).setup().get();
		show(flush, "(logo images)");
		// Five seconds of looper time covers the splash's delayed step, after which the splash
		// must be finishing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertTrue(flush.isFinishing());
		return shadowOf(flush).getNextStartedActivity();
	}

	private static void show(Activity a, String more) {
		// more adds what the screen's text alone does not show, such as the loaded page URL.
		System.out.println("[screen] " + a.getClass().getSimpleName() + ": " + Ui.texts(a) + " " + more);
	}
}
