package com.bribedor.milangang.acts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.bribedor.milangang.AppTestRunner;
import com.bribedor.milangang.Ui;

@RunWith(AppTestRunner.class)
public class StartTest {

	@Test
	public void splashGoesHomeAndHomeShowsTheWebHome() {
		FlushAct flush = Robolectric.buildActivity(FlushAct.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		Intent next = shadowOf(flush).getNextStartedActivity();
		assertEquals(ActivityGroup_Home.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("homein", false));
		assertTrue(flush.isFinishing());

		ActivityController<ActivityGroup_Home> home = Robolectric.buildActivity(ActivityGroup_Home.class, next).setup();
		Activity tab = home.get().getLocalActivityManager().getCurrentActivity();
		assertTrue(String.valueOf(tab), tab instanceof HomeAct);
		System.out.println("home: " + Ui.texts(home.get()));
	}
}
