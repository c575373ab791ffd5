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

/** The start command (README): splash → ActivityGroup_Home → HomeAct, printing what each screen shows. */
@RunWith(AppTestRunner.class)
public class StartTest {

	@Test
	public void splashGoesHomeAndHomeShowsTheWebHome() {
		FlushAct flush = Robolectric.buildActivity(FlushAct.class).setup().get();
		show(flush, "(logo images)");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		Intent next = shadowOf(flush).getNextStartedActivity();
		assertEquals(ActivityGroup_Home.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("homein", false));
		assertTrue(flush.isFinishing());

		ActivityController<ActivityGroup_Home> home = Robolectric.buildActivity(ActivityGroup_Home.class, next).setup();
		show(home.get(), "");
		Activity tab = home.get().getLocalActivityManager().getCurrentActivity();
		assertTrue(String.valueOf(tab), tab instanceof HomeAct);
		// HomeAct asks the server for the version: the data file's is newer than the app's 1.0
		Ui.await(() -> ShadowDialog.getLatestDialog() != null);
		WebView web = tab.findViewById(R.id.webview);
		show(tab, "(web page " + shadowOf(web).getLastLoadedUrl() + ")");
		Dialog update = ShadowDialog.getLatestDialog();
		System.out.println("[screen] Dialog_update: " + Ui.texts(update.getWindow().getDecorView()).replace('\n', ' '));
		assertTrue(update.isShowing());
	}

	private static void show(Activity a, String more) {
		System.out.println("[screen] " + a.getClass().getSimpleName() + ": " + Ui.texts(a) + " " + more);
	}
}
