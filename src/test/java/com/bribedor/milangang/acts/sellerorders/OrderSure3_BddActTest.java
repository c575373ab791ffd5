/*
 * Tests the trade-fee screen of the confirm wizard for a fund order. Step 2 opens it for a result
 * with request code 3. The screen checks the purchase rate as it is typed: it must be 0 or between
 * 20 and 50 percent. It also derives the buyer's share of the trade fee from the seller's share.
 * The accepted values travel back to step 2 through the result and reach the server when the order
 * is submitted.
 */
package com.bribedor.milangang.acts.sellerorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import com.bribedor.milangang.AppTestRunner;
import com.bribedor.milangang.R;
import com.bribedor.milangang.Ui;
import com.google.gson.JsonObject;

/** J7, fund ("不等贷") order: the purchase rate is 0 or within its bounds; the trade fee split. */
@RunWith(AppTestRunner.class)
public class OrderSure3_BddActTest {

	@Test
	public void purchaseRateOutsideItsBoundsIsRefused() throws Exception {
		OrderSure2_Act s2 = OrderSure3_FenqiActTest.step2(1005);
		s2.tradeFeeRateLayout.performClick();
		ShadowActivity.IntentForResult open = shadowOf(s2).getNextStartedActivityForResult();
		// Request code 3 marks the trade-fee rate screen. The installment screen uses 1.
		assertEquals(3, open.requestCode);
		OrderSure3_BddAct b = Robolectric.buildActivity(OrderSure3_BddAct.class, open.intent).setup().get();
		assertTrue(Ui.texts(b), Ui.texts(b).contains("采购款占比为0或在20.0%～50.0%之间"));

		b.purchaseRateEdit.setText("10");
		// 10 is neither 0 nor within 20 to 50, so the toast appears while typing, and the menu
		// button below then refuses to close the screen.
		assertEquals("采购款占比输入不正确，请至多保留两位小数，并据下方提示检测是否在输入范围", Ui.lastToast());
		b.findViewById(R.id.btn_menu).performClick();
		assertFalse(b.isFinishing());

		b.purchaseRateEdit.setText("30");
		b.sellerRateEdit.setText("60");
		// The buyer's share is whatever the seller's leaves: 100 - 60 = 40.
		assertEquals("40.0", b.buyerThirdFeeView.getText().toString());
		assertEquals("(￥9.90)", b.buyerThirdFeeMoneyView.getText().toString()); // 1650 × 1.5% = 24.75, 40% of it
		b.findViewById(R.id.btn_menu).performClick();
		assertTrue(b.isFinishing());
		// The screen's own result code and intent are passed on, so step 2 sees exactly what the
		// screen returned.
		shadowOf(s2).receiveResult(open.intent, shadowOf(b).getResultCode(), shadowOf(b).getResultIntent());
		assertTrue(Ui.texts(s2), Ui.texts(s2).contains("卖家60.0%") && Ui.texts(s2).contains("30.0%"));

		OrderSure3_FenqiActTest.agreeAndSubmit(s2);
		JsonObject o = Act_OrderDetail4SellerTest.order(1005);
		assertEquals(30.0, o.get("PurchaseRate").getAsDouble(), 0.001);
		assertEquals(60.0, o.get("SellTradeRate").getAsDouble(), 0.001);
		assertEquals(40.0, o.get("BuyTradeRate").getAsDouble(), 0.001);
		// The stored TradeFee is the whole 1.5% of 1650, 24.75, while the two rates split it 60 to
		// 40.
		assertEquals(24.75, o.get("TradeFee").getAsDouble(), 0.001);
		assertEquals(11, o.get("OrderStatus").getAsInt());
	}
}
