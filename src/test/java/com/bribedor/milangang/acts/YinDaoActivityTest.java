/*
 * Tests the first-run guide, which the splash screen opens, and the intro video screen it links
 * to. The guide test logs a buyer in before the guide opens, so that it can show the guide
 * emptying the saved credentials. It then walks the pager and taps each entry button, checking the
 * next started activity each time. It waits for the asynchronous version check to raise its update
 * dialog and checks that accepting it queues an APK download. The video test feeds the player's
 * prepared callback by hand and then pauses the screen.
 */
package com.bribedor.milangang.acts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import com.bribedor.milangang.AppTestRunner;
import com.bribedor.milangang.MilanGangApp;
import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.R;
import com.bribedor.milangang.Ui;
import com.bribedor.milangang.storage.PrefsUtil;

/** The guide (J7), opened by the splash on the first run, and its intro video (J8). */
@RunWith(AppTestRunner.class)
public class YinDaoActivityTest {

	@Test
	public void guideForgetsTheLoginAndLeadsOn() throws Exception {
		Context app = MilanGangApp.getInstance();
		User.getInstanse().setNull();
		// Without this login the emptied "username1" and "password1" values checked below would
		// prove nothing.
		Ui.login(app, Ui.BUYER, Ui.PASSWORD);
		// the first run: the splash opens the guide
		Intent first = StartTest.splash();
		assertEquals(YinDaoActivity.class.getName(), first.getComponent().getClassName());
		YinDaoActivity guide = Robolectric.buildActivity(YinDaoActivity.class, first).setup().get();
		assertEquals("", PrefsUtil.getString(app, "username1"));
		assertEquals("", PrefsUtil.getString(app, "password1"));

		((ViewPager) guide.findViewById(R.id.first_vpager)).setCurrentItem(2);
		// The radio buttons use the page index as their id, so moving to page 2 checks id 2.
		assertEquals(2, ((RadioGroup) guide.findViewById(R.id.radiogroup)).getCheckedRadioButtonId());
		// Tapping the image of the last page opens the video screen.
		guide.imageViews[2].performClick();
		assertEquals(VideoAct.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		guide.findViewById(R.id.btn_in).performClick();
		Intent login = shadowOf(guide).getNextStartedActivity();
		assertEquals(LoginAct.class.getName(), login.getComponent().getClassName());
		// The "homein" flag marks a login started from the guide.
		assertTrue(login.getBooleanExtra("homein", false));
		guide.findViewById(R.id.btn_regist).performClick();
		assertEquals(RegistViewPageFragmentAct.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		guide.findViewById(R.id.gophone).performClick();
		assertEquals("http://m.shop.example/contactapp.html", shadowOf(guide).getNextStartedActivity().getStringExtra("url1"));

		// The dialog appears only after the background version check has answered, so the test
		// polls for it instead of asserting at once.
		Ui.await(() -> ShadowDialog.getLatestDialog() != null); // checkversion: 1.1 is newer
		Dialog update = ShadowDialog.getLatestDialog();
		update.findViewById(R.id.dialog_yes).performClick();
		Cursor queued = ((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).query(new DownloadManager.Query());
		assertTrue(queued.moveToFirst());
		// The queued file's title is the store name followed by digits and ".apk".
		assertTrue(queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_TITLE)).matches("示例店\\d+\\.apk"));
	}

	@Test
	public void introVideoPlaysOnceReadyAndStopsWhenLeft() {
		ActivityController<VideoAct> c = Robolectric.buildActivity(VideoAct.class).setup();
		VideoAct video = c.get();
		ShadowVideoView player = shadowOf((VideoView) video.findViewById(R.id.video));
		assertEquals("http://m.mallapp.example/v/movie.mp4", player.getVideoURIString());
		// Calling the prepared listener by hand stands for the player finishing its load. Only
		// then is the cover image hidden and playback started.
		player.getOnPreparedListener().onPrepared(null);
		assertEquals(View.GONE, video.findViewById(R.id.img_yd1).getVisibility());
		assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
		// Pausing the activity stops playback, so the video does not keep running after the screen
		// is left.
		c.pause();
		assertEquals(ShadowVideoView.STOP, player.getCurrentVideoState());
	}
}
