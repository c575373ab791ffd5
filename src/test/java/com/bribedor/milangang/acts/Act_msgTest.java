/*
 * Exercises the message list as the logged-in buyer against TestServer's Messages array. One test
 * checks the tab counts, read marking on a tap and the private-message tab. The other adds thirty
 * messages to check paging by the last id, the footer that cannot be tapped, and a retry after one
 * failed page. Paging is driven by calling the adapter's getView for the last loaded row, which
 * the list treats as reaching the end.
 */
package com.bribedor.milangang.acts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import com.bribedor.milangang.AppTestRunner;
import com.bribedor.milangang.MilanGangApp;
import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.R;
import com.bribedor.milangang.Ui;
import com.google.gson.JsonObject;

import apiserver.TestServer;

/** J15: messages per tab, read marking, paging (again after a failed page). */
@RunWith(AppTestRunner.class)
public class Act_msgTest {

	@Before
	public void loggedIn() throws Exception {
		User.getInstanse().setNull();
		Ui.login(MilanGangApp.getInstance(), Ui.BUYER, Ui.PASSWORD);
	}

	/**
	 * Reads a message's Status straight from the server state, without taking the lock; the tests
	 * use 0 for unread and 1 for read.
	 */
	static int status(int id) {
		return TestServer.state().find("Messages", "Id", id).get("Status").getAsInt();
	}

	@Test
	public void showsEachTabAndReadingAMessageMarksItRead() {
		// The tab labels show these counts, so they are set before the activity is built.
		MilanGangApp.getInstance().privateMsgCount = 1; // as HomeService left them
		MilanGangApp.getInstance().systemMsgCount = 2;
		Act_msg a = Robolectric.buildActivity(Act_msg.class).setup().get();
		Ui.await(() -> a.messages.size() == 3);
		assertTrue(Ui.texts(a), Ui.texts(a).contains("系统消息(2) | 私信(1) | 新品上架 | 2015-06-12 09:00:00 | 夏季新款已上架，欢迎选购。"));
		assertTrue(Ui.texts(a), Ui.texts(a).contains("系统维护通知"));

		ListView lv = (ListView) a.findViewById(R.id.listview);
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		// The tap marks the row read locally at once, before the server has been updated.
		assertEquals(1, a.messages.get(0).getStatus());
		Intent open = shadowOf(a).getNextStartedActivity();
		Act_msgContent content = Robolectric.buildActivity(Act_msgContent.class, open).setup().get();
		assertTrue(Ui.texts(content), Ui.texts(content).contains("新品上架 | 菜单 | 2015-06-12 09:00:00 | 夏季新款已上架，欢迎选购。"));
		// The server update is asynchronous, hence the wait; message 2 must stay unread, which
		// shows that only the tapped message changed.
		Ui.await(() -> status(3) == 1);
		assertEquals(0, status(2));

		// The private tab reloads the list with only the private message.
		a.findViewById(R.id.btn_sixin).performClick();
		Ui.await(() -> a.messages.size() == 1);
		assertEquals("卖家回复", a.messages.get(0).getTitle());
	}

	@Test
	public void pagesByTheLastIdAndTheFooterIsNoRow() {
		synchronized (TestServer.state()) {
			// Thirty messages with ids 100 to 129 for user 1; the newest-first order puts id 129
			// (通知29) at the top.
			for (int i = 0; i < 30; i++) {
				JsonObject m = new JsonObject();
				m.addProperty("Id", 100 + i);
				m.addProperty("UserID", 1);
				m.addProperty("MessageType", 4);
				m.addProperty("Title", "通知" + i);
				m.addProperty("Content", "内容" + i);
				m.addProperty("MessageTime", "2015-07-01 10:00:00");
				m.addProperty("Status", 0);
				TestServer.state().array("Messages").add(m);
			}
		}
		Act_msg a = Robolectric.buildActivity(Act_msg.class).setup().get();
		Ui.await(() -> a.messages.size() == 20);
		assertEquals("通知29", a.messages.get(0).getTitle());
		ListView lv = (ListView) a.findViewById(R.id.listview);
		// 21 is the first page of 20 messages plus the load-more footer.
		assertEquals(21, lv.getAdapter().getCount());
		assertFalse(lv.getAdapter().isEnabled(20)); // the "load more" footer cannot be tapped

		JsonObject buyer;
		synchronized (TestServer.state()) { // the next page fails once
			// Removing user 1 makes the page request fail with the login toast; the user is put
			// back afterwards.
			buyer = TestServer.state().find("Users", "UserID", 1);
			TestServer.state().array("Users").remove(buyer);
		}
		// getView on row 19, the last loaded row, triggers the next page.
		a.adapter.getView(19, null, lv); // the last row comes into view
		Ui.await(() -> "请先登录".equals(Ui.lastToast()));
		synchronized (TestServer.state()) {
			TestServer.state().array("Users").add(buyer);
		}
		// The same call must now load the page, so a failed page leaves paging free to retry.
		a.adapter.getView(19, null, lv);
		// 33 is the 30 added messages plus three older ones; index 20 is 通知9, the first row of the
		// second page.
		Ui.await(() -> a.messages.size() == 33);
		assertEquals("通知9", a.messages.get(20).getTitle());
		assertEquals("欢迎注册", a.messages.get(32).getTitle());
		// The request after row 32 brings nothing new: hasMore turns false and the size stays 33.
		a.adapter.getView(32, null, lv);
		Ui.await(() -> !a.hasMore);
		assertEquals(33, a.messages.size());
	}
}
