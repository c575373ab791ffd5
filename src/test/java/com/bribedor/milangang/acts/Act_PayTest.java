/*
 * Drives the pay screen for order 1002 through both pay channels against the test server, logged
 * in as the buyer. With Tenpay, the screen opens a web pay page for a result. The test plays the
 * redirect to the callback url and hands the result back, after which the screen checks the
 * payment status on the server once a second. An unpaid outcome ends in a slow-network toast, a
 * paid one opens the success screen, and WeChat returns through WXPayEntryActivity. A cancelled
 * pay page and an order with nothing to pay are covered too.
 */
package com.bribedor.milangang.acts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.bribedor.milangang.AppTestRunner;
import com.bribedor.milangang.Models.Pay_CFT_Params;
import com.bribedor.milangang.R;
import com.bribedor.milangang.Ui;
import com.bribedor.milangang.wxapi.WXPayEntryActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import apiserver.TestServer;

/** Pay (Act_Pay) through Tenpay (WebAct_CFT) and WeChat (the SDK stand-in, back through WXPayEntryActivity), and the pay-success screen. */
@RunWith(AppTestRunner.class)
public class Act_PayTest {

	@Before
	public void login() throws Exception {
		Ui.login(RuntimeEnvironment.getApplication(), Ui.BUYER, Ui.PASSWORD);
	}

	static Act_Pay open(String orderId) {
		Activity caller = OrderSureActTest.caller();
		Act_Pay.start(caller, orderId);
		Act_Pay pay = Robolectric.buildActivity(Act_Pay.class, shadowOf(caller).getNextStartedActivity()).setup().get();
		// payInfo is set once the server returns the order's amounts, and the screen is read only
		// after that.
		Ui.await(() -> pay.payInfo != null);
		return pay;
	}

	/** Tenpay: the pay page is opened for result; it reaches the callback url, which closes it as not cancelled. */
	static void payOnTenpayPage(Act_Pay pay) {
		pay.findViewById(R.id.payact_btn_cftzhifu).performClick();
		// The pay page is started only after a server answer, so the test waits until an activity
		// has been started before taking it.
		Ui.await(() -> shadowOf(pay).peekNextStartedActivity() != null);
		Intent toCft = OrderSureActTest.startedForResult(pay, WebAct_CFT.class);
		Pay_CFT_Params p = (Pay_CFT_Params) toCft.getSerializableExtra("cft");
		WebAct_CFT cft = Robolectric.buildActivity(WebAct_CFT.class, toCft).setup().get();
		WebView web = (WebView) cft.findViewById(R.id.webview);
		// The page must load exactly the url from the server's pay parameters.
		assertEquals(p.getUrl(), shadowOf(web).getLastLoadedUrl());
		// the page has redirected to the callback url (a WebView loads no pages under Robolectric)
		shadowOf(web).getWebViewClient().onPageStarted(web, p.getCallbackurl() + "?paycode=" + p.getOrderpaycode(), null);
		assertTrue(cft.isFinishing());
		// Hands the pay page's result code and intent back to Act_Pay, as its return would.
		shadowOf(pay).receiveResult(toCft, shadowOf(cft).getResultCode(), shadowOf(cft).getResultIntent());
	}

	/** Lets the status checks (1 s apart) run until the toast says so. */
	static void awaitToast(String text) {
		// Up to 10 rounds. Each advances the main looper clock by 1 s to fire the next status
		// check, then waits 300 ms of real time for the server's answer, and the loop stops as
		// soon as the toast matches.
		for (int i = 0; i < 10 && !text.equals(Ui.lastToast()); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			long end = System.currentTimeMillis() + 300;
			Ui.await(() -> System.currentTimeMillis() > end);
		}
		assertEquals(text, Ui.lastToast());
	}

	static int payments() {
		synchronized (TestServer.state()) {
			return TestServer.state().array("Payments").size();
		}
	}

