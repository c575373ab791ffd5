/*
 * Applies for funding on order 1005 as the buyer, twice: the first submission goes to the seller,
 * and the second, on a freshly opened screen, goes to the fund provider. Each tap is answered by a
 * dialog. The order in the shared state is then read back through OrderSureActTest.order to check
 * its logs and status. open() waits for payType, which is set once the order has loaded.
 */
package com.bribedor.milangang.acts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.bribedor.milangang.AppTestRunner;
import com.bribedor.milangang.R;
import com.bribedor.milangang.Ui;
import com.google.gson.JsonObject;

/** The fund application (ApplyFundActivity): first to the seller, then to the fund provider. */
@RunWith(AppTestRunner.class)
public class ApplyFundActivityTest {

	static ApplyFundActivity open() {
		// The order id is passed as a long extra.
		Intent in = new Intent(RuntimeEnvironment.getApplication(), ApplyFundActivity.class).putExtra("orderid", 1005L);
		ApplyFundActivity a = Robolectric.buildActivity(ApplyFundActivity.class, in).setup().get();
		Ui.await(() -> a.payType != null);
		return a;
	}

	@Test
	public void applyToTheSellerThenToTheFundProvider() throws Exception {
		Ui.login(RuntimeEnvironment.getApplication(), Ui.BUYER, Ui.PASSWORD);
		ApplyFundActivity a = open();
		assertTrue(Ui.texts(a), Ui.texts(a).contains("1005"));
		assertTrue(Ui.texts(a).contains("待确认付款"));
		assertTrue(Ui.texts(a).contains("不等贷支付"));
		assertTrue(Ui.texts(a).contains("1650.0")); // 50 x 33
		a.findViewById(R.id.btn_applyfund).performClick();
		// The dialog appears after the server answers, so the test waits for it rather than
		// reading it at once.
		Ui.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(Ui.texts(d.getWindow().getDecorView()).contains("订单已提交对方确认，请等待回复。"));
		d.findViewById(R.id.dialog_yes).performClick();
		Intent list = shadowOf(a).getNextStartedActivity();
		assertEquals(Act_OrderList.class.getName(), list.getComponent().getClassName());
		// Confirming the dialog opens the order list at tab index 3.
		assertEquals(3, list.getIntExtra("index", -1));
		JsonObject o = OrderSureActTest.order(1005);
		// The first application brings the order's ApplyFundPayLogs to two entries and changes its
		// status text to waiting for the seller.
		assertEquals(2, o.getAsJsonArray("ApplyFundPayLogs").size());
		assertEquals("待卖家确认付款", o.get("OrderStatusDesc").getAsString());

		ApplyFundActivity again = open();
		again.findViewById(R.id.btn_applyfund).performClick();
		// The new dialog must differ from d, because the first dialog stays the latest until
		// another one is shown.
		Ui.await(() -> ShadowDialog.getLatestDialog() != d && ShadowDialog.getLatestDialog().isShowing());
		assertTrue(Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("已将不等贷订单提交不等贷服务商审核。"));
		// The second application moves the order to status 13.
		assertEquals(13, OrderSureActTest.order(1005).get("OrderStatus").getAsInt());
	}
}
