/*
 * Checks the order-submitted screen. It is started through Act_OrderSuc.start with a phone number,
 * order id, amount and pay way, and then loads the order from the test server. The price extra
 * "710.0" is shown with a currency sign and two decimals, and the status text comes from the
 * server's order rather than from the extras. The detail link must open that order's detail with
 * the id as a long.
 */
package com.bribedor.milangang.acts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.bribedor.milangang.AppTestRunner;
import com.bribedor.milangang.R;
import com.bribedor.milangang.Ui;

/** The order-submitted screen (Act_OrderSuc). */
@RunWith(AppTestRunner.class)
public class Act_OrderSucTest {

	@Test
	public void showsTheOrderFromTheServerAndOpensItsDetail() throws Exception {
		Ui.login(RuntimeEnvironment.getApplication(), Ui.BUYER, Ui.PASSWORD);
		Activity caller = OrderSureActTest.caller();
		Act_OrderSuc.start(caller, "13800000001", "1001", "710.0", "在线支付");
		Act_OrderSuc suc = Robolectric.buildActivity(Act_OrderSuc.class, shadowOf(caller).getNextStartedActivity()).setup().get();
		// orderModel is set when the server's answer arrives, so the fields are read only after
		// that.
		Ui.await(() -> suc.orderModel != null);
		assertEquals("13800000001", OrderSureActTest.text(suc, R.id.tv_mobile));
		assertEquals("1001", OrderSureActTest.text(suc, R.id.tv_ordercode));
		// The amount extra "710.0" is reformatted to "￥710.00".
		assertEquals("￥710.00", OrderSureActTest.text(suc, R.id.tv_orderprice));
		assertEquals("在线支付", OrderSureActTest.text(suc, R.id.tv_ordertype));
		// The status is not among the extras, so it proves that the server's order has been
		// applied.
		assertEquals("待卖家确认", OrderSureActTest.text(suc, R.id.orderstatus));
		suc.findViewById(R.id.tv_detail).performClick();
		Intent detail = shadowOf(suc).getNextStartedActivity();
		assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(1001L, detail.getLongExtra("OrderId", 0));
		assertEquals(1, detail.getIntExtra("isWeb", 0));
	}
}
