/*
 * Tests the seller's confirm wizard from start to finish. Step 1 edits the quantity and unit price
 * of the first product line. Step 2 takes the freight, requires the contract to be agreed and
 * sends the confirmation. The contract screen's page answers through a "control" bridge object
 * that the test calls itself, and its result is fed back into step 2 by hand. The final checks
 * read the server record and the buyer's view of the same order, proving that the changed price,
 * quantity, freight and "modified" mark were stored.
 */
package com.bribedor.milangang.acts.sellerorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import com.bribedor.milangang.AppTestRunner;
import com.bribedor.milangang.R;
import com.bribedor.milangang.Ui;
import com.google.gson.JsonObject;

import apiserver.State;
import apiserver.TestServer;

/** J7: the seller confirms an order: prices and quantities, freight, the contract, then confirm. */
@RunWith(AppTestRunner.class)
public class OrderSure1_ActTest {

	/** Types text into the open edit dialog and taps its OK. */
	static void answerDialog(String text) {
		// The edit dialogs are checked through the most recently shown dialog, so this must follow
		// the tap that opened one.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.dialog_et)).setText(text);
		dialog.findViewById(R.id.dialog_yes).performClick();
	}

	@Test
	public void sellerChangesPriceQuantityAndFreightThenConfirms() throws Exception {
		Act_OrderDetail4Seller detail = Act_OrderDetail4SellerTest.openDetail(1001);
		detail.sureButton.performClick();
		Intent step1 = shadowOf(detail).getNextStartedActivity();
		OrderSure1_Act s1 = Robolectric.buildActivity(OrderSure1_Act.class, step1).setup().get();
		View row = row(s1);
		row.findViewById(R.id.os1_btn_add).performClick(); // 20 → 21
		// The 700.00 product total over 20 pieces gives a unit price of 35. At 21 pieces the total
		// is 735.00, without freight.
		assertEquals("￥735.00", s1.totalPriceText.getText().toString());
		// The row is fetched again because the list redraws after the quantity change.
		row = row(s1);
		row.findViewById(R.id.os1_et_price).performClick();
		answerDialog("30");
		// With the price set to 30, 21 pieces come to 630.00.
		assertEquals("￥630.00", s1.totalPriceText.getText().toString());

		s1.nextButton.performClick();
		OrderSure2_Act s2 = Robolectric.buildActivity(OrderSure2_Act.class, shadowOf(s1).getNextStartedActivity()).setup().get();
		assertEquals("￥630.00", s2.productPriceView.getText().toString());
		s2.expressFeeLayout.performClick();
		answerDialog("12.5");
		// The 630.00 products plus 12.5 freight give 642.50.
		assertEquals("￥642.50", s2.totalPriceView.getText().toString());
		s2.nextButton.performClick();
		// Without an agreed contract, "next" only shows a toast and sends nothing.
		assertEquals("请先同意采购合同", Ui.lastToast());

		// the contract: the page's script confirms it through the "control" bridge
		s2.agreeContractLayout.performClick();
		// The contract screen is started for a result. The same intent is used again below to
		// deliver its answer.
		Intent contractStart = shadowOf(s2).getNextStartedActivityForResult().intent;
		SellerOrderContractActivity contract = Robolectric.buildActivity(SellerOrderContractActivity.class, contractStart).setup().get();
		WebView web = (WebView) contract.findViewById(R.id.order_contract_webview);
		Ui.await(() -> shadowOf(web).getLastLoadedUrl() != null);
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://appapi.example/ordercontractsell.html?orderId=1001"));
		// The server already holds the draft with the 12.5 freight before the contract is
		// confirmed, so the contract page reflects the edited order.
		assertEquals(12.5, order().getAsJsonObject("ContractDraft").getAsJsonObject("ExpressInfo").get("ExpressPrice").getAsDouble(), 0.001);
		new ContractJsInteration(contract).callAndroid(
				"{\"method\":\"confirmContract\",\"params\":{\"modify\":true,\"iscontentmodify\":true,\"msg\":\"\",\"content\":\"甲乙双方约定：单价30元。\"}}");
		Ui.await(contract::isFinishing);
		assertEquals("甲乙双方约定：单价30元。", order().get("ContractText").getAsString());
		// The contract's result intent is handed to step 2 as the answer to its request. This is
		// what ticks the agreement box.
		shadowOf(s2).receiveResult(contractStart, Activity.RESULT_OK, shadowOf(contract).getResultIntent());
		assertTrue(s2.agreeCheckBox.isChecked());
		// a later freight edit keeps the agreement and the contract's "modified" mark
		s2.expressFeeLayout.performClick();
		answerDialog("12.5");
		assertTrue(s2.agreeCheckBox.isChecked());
		assertEquals(View.VISIBLE, s2.buyerModifiedView.getVisibility());

		s2.remarkEdit.setText("请尽快付款");
		s2.nextButton.performClick();
		Ui.await(s2::isFinishing);
		// Sending from step 2 also closes step 1, and the detail screen reloads with status 11,
		// "awaiting the buyer".
		assertTrue(s1.isFinishing());
		Ui.await(() -> detail.orderResult.getOrderBaseInfo().getOrderStatus() == 11);
		assertTrue(Ui.texts(detail).contains("待买家确认 | 订单总额： | ￥642.50 | 运费： | ￥12.50"));
		JsonObject line = order().getAsJsonArray("Products").get(0).getAsJsonObject();
		assertEquals(30.0, line.get("Price").getAsDouble(), 0.001);
		assertEquals(21, line.get("Quantity").getAsInt());
		assertEquals(642.5, order().get("TotalPrice").getAsDouble(), 0.001);
		assertTrue(order().get("OrderIsModified").getAsBoolean());
		// the buyer's order detail shows the change
		JsonObject buyer = TestServer.call("order", "method", "GetOrderDetail", "orderid", "1001", "isweb", "1",
				"uid", "1", "username", Ui.BUYER, "password", State.encodeToHex(Ui.PASSWORD)).getAsJsonObject("Data");
		assertEquals("待买家确认", buyer.getAsJsonObject("OrderInfo").get("OrderStatusDesc").getAsString());
		assertEquals(642.5, buyer.getAsJsonObject("OrderInfo").get("TotalPrice").getAsDouble(), 0.001);
		assertTrue(buyer.get("OrderIsModified").getAsBoolean());
	}

	/** The first product row as the list shows it. */
	static View row(OrderSure1_Act s1) {
		// Child 0 exists only after layout. Before that, the row is built from the adapter.
		View v = s1.productListView.getChildAt(0);
		return v != null ? v : s1.productAdapter.getView(0, null, s1.productListView);
	}

	private static JsonObject order() {
		return Act_OrderDetail4SellerTest.order(1001);
	}
}