	@Test
	public void tenpayLeavesTheOrderUnpaidUntilTheBillingSideSaysPaid() {
		Act_Pay pay = open("1002");
		assertEquals("王小明", pay.user.getText().toString());
		assertEquals(" ￥415.00", pay.totalprice.getText().toString()); // 5 jeans at 80 + 15 freight
		// the amounts come as numbers; the screen puts "￥ " before each
		assertTrue(Ui.texts(pay), Ui.texts(pay).contains("商品金额 | ￥ 400 | 运费 | ￥ 15 | 已付金额 | ￥ 0 | 本次应付 | ￥ 415 |"));

		payOnTenpayPage(pay);
		awaitToast("网络缓慢，请稍后再次进入订单列表刷新查看支付结果");
		// While the server's payment is not marked Paid, the status stays 1 and no further screen
		// is started.
		assertEquals(1, OrderSureActTest.order(1002).get("OrderStatus").getAsInt());
		assertEquals(null, shadowOf(pay).getNextStartedActivity());

		// the billing side reports this payment paid: the next check succeeds
		long end = System.currentTimeMillis() + 2100; // the buttons come back after 2 s
		Ui.await(() -> System.currentTimeMillis() > end);
		// The 3 s on the looper clock let the delayed re-enabling of the pay buttons run before
		// the second attempt.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		payOnTenpayPage(pay);
		// Payments are marked Paid only after the pay page has returned, so it is the following
		// status check that finds them paid.
		synchronized (TestServer.state()) {
			for (JsonElement e : TestServer.state().array("Payments")) {
				e.getAsJsonObject().addProperty("Paid", true);
			}
		}
		for (int i = 0; i < 5 && shadowOf(pay).peekNextStartedActivity() == null; i++) { // the next check, 1 s on
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			long until = System.currentTimeMillis() + 300;
			Ui.await(() -> System.currentTimeMillis() > until);
		}
		Intent suc = shadowOf(pay).getNextStartedActivity();
		assertEquals(Act_PaySuc.class.getName(), suc.getComponent().getClassName());
		JsonObject o = OrderSureActTest.order(1002);
		// After a paid check the server holds status 3 and PaidMoney 415, the full amount due.
		assertEquals(3, o.get("OrderStatus").getAsInt());
		assertEquals(415, o.get("PaidMoney").getAsDouble(), 0.001);

		Act_PaySuc done = Robolectric.buildActivity(Act_PaySuc.class, suc).setup().get();
		assertTrue(Ui.texts(done), Ui.texts(done).contains(" ￥415.00"));
		assertTrue(Ui.texts(done).contains("广东省 深圳市 南山区 科技园路1号"));
		// The order button opens this order's detail, and the go-on button returns to the home
		// activity group.
		done.findViewById(R.id.act_paysuc_btn_order).performClick();
		Intent detail = shadowOf(done).getNextStartedActivity();
		assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(1002L, detail.getLongExtra("OrderId", 0));
		done.findViewById(R.id.act_paysuc_btn_goon).performClick();
		assertEquals(ActivityGroup_Home.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void weChatComesBackAndTheCheckSaysUnpaid() {
		Act_Pay pay = open("1002");
		pay.findViewById(R.id.payact_btn_wxzhifu).performClick();
		// The WeChat button first creates one payment on the server, with Channel wxpay.
		Ui.await(() -> payments() == 1);
		synchronized (TestServer.state()) {
			assertEquals("wxpay", TestServer.state().array("Payments").get(0).getAsJsonObject().get("Channel").getAsString());
		}
		// WeChat comes back to the app's own result screen, which tells Act_Pay and closes
		Ui.await(() -> shadowOf(pay).peekNextStartedActivity() != null);
		Intent back = shadowOf(pay).getNextStartedActivity();
		assertEquals(WXPayEntryActivity.class.getName(), back.getComponent().getClassName());
		// The result activity finishes right after it is created.
		assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, back).setup().get().isFinishing());
		// With the payment never marked Paid, the checks end in the same slow-network toast and
		// the status stays 1.
		awaitToast("网络缓慢，请稍后再次进入订单列表刷新查看支付结果");
		assertEquals(1, OrderSureActTest.order(1002).get("OrderStatus").getAsInt());
	}

	@Test
	public void cancelledPageAndNothingToPay() {
		Act_Pay pay = open("1002");
		pay.findViewById(R.id.payact_btn_cftzhifu).performClick();
		Ui.await(() -> shadowOf(pay).peekNextStartedActivity() != null);
		Intent toCft = OrderSureActTest.startedForResult(pay, WebAct_CFT.class);
		WebAct_CFT cft = Robolectric.buildActivity(WebAct_CFT.class, toCft).setup().get();
		// The pay page's back button returns a result that Act_Pay reports as cancelled.
		cft.findViewById(R.id.btn_back).performClick();
		shadowOf(pay).receiveResult(toCft, shadowOf(cft).getResultCode(), shadowOf(cft).getResultIntent());
		assertEquals("您已取消支付", Ui.lastToast());

		// an order already paid (or not yet confirmed) has nothing to pay: the screen closes
		Activity caller = OrderSureActTest.caller();
		Act_Pay.start(caller, "1001");
		Act_Pay none = Robolectric.buildActivity(Act_Pay.class, shadowOf(caller).getNextStartedActivity()).setup().get();
		// The screen closes only after the server's answer, so isFinishing is awaited rather than
		// checked once.
		Ui.await(() -> none.isFinishing());
		assertEquals("初始订单信息失败，请稍后尝试", Ui.lastToast());
	}
}
