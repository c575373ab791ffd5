/*
 * Robolectric tests of push polling. The boot receiver asks for BackService, whose poll fetches
 * the user's undelivered pushes from TestServer and posts one notification per push; each content
 * intent opens a screen chosen by the push's Type. The @Before step resets the static
 * notificationIds and the User singleton, then logs in as the buyer. The tests read notifications
 * by ID through the shadow NotificationManager.
 */
package com.bribedor.milangang.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import com.bribedor.milangang.AppTestRunner;
import com.bribedor.milangang.MilanGangApp;
import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.Ui;
import com.bribedor.milangang.acts.Act_OrderList;
import com.bribedor.milangang.acts.Act_msg;
import com.bribedor.milangang.acts.ProductDetailAct;
import com.bribedor.milangang.acts.WebAct_TitleBack;
import com.bribedor.milangang.acts.WebAct_WeiStore;
import com.bribedor.milangang.acts.sellerorders.Act_OrderDetail4Seller;
import com.bribedor.milangang.json.ApiRequests;

import com.google.gson.JsonObject;

import apiserver.TestServer;

/** Push polling (J6): BootCompletedReceiver → BackService → PushMessageContract → a notification per push. */
@RunWith(AppTestRunner.class)
public class BackServiceTest {

	private Application app;
	private ShadowNotificationManager notifications;

	@Before
	public void loggedIn() throws Exception {
		// notificationIds is static and outlives each test, so it is cleared before any
		// notification is posted.
		BackService.notificationIds.clear();
		User.getInstanse().setNull();
		app = MilanGangApp.getInstance();
		notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		Ui.login(app, Ui.BUYER, Ui.PASSWORD);
	}

	@Test
	public void afterBootThePushesBecomeNotifications() throws Exception {
		new BootCompletedReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		// The receiver only asks for the service; Robolectric records that intent, and the test
		// builds and starts the service from it.
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(BackService.class.getName(), start.getComponent().getClassName());
		ServiceController<BackService> service = Robolectric.buildService(BackService.class, start).create().startCommand(0, 1);
		Ui.await(() -> notifications.size() == 2); // the first poll runs after 3 s

		// getNotification takes the notification ID; this test expects IDs 1 and 2.
		Notification system = notifications.getNotification(1);
		assertEquals("系统消息", system.extras.getString(Notification.EXTRA_TITLE));
		Intent open = shadowOf(system.contentIntent).getSavedIntent();
		assertEquals(Act_msg.class.getName(), open.getComponent().getClassName());
		assertEquals(1, open.getIntExtra("index", 0));
		Intent orders = shadowOf(notifications.getNotification(2).contentIntent).getSavedIntent();
		assertEquals(Act_OrderList.class.getName(), orders.getComponent().getClassName());
		// notiid carries the notification's own ID, which the opened screen uses to cancel it, as
		// the second test shows.
		assertEquals(2, orders.getIntExtra("notiid", 0));

		JsonObject again = TestServer.call("order", "method", "PushMessageContract", "uid", "1", "username", Ui.BUYER,
				"password", ApiRequests.encodeToHex(Ui.PASSWORD));
		assertEquals(0, again.getAsJsonObject("Data").getAsJsonArray("Items").size()); // delivered once
		service.destroy();
	}

	/** Types 1 and 7 make no notification; a Type with no screen of its own opens the messages. */
	@Test
	public void eachPushTypeOpensItsScreen() throws Exception {
		synchronized (TestServer.state()) {
			// Marks the seeded pushes delivered, so only the seven added below reach the poll.
			TestServer.state().array("Pushes").forEach(p -> p.getAsJsonObject().addProperty("Delivered", true));
			push(1, "ProductId", "0");
			push(3, "ProductId", "12");
			push(4, "OrderId", "7");
			push(6, "Sid", "1");
			push(7, "Url", "");
			push(8, "Url", "http://m.shop.example/notice.html");
			push(9, "Url", "");
		}
		// The service is built without a start command, so the test calls pollPushMessages itself;
		// seven pushes minus types 1 and 7 give five notifications.
		BackService service = Robolectric.buildService(BackService.class).create().get();
		service.pollPushMessages();
		Ui.await(() -> notifications.size() == 5);

		// Titles are "push" plus the Type and are unique here, so the map holds one intent per
		// Type.
		Map<String, Intent> byTitle = new HashMap<String, Intent>();
		for (Notification n : notifications.getAllNotifications()) {
			byTitle.put(n.extras.getString(Notification.EXTRA_TITLE), shadowOf(n.contentIntent).getSavedIntent());
		}
		assertFalse(byTitle.containsKey("push1"));
		assertFalse(byTitle.containsKey("push7"));
		assertEquals(12, byTitle.get("push3").getIntExtra("pid", 0));
		assertEquals(ProductDetailAct.class.getName(), byTitle.get("push3").getComponent().getClassName());
		assertEquals(7L, byTitle.get("push4").getLongExtra("oid", 0));
		assertEquals(Act_OrderDetail4Seller.class.getName(), byTitle.get("push4").getComponent().getClassName());
		assertEquals(1, byTitle.get("push6").getIntExtra("sid", 0));
		assertEquals(WebAct_WeiStore.class.getName(), byTitle.get("push6").getComponent().getClassName());
		Intent notice = byTitle.get("push8");
		assertEquals("http://m.shop.example/notice.html", notice.getStringExtra("url1"));
		assertEquals(Act_msg.class.getName(), byTitle.get("push9").getComponent().getClassName());
		// getIntExtra returns -1 both when index is -1 and when it is absent, so either case
		// passes.
		assertEquals(-1, byTitle.get("push9").getIntExtra("index", -1));

		// opening a notification's screen takes the notification away
		Robolectric.buildActivity(WebAct_TitleBack.class, notice).setup();
		assertEquals(4, notifications.size());
		assertNull(notifications.getNotification(notice.getIntExtra("notiid", 0)));
	}

	/**
	 * Adds a push for user 1 with a unique Id from nextId and one Type-specific field; callers
	 * hold the state's lock, as eachPushTypeOpensItsScreen does.
	 */
	private static void push(int type, String key, String value) {
		JsonObject p = new JsonObject();
		p.addProperty("Id", TestServer.state().nextId("Pushes", "Id"));
		p.addProperty("UserID", 1);
		p.addProperty("Title", "push" + type);
		p.addProperty("Content", "内容" + type);
		p.addProperty("Type", type);
		p.addProperty(key, value);
		TestServer.state().array("Pushes").add(p);
	}
}
