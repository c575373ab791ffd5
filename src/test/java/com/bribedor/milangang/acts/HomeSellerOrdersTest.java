/*
 * Marks the seller, user 2, as not certified on the server, logs in as that seller, and follows
 * the manage popup's seller-orders item. The item leads to the certification tip screen, not the
 * order list.
 */
package com.bribedor.milangang.acts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import com.bribedor.milangang.AppTestRunner;
import com.bribedor.milangang.R;
import com.bribedor.milangang.Ui;

import apiserver.TestServer;

/**
 * J1: the way into seller order management, from the home manage popup, for a seller not yet certified
 * (login first, then the list: ActivityGroup_HomeTest.managePopupOpensTheSellerOrdersAfterLogin).
 */
@RunWith(AppTestRunner.class)
public class HomeSellerOrdersTest {

	@Test
	public void uncertifiedSellerGetsTheTipScreen() throws Exception {
		synchronized (TestServer.state()) {
			// The flag is set on the server before login, so the login response already carries
			// it.
			TestServer.state().userById(2).addProperty("IsUnautherizedUser", true);
		}
		ActivityGroup_Home home = Robolectric.buildActivity(ActivityGroup_Home.class).setup().get();
		// The login comes after the home group is built and uses it as the context, so the manage
		// tab sees a logged-in seller.
		Ui.login(home, Ui.SELLER, Ui.PASSWORD);
		home.findViewById(R.id.ag_home_radioitem_manage).performClick();
		// The manage tab opens a popup rather than switching tab. The seller-orders item is
		// clicked inside it.
		assertTrue(home.managePopup.isShowing());
		home.sellerOrdersItem.performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(ReZhengTipAct.class.getName(), next.getComponent().getClassName());

		// The tip screen is built from the recorded intent, so it runs with the extras the home
		// group gave.
		ReZhengTipAct tip = Robolectric.buildActivity(ReZhengTipAct.class, next).setup().get();
		assertTrue(Ui.texts(tip), Ui.texts(tip).contains("尚未通过认证"));
	}
}
