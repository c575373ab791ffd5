/*
 * Opens BigPicAct the two ways the product detail starts it. A tap on the picture pager passes the
 * picture URLs under "arr". The 图文详情 entry passes only "pid", so the pictures are fetched from the
 * server. Both paths check the position counter and the no-pictures note.
 */
package com.bribedor.milangang.acts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import com.bribedor.milangang.AppTestRunner;
import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.R;
import com.bribedor.milangang.Ui;

@RunWith(AppTestRunner.class)
public class BigPicActTest {

	/** Logged out unless a test logs in (the user is a static the app keeps). */
	@Before
	public void loggedOut() {
		User.getInstanse().setNull();
	}

	private static String text(BigPicAct act, int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	private static BigPicAct open(Intent i) {
		return Robolectric.buildActivity(BigPicAct.class, i).setup().get();
	}

	/** J11: a tap on the product's pictures opens them big; the arrows page through them; no pictures says so. */
	@Test
	public void bigPicturesFromAPictureTap() {
		ProductDetailAct detail = ProductDetailActTest.open(1);
		long t = SystemClock.uptimeMillis();
		// A down/up pair that moves 1 px within 50 ms counts as a tap rather than a swipe, so the
		// pager opens the big pictures.
		detail.viewPager.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
		detail.viewPager.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 51, 50, 0));
		Intent i = shadowOf(detail).getNextStartedActivity();
		// Product 1 has three pictures, and the last URL ends with its img_2 path.
		assertEquals(3, i.getStringArrayListExtra("arr").size());
		assertTrue(i.getStringArrayListExtra("arr").get(2).endsWith("/p/1/img_2.jpg"));

		BigPicAct act = open(i);
		// The counter is 1-based: the first picture shows 1 over /3.
		assertEquals("1", text(act, R.id.pd_img_tv_cur));
		assertEquals("/3", text(act, R.id.pd_img_tv_total));
		// The next arrow moves to picture 2; idle() lets the page change reach the counter.
		act.findViewById(R.id.pd_btn_imgtor).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2", text(act, R.id.pd_img_tv_cur));

		// An empty list with no pid shows the note straight away.
		BigPicAct none = open(new Intent().putStringArrayListExtra("arr", new ArrayList<String>()));
		assertTrue(Ui.texts(none), Ui.texts(none).contains("商品没有图文详情。"));
	}

	/** J11: 图文详情 asks the server for the detail pictures; a product without any says so. */
	@Test
	public void detailPicturesFromTheServer() {
		ProductDetailAct detail = ProductDetailActTest.open(1);
		detail.findViewById(R.id.pd_tuwendetail).performClick();
		Intent i = shadowOf(detail).getNextStartedActivity();
		assertEquals(1, i.getIntExtra("pid", 0));
		BigPicAct act = open(i);
		// detailResult is set when the server's answer arrives.
		Ui.await(() -> act.detailResult != null);
		assertEquals("/2", text(act, R.id.pd_img_tv_total));
		assertEquals(2, act.viewPager.getAdapter().getCount());

		// Product 2 has no detail pictures, so the note appears once the fetch returns.
		BigPicAct none = open(new Intent().putExtra("pid", 2));
		Ui.await(() -> Ui.texts(none).contains("商品没有图文详情。"));
	}
}
