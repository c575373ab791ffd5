/*
 * Tests shipping a paid order with a courier that is not in the list. The test sets order 1002 to
 * status 3 so the detail offers the send button, then opens the send screen from it. It waits for
 * the asynchronously loaded company spinner and picks the custom entry, which reveals a name
 * field. It checks that a name alone is refused and that adding a tracking number ships the order.
 * The detail then reloads with the courier details.
 */
package com.bribedor.milangang.acts.sellerorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import com.bribedor.milangang.AppTestRunner;
import com.bribedor.milangang.R;
import com.bribedor.milangang.Ui;
import com.google.gson.JsonObject;

/** J8: the seller ships a paid order with an express company and its tracking number. */
@RunWith(AppTestRunner.class)
public class Seller_SendActTest {

	@Test
	public void shipWithOtherCompanyNeedsNameAndCode() throws Exception {
		// Status 3 is "paid, awaiting shipment", the only state here that shows the send button.
		Act_OrderDetail4SellerTest.setStatus(1002, 3, "已付款待发货");
		Act_OrderDetail4Seller detail = Act_OrderDetail4SellerTest.openDetail(1002);
		assertEquals(View.VISIBLE, detail.sendButton.getVisibility());
		detail.sendButton.performClick();
		Seller_SendAct send = Robolectric.buildActivity(Seller_SendAct.class, shadowOf(detail).getNextStartedActivity()).setup().get();
		assertTrue(Ui.texts(send), Ui.texts(send).contains("订单号： | 1002 | 订单状态： | 已付款待发货 | 收货信息 | 收货人： | 王小明"));
		// The company list loads asynchronously. Six entries means it has arrived, with the custom
		// choice last.
		Ui.await(() -> send.spCompany.getCount() == 6);

		send.spCompany.setSelection(5); // "其他"
		// The selection listener runs on the main looper, so it must be idled before the custom
		// company fields become visible.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, send.llCustomCompany.getVisibility());
		View ok = send.findViewById(R.id.btn_menu);
		send.etCustomCompany.setText("德邦物流");
		ok.performClick();
		// The tracking number is still empty, so the generic "fill in correctly" toast appears and
		// nothing is sent.
		assertEquals("请正确填写信息", Ui.lastToast());
		assertFalse(send.isFinishing());

		send.etTrackingNumber.setText("DB20150611001");
		ok.performClick();
		Ui.await(send::isFinishing);
		assertEquals("发货成功", Ui.lastToast());
		JsonObject o = Act_OrderDetail4SellerTest.order(1002);
		// Shipping sets the status to 4, with the chosen company stored as ExpressId 99.
		assertEquals(4, o.get("OrderStatus").getAsInt());
		assertEquals(99, o.get("ExpressId").getAsInt());
		Ui.await(() -> detail.orderResult.getOrderBaseInfo().getOrderStatus() == 4);
		// The detail reloads and shows the typed company and tracking number, with its action row
		// hidden.
		assertTrue(Ui.texts(detail), Ui.texts(detail).contains("物流公司： | 德邦物流 | 运单号： | DB20150611001"));
		assertEquals(View.GONE, detail.optLayout.getVisibility());
	}
}
