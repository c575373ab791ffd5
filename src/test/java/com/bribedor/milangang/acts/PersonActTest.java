/*
 * Checks the account tab hosted by the home activity group, opened on tab index 3, for a user
 * logged in by Ui.login against the test server. mineTab builds and sets up the group, and person
 * then pulls the hosted PersonAct out of the group's LocalActivityManager, so mineTab must run
 * first. The user is a process-wide singleton, so each test starts logged out and logs in itself.
 * The second test binds a HomeService by hand so that "reloadMsg" broadcasts refresh the unread
 * badge from the server's message table.
 */
package com.bribedor.milangang.acts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.bribedor.milangang.AppTestRunner;
import com.bribedor.milangang.MilanGangApp;
import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.R;
import com.bribedor.milangang.Ui;
import com.bribedor.milangang.service.HomeService;

import apiserver.TestServer;

/** J3 the mine tab (tab 3 of the home group) and J16 its unread count. */
@RunWith(AppTestRunner.class)
public class PersonActTest {

	/**
	 * Clearing the shared user singleton keeps one test's login from carrying into the next.
	 */
	@Before
	public void loggedOut() {
		User.getInstanse().setNull();
	}

	/**
	 * The "index" extra of 3 selects the tab, and setup runs create, start and resume, so the
	 * hosted tab activity exists when this returns.
	 */
	static ActivityController<ActivityGroup_Home> mineTab() {
		return Robolectric.buildActivity(ActivityGroup_Home.class,
				new Intent(MilanGangApp.getInstance(), ActivityGroup_Home.class).putExtra("index", 3)).setup();
	}

	/**
	 * The cast holds only while the group's current activity is the tab chosen by mineTab; any
	 * other index would end in a ClassCastException.
	 */
	static PersonAct person(ActivityController<ActivityGroup_Home> c) {
		return (PersonAct) c.get().getLocalActivityManager().getCurrentActivity();
	}

	@Test
	public void showsTheUserOpensTheAccountScreensAndReadsTheUserAgain() throws Exception {
		Ui.login(MilanGangApp.getInstance(), Ui.BUYER, Ui.PASSWORD);
		ActivityController<ActivityGroup_Home> c = mineTab();
		PersonAct person = person(c);
		assertTrue(Ui.texts(person), Ui.texts(person).contains("买家小王 | 示例商贸有限公司"));

		List<String> opened = new ArrayList<String>();
		// Each click starts one activity, and getNextStartedActivity removes it from the shadow's
		// queue, so each pass sees only its own start; the id order must match the expected class
		// list below.
		for (int id : new int[] { R.id.person_rlt_order, R.id.person_rlt_msg, R.id.person_rlt_attention,
				R.id.person_rlt_address, R.id.person_rlt_security, R.id.person_rlt_credit, R.id.person_rlt_setting }) {
			person.findViewById(id).performClick();
			opened.add(shadowOf(person).getNextStartedActivity().getComponent().getShortClassName());
		}
		assertEquals(Arrays.asList(".acts.Act_OrderList", ".acts.Act_msg", ".acts.Act_MyAttations",
				".acts.AddressListActivity", ".acts.SecurityAccountActivity", ".acts.Act_ZhengXinList",
				".acts.SettingAct"), opened);

		// another user logs in while the tab lives on: it shows the new one when it shows again
		Ui.login(MilanGangApp.getInstance(), Ui.SELLER, Ui.PASSWORD);
		// Pausing and resuming runs the tab's resume path without rebuilding it, and the new user
		// is expected to be read again there.
		c.pause().resume();
		assertTrue(Ui.texts(person), Ui.texts(person).contains("卖家老李 | 示例服饰有限公司"));
	}

	@Test
	public void unreadCountComesFromTheServerAndDropsWhenAMessageIsRead() throws Exception {
		Ui.login(MilanGangApp.getInstance(), Ui.BUYER, Ui.PASSWORD);
		ActivityController<ActivityGroup_Home> c = mineTab();
		TextView badge = (TextView) person(c).findViewById(R.id.person_tv_msgcount);
		// Until the service is bound and a broadcast is sent, the badge stays hidden.
		assertEquals(View.GONE, badge.getVisibility());
		HomeService service = Robolectric.buildService(HomeService.class).create().get();
		// onBind is called directly on the built service, since nothing else binds it in this
		// test.
		service.onBind(new Intent(c.get(), HomeService.class));

		c.get().sendBroadcast(new Intent("reloadMsg"));
		// The reload is answered asynchronously, so the test polls until the badge shows the
		// buyer's three unread messages.
		Ui.await(() -> badge.getVisibility() == View.VISIBLE);
		assertEquals("3", badge.getText().toString());

		// The server state is shared with its request thread, so the edit holds its lock; giving
		// message 4 a Status of 1 should drop the count from 3 to 2.
		synchronized (TestServer.state()) {
			TestServer.state().find("Messages", "Id", 4).addProperty("Status", 1);
		}
		c.get().sendBroadcast(new Intent("reloadMsg"));
		Ui.await(() -> "2".equals(badge.getText().toString()));
		// Destroying the service keeps its work from outliving this test.
		service.onDestroy();
	}
}
