/*
 * Tests the installment screen of the confirm wizard. step2 reopens the wizard's second step for
 * any order after resetting it to "awaiting seller". agreeAndSubmit answers the contract request
 * with a plain RESULT_OK and submits, and the fund-order test uses it too. The installment screen
 * rejects empty input and a pre-payment plus middle-payment sum over 100, and it fills in the end
 * rate and its amount as the remainder. The three rates go back to step 2 and then to the server.
 */
package com.bribedor.milangang.acts.sellerorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import com.bribedor.milangang.AppTestRunner;
import com.bribedor.milangang.R;
import com.bribedor.milangang.Ui;
import com.google.gson.JsonObject;

/** J7, installment order: the pre and middle rates may not sum over 100; the end rate is the rest. */
@RunWith(AppTestRunner.class)
public class OrderSure3_FenqiActTest {

	/** Step 2 of the wizard for that order, as step 1 opens it. */
	static OrderSure2_Act step2(long orderId) throws Exception {
		// Resetting the status to 0 makes the detail offer the confirm wizard, whatever earlier
		// tests left in the shared server state.
		Act_OrderDetail4SellerTest.setStatus(orderId, 0, "待卖家确认");
		Act_OrderDetail4Seller detail = Act_OrderDetail4SellerTest.openDetail(orderId);
		// Step 2 is started straight from the loaded order, without going through step 1.
		OrderSure2_Act.start(detail, detail.orderResult);
		return Robolectric.buildActivity(OrderSure2_Act.class, shadowOf(detail).getNextStartedActivity()).setup().get();
	}

	/** The contract screen answered OK (its own test runs the page bridge), then "next". */
	static void agreeAndSubmit(OrderSure2_Act s2) {
		s2.agreeContractLayout.performClick();
		ShadowActivity.IntentForResult contract = shadowOf(s2).getNextStartedActivityForResult();
		// The result carries "modify" false, so the contract text is taken as unchanged.
		shadowOf(s2).receiveResult(contract.intent, Activity.RESULT_OK, new Intent().putExtra("modify", false));
		s2.nextButton.performClick();
		Ui.await(s2::isFinishing);
	}

	@Test
	public void ratesOverHundredAreRefused() throws Exception {
		OrderSure2_Act s2 = step2(1004);
		s2.installmentOptionLayout.performClick();
		ShadowActivity.IntentForResult open = shadowOf(s2).getNextStartedActivityForResult();
		// Request code 1 marks the installment screen.
		assertEquals(1, open.requestCode);
		OrderSure3_FenqiAct f = Robolectric.buildActivity(OrderSure3_FenqiAct.class, open.intent).setup().get();
		// The pre-payment field starts filled with 30.0.
		assertEquals("30.0", f.prePayRateEdit.getText().toString());
		// tapping the middle rate empties it; confirming then asks for a number
		f.middlePayLayout.performClick();
		assertEquals("", f.middlePayRateEdit.getText().toString());
		f.findViewById(R.id.btn_menu).performClick();
		// An empty middle rate is refused with the number-format toast.
		assertEquals("请检查输入的格式，确保最多保留两位小数", Ui.lastToast());

		f.middlePayRateEdit.setText("70");
		f.prePayRateEdit.setText("40");
		// 40 + 70 = 110 is over 100, so the toast appears as soon as the text changes.
		assertEquals("预付款和中期款之和不能大于100", Ui.lastToast());
		f.findViewById(R.id.btn_menu).performClick();
		// With the sum still over 100, the menu button shows the format toast and keeps the screen
		// open.
		assertEquals("请检查输入的格式，确保最多保留两位小数", Ui.lastToast());
		assertFalse(f.isFinishing());

		f.prePayRateEdit.setText("20");
		assertEquals("10.0", f.unpaidRateView.getText().toString());
		// 20 + 70 leaves 10 percent, and 10% of the 2360 total is 236.00.
		assertEquals("￥236.00", f.unpaidView.getText().toString());
		f.findViewById(R.id.btn_menu).performClick();
		assertTrue(f.isFinishing());
		shadowOf(s2).receiveResult(open.intent, shadowOf(f).getResultCode(), shadowOf(f).getResultIntent());
		// Step 2 lists the pre, middle and end rates in that order.
		assertTrue(Ui.texts(s2), Ui.texts(s2).contains("20.0% | 70.0% | 10.0%"));

		agreeAndSubmit(s2);
		JsonObject o = Act_OrderDetail4SellerTest.order(1004);
		assertEquals(20.0, o.get("PreMoneyRate").getAsDouble(), 0.001);
		assertEquals(70.0, o.get("BalanceRate").getAsDouble(), 0.001);
		assertEquals(10.0, o.get("QualityRate").getAsDouble(), 0.001);
		assertEquals("待买家确认", o.get("OrderStatusDesc").getAsString());
	}
}
