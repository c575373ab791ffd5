/*
 * Opens the contract screen from an order-list row's buyer-confirm button and confirms order 1004
 * there as the buyer. It then checks the server's order status and the row of the list that is
 * still open. The intent is read with startedForResult, and the row is found through
 * Act_OrderListTest's helpers.
 */
package com.bribedor.milangang.acts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.bribedor.milangang.AppTestRunner;
import com.bribedor.milangang.R;
import com.bribedor.milangang.Ui;

/** The contract screen of an existing order, opened from the list row; the buyer confirms a changed order there. */
@RunWith(AppTestRunner.class)
public class OrderContractActivityTest {

	@Test
	public void confirmTheSellersChangesOnTheContractAndTheRowFollows() throws Exception {
		Ui.login(RuntimeEnvironment.getApplication(), Ui.BUYER, Ui.PASSWORD);
		// Opens the order list on tab 2, the tab whose rows are read next.
		Act_OrderList a = Act_OrderListTest.open(2);
		ListView list = Act_OrderListTest.tab(a, 2);
		Act_OrderListTest.row(list, 1004).findViewById(R.id.btn_orderlist_confirmorderbybuyer).performClick();
		// The row's button starts the contract screen for a result. The helper skips older
		// for-result starts and clears the plain starts.
		Intent in = OrderSureActTest.startedForResult(a, OrderContractActivity.class);

		OrderContractActivity c = Robolectric.buildActivity(OrderContractActivity.class, in).setup().get();
		String url = shadowOf((WebView) c.findViewById(R.id.order_contract_webview)).getLastLoadedUrl();
		// The page is for the existing order 1004. The password is 32 lowercase hex characters of
		// the encoded password.
		assertTrue(url, url.matches("http://orders\\.example/ordercontract\\.html\\?orderid=1004&username=13800000001&password=[0-9a-f]{32}"));
		// For an existing order, the protocol field and the contract's own confirm button are
		// hidden. Only the order-confirm button below is used.
		assertEquals(View.GONE, c.findViewById(R.id.additionalprotocol).getVisibility());
		assertEquals(View.GONE, c.findViewById(R.id.btn_confirm_ordercontract).getVisibility());
		c.findViewById(R.id.btn_confirmorderbysaler).performClick();
		// The screen closes once the server accepts the confirmation.
		Ui.await(() -> c.isFinishing());
		assertEquals("订单1004确认成功,请确认支付", Ui.lastToast());
		// The order moves from status 1 to 2 on the server.
		assertEquals(2, OrderSureActTest.order(1004).get("OrderStatus").getAsInt());
		// the list row, told by the broadcast, now offers to pay the first installment
		Ui.await(() -> Ui.texts(Act_OrderListTest.row(list, 1004)).contains("待付首款"));
		assertEquals(View.VISIBLE, Act_OrderListTest.row(list, 1004).findViewById(R.id.btn_orderlist_zhifu).getVisibility());
		assertEquals(View.GONE, Act_OrderListTest.row(list, 1004).findViewById(R.id.btn_orderlist_confirmorderbybuyer).getVisibility());
	}
}
