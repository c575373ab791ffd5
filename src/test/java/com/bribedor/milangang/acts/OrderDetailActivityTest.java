/*
 * Tests the order detail screen, opened by order id, for a changed installment order and for a
 * shipped order. It also covers an uncertified buyer confirming the changed order from the detail
 * screen. open waits until the detail has loaded, and the status is then read back from the
 * server's state through OrderSureActTest.order.
 */
package com.bribedor.milangang.acts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.bribedor.milangang.AppTestRunner;
import com.bribedor.milangang.R;
import com.bribedor.milangang.Ui;

import apiserver.TestServer;

/** Order detail (OrderDetailActivity), and a changed order confirmed there by an unauthorized buyer. */
@RunWith(AppTestRunner.class)
public class OrderDetailActivityTest {

	/**
	 * Opens the detail screen by order id with isWeb set to 1. It waits until orderDetail is
	 * filled from the server, so callers can read views at once.
	 */
	static OrderDetailActivity open(long orderId) {
		Context ctx = RuntimeEnvironment.getApplication();
		Intent in = new Intent(ctx, OrderDetailActivity.class).putExtra("OrderId", orderId).putExtra("isWeb", 1);
		OrderDetailActivity d = Robolectric.buildActivity(OrderDetailActivity.class, in).setup().get();
		Ui.await(() -> d.orderDetail != null);
		return d;
	}

	@Test
	public void showsOrderProductsTotalsRatesAndExpress() throws Exception {
		Ui.login(RuntimeEnvironment.getApplication(), Ui.BUYER, Ui.PASSWORD);
		OrderDetailActivity d = open(1004);
		assertEquals("分期订单", OrderSureActTest.text(d, R.id.tv_orderdetail_ordertype));
		assertEquals("待买家确认", OrderSureActTest.text(d, R.id.tv_orderdetail_orderstatus));
		assertEquals("分期支付", OrderSureActTest.text(d, R.id.tv_orderdetail_orderpay));
		// The product total is quantity times unit price, 30 × 78 = 2340.
		assertEquals(" ￥2340.00", OrderSureActTest.text(d, R.id.tv_orderdetail_totalproductmoney)); // 30 x 78
		assertEquals(" ￥2360.00", OrderSureActTest.text(d, R.id.tv_orderdetail_totalmonty)); // + 20 freight
		assertEquals("共30件商品", OrderSureActTest.text(d, R.id.tv_orderdetail_orderproductquantity));
		// The first-payment rate applies to the total with freight: 30% of 2360 = 708.
		assertEquals("30.0%    （￥708.0）", OrderSureActTest.text(d, R.id.tv_premoneyrate));
		assertEquals(View.VISIBLE, d.findViewById(R.id.ll_fenqi).getVisibility());
		// The buyer's confirm controls are hidden for a certified buyer. The second test shows
		// them once the buyer is marked uncertified.
		assertEquals(View.GONE, d.findViewById(R.id.confirm_orderByBuyer_container).getVisibility());
		// Order 1004 has not shipped, so the express section is hidden. Order 1003 shows it.
		assertEquals(View.GONE, d.findViewById(R.id.ll_express).getVisibility());

		OrderDetailActivity shipped = open(1003);
		assertEquals(View.VISIBLE, shipped.findViewById(R.id.ll_express).getVisibility());
		assertEquals("SF1000000001", OrderSureActTest.text(shipped, R.id.tv_orderdetail_expresscode));
		assertEquals("示例服饰有限公司", OrderSureActTest.text(shipped, R.id.tv_orderdetail_saler));
	}

	@Test
	public void unauthorizedBuyerConfirmsTheChangedOrderHere() throws Exception {
		synchronized (TestServer.state()) {
			// The buyer is flagged uncertified on the server before login, so the detail shows the
			// confirm container.
			TestServer.state().userById(1).addProperty("IsUnautherizedUser", true);
		}
		Ui.login(RuntimeEnvironment.getApplication(), Ui.BUYER, Ui.PASSWORD);
		OrderDetailActivity d = open(1004);
		assertEquals(View.VISIBLE, d.findViewById(R.id.confirm_orderByBuyer_container).getVisibility());
		d.findViewById(R.id.btn_orderdetail_confirmOrderByBuyer).performClick();
		// The order list is started only after the server accepts the confirmation, so the test
		// polls for the start.
		Ui.await(() -> shadowOf(d).peekNextStartedActivity() != null);
		assertEquals("确认订单成功", Ui.lastToast());
		Intent list = shadowOf(d).getNextStartedActivity();
		assertEquals(Act_OrderList.class.getName(), list.getComponent().getClassName());
		// The confirmed order opens the list on the installment tab.
		assertEquals(2, list.getIntExtra("index", -1)); // the installment tab
		assertEquals(2, OrderSureActTest.order(1004).get("OrderStatus").getAsInt()); // 待付首款
	}
}
