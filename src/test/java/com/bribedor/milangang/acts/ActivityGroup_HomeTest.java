/*
 * Covers the home activity group: its tab radio buttons, the login gate on the orders, mine and
 * manage entries, the double-back exit, and the unread badge fed by HomeService. Login is
 * requested with startActivityForResult and answered here through receiveResult. Ui.login runs
 * before a RESULT_OK is delivered, so the group finds a logged-in user when it handles the result.
 * tab() reads the group's current child activity to tell which tab is showing.
 */
package com.bribedor.milangang.acts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import com.bribedor.milangang.AppTestRunner;
import com.bribedor.milangang.MilanGangApp;
import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.R;
import com.bribedor.milangang.Ui;
import com.bribedor.milangang.acts.sellerorders.Act_OrderList4Seller;
import com.bribedor.milangang.service.HomeService;

import apiserver.TestServer;

/** The home tabs (J2) and the unread badge (J5). */
@RunWith(AppTestRunner.class)
public class ActivityGroup_HomeTest {

	@Before
	public void loggedOut() {
		User.getInstanse().setNull();
	}

	@Test
	public void ordersAndMineAskForLoginFirstAndBackTwiceExits() throws Exception {
		ActivityController<ActivityGroup_Home> c = Robolectric.buildActivity(ActivityGroup_Home.class).setup();
		ActivityGroup_Home home = c.get();
		home.findViewById(R.id.ag_home_radioitem_cate).performClick();
		assertTrue(tab(home) instanceof CateAct);

		home.findViewById(R.id.ag_home_radioitem_order).performClick();
		ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(LoginAct.class.getName(), login.intent.getComponent().getClassName());
		// Request code 100 is used by the orders and mine login; the seller-orders login uses 99.
		assertEquals(100, login.requestCode);
		// A cancelled login leaves the previous tab showing and moves the radio check back to it.
		shadowOf(home).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
		assertTrue(tab(home) instanceof CateAct);
		assertEquals(R.id.ag_home_radioitem_cate, ((RadioGroup) home.findViewById(R.id.ag_home_radiogroup)).getCheckedRadioButtonId());

		home.findViewById(R.id.ag_home_radioitem_mine).performClick();
		login = shadowOf(home).getNextStartedActivityForResult();
		// The login happens before RESULT_OK is delivered, so the result handler finds the user
		// and switches to the mine tab.
		Ui.login(home, Ui.BUYER, Ui.PASSWORD);
		shadowOf(home).receiveResult(login.intent, Activity.RESULT_OK, null);
		assertTrue(tab(home) instanceof PersonAct);

		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次返回键退出应用！", Ui.lastToast());
		// Four seconds on the looper let the first press's window run out, so the next press only
		// shows the toast again, and the third press, inside the new window, finishes the
		// activity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(home.isFinishing());
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());
		c.destroy(); // the exit lets go of HomeService
		// After destroy, no connection is still bound on the application.
		assertTrue(shadowOf(MilanGangApp.getInstance()).getBoundServiceConnections().isEmpty());
	}

	@Test
	public void managePopupOpensTheSellerOrdersAfterLogin() throws Exception {
		ActivityGroup_Home home = Robolectric.buildActivity(ActivityGroup_Home.class).setup().get();
		home.findViewById(R.id.ag_home_radioitem_manage).performClick();
		// The manage tab opens a popup instead of switching tabs.
		assertTrue(home.managePopup.isShowing());
		home.sellerOrdersItem.performClick();
		ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(99, login.requestCode);

		Ui.login(home, Ui.SELLER, Ui.PASSWORD);
		// After a seller login, the result for request 99 starts the seller order list directly.
		shadowOf(home).receiveResult(login.intent, Activity.RESULT_OK, null);
		assertEquals(Act_OrderList4Seller.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	/** HomeService counts the unread messages (1 private + 2 system for the buyer) into the badge. */
	@Test
	public void unreadCountsShowTheBadge() throws Exception {
		Ui.login(MilanGangApp.getInstance(), Ui.BUYER, Ui.PASSWORD);
		ActivityController<ActivityGroup_Home> c = Robolectric.buildActivity(ActivityGroup_Home.class).setup();
		View badge = c.get().findViewById(R.id.msg_sign);
		// the group binds HomeService; Robolectric does not create a bound service, so build it here
		HomeService service = Robolectric.buildService(HomeService.class).create().get();
		// onBind is called by hand, with an intent aimed at the service.
		service.onBind(new Intent(c.get(), HomeService.class));
		c.pause().resume(); // HomeAct.onResume asks for the counts ("reloadMsg")
		Ui.await(() -> badge.getVisibility() == View.VISIBLE);
		MilanGangApp app = MilanGangApp.getInstance();
		// 1 private plus 2 system messages give the badge total of 3.
		assertEquals(1, app.privateMsgCount);
		assertEquals(2, app.systemMsgCount);
		assertEquals(3, app.unreadMsgCount);

		synchronized (TestServer.state()) {
			// Every message is marked read under the state lock, so the next count is zero and the
			// badge hides.
			TestServer.state().array("Messages").forEach(m -> m.getAsJsonObject().addProperty("Status", 1));
		}
		c.pause().resume();
		Ui.await(() -> badge.getVisibility() == View.GONE);
		assertEquals(0, app.unreadMsgCount);
		// The service is destroyed by hand because the test built it itself.
		service.onDestroy();
	}

	/**
	 * The LocalActivityManager's current activity is the child activity shown as the tab.
	 */
	private static Activity tab(ActivityGroup_Home home) {
		return home.getLocalActivityManager().getCurrentActivity();
	}
}
