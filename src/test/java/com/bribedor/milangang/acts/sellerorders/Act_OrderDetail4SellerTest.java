/*
 * Tests the seller's order detail screen against the in-process test server. openDetail logs the
 * seller in, starts the screen with an "oid" extra and waits until the server's answer is held in
 * orderResult. order and setStatus read and change that server's live order records, so a test can
 * set a status before opening the screen and check the stored result afterwards. The tests cover
 * the buttons shown for each status, cancelling with a reason that must not be blank, and asking
 * for the middle payment. The cancel test also checks that the list row changes with the detail.
 */
package com.bribedor.milangang.acts.sellerorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.bribedor.milangang.AppTestRunner;
import com.bribedor.milangang.Models.ContractParams;
import com.bribedor.milangang.R;
import com.bribedor.milangang.Ui;
import com.bribedor.milangang.acts.OrderContractActivity;
import com.bribedor.milangang.acts.ProductDetailAct;
import com.bribedor.milangang.fragments.OrderListFragment4Seller;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.google.gson.JsonObject;

import apiserver.TestServer;

/** J4 detail, J5 cancel with a reason, J6 ask for the middle payment. */
@RunWith(AppTestRunner.class)
public class Act_OrderDetail4SellerTest {

	/** The detail as the list row opens it, once the server's answer is shown. */
	static Act_OrderDetail4Seller openDetail(long orderId) throws Exception {
		// The detail request needs a logged-in seller, so every caller gets one here.
		Ui.login(RuntimeEnvironment.getApplication(), Ui.SELLER, Ui.PASSWORD);
		Intent start = new Intent(RuntimeEnvironment.getApplication(), Act_OrderDetail4Seller.class).putExtra("oid", orderId);
		Act_OrderDetail4Seller d = Robolectric.buildActivity(Act_OrderDetail4Seller.class, start).setup().get();
		// The order loads asynchronously, so callers receive the screen only after its answer has
		// arrived.
		Ui.await(() -> d.orderResult != null);
		return d;
	}

	static JsonObject order(long id) {
		// The returned JsonObject is the server's own record, so a test's changes to it are what
		// the server answers with next.
		return TestServer.state().find("Orders", "OrderId", id);
	}

	static void setStatus(long id, int status, String desc) {
		// Both properties change under the state's lock, so the server thread never reads a new
		// status with the old description.
		synchronized (TestServer.state()) {
			order(id).addProperty("OrderStatus", status);
			order(id).addProperty("OrderStatusDesc", desc);
		}
	}

	@Test
	public void detailShowsTheOrderAndItsActions() throws Exception {
		Act_OrderDetail4Seller d = openDetail(1001);
		String shown = Ui.texts(d);
		// Status 0 ("awaiting seller") shows a total of 710.00 that includes the 10.00 freight.
		assertTrue(shown, shown.contains("待卖家确认 | 订单总额： | ￥710.00 | 运费： | ￥10.00"));
		assertTrue(shown, shown.contains("订单号： | 1001 | 下单时间： | 2015-06-01 09:00:00 | 订单类型： | 普通订单"));
		assertTrue(shown, shown.contains("买家： | 示例商贸有限公司 | 收货人： | 王小明"));
		// In status 0 only cancel and confirm are offered. The send button and the cancel-reason
		// block stay hidden.
		assertEquals(View.VISIBLE, d.cancelButton.getVisibility());
		assertEquals(View.VISIBLE, d.sureButton.getVisibility());
		assertEquals(View.GONE, d.sendButton.getVisibility());
		assertEquals(View.GONE, d.cancelReasonLayout.getVisibility());
		assertTrue(Ui.texts(d.productListView.getAdapter().getView(0, null, d.productListView)).contains("纯棉短袖T恤"));

		// Tapping the first product row opens that product's detail screen.
		d.productListView.performItemClick(null, 0, 0);
		assertEquals(ProductDetailAct.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
		d.contractButton.performClick();
		Intent contract = shadowOf(d).getNextStartedActivity();
		assertEquals(OrderContractActivity.class.getName(), contract.getComponent().getClassName());
		// The contract screen gets a ContractParams object that carries the order id.
		assertEquals(1001L, ((ContractParams) contract.getSerializableExtra("ContractParams")).getOrderId());
	}

	/** A phone set to a language that writes decimals with a comma (German) shows the same amounts. */
	@Test
	@Config(qualifiers = "de")
	public void commaDecimalLanguageShowsTheSameAmounts() throws Exception {
		Act_OrderDetail4Seller d = openDetail(1001);
		// A German locale would write 710,00, so this checks that the amounts are formatted apart
		// from the phone's locale.
		assertTrue(Ui.texts(d), Ui.texts(d).contains("订单总额： | ￥710.00 | 运费： | ￥10.00"));
	}

	@Test
	public void cancelNeedsAReasonAndCancels() throws Exception {
		// from the normal orders tab, the row's "查看订单" opens the detail
		Ui.login(RuntimeEnvironment.getApplication(), Ui.SELLER, Ui.PASSWORD);
		Act_OrderList4Seller list = Robolectric.buildActivity(Act_OrderList4Seller.class).setup().get();
		((ViewPager) list.findViewById(R.id.base_vpfa_viewpager)).setCurrentItem(1);
		// The "android:switcher:<pager id>:<position>" tag is the one the pager adapter gives its
		// fragments, so position 1 is the normal-orders tab.
		OrderListFragment4Seller normal = (OrderListFragment4Seller) list.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.base_vpfa_viewpager + ":1");
		// The pull-to-refresh list wraps its rows in a HeaderViewListAdapter. Unwrapping it gives
		// row indexes without the header.
		ListAdapter rows = ((HeaderViewListAdapter) ((PullToRefreshListView) normal.getView().findViewById(R.id.lv_orderlist))
				.getRefreshableView().getAdapter()).getWrappedAdapter();
		Ui.await(() -> rows.getCount() > 0);
		int at = 0;
		// The scan stops at the first row that mentions 1001. If no row does, getView fails past
		// the end.
		while (!Ui.texts(rows.getView(at, null, null)).contains("1001")) {
			at++;
		}
		final int i1001 = at;
		View row1001 = rows.getView(i1001, null, null);
		assertTrue(Ui.texts(row1001).contains("1001 | 待卖家确认"));
		row1001.findViewById(R.id.orderli_btn_vieworder).performClick();
		Intent open = shadowOf(list).getNextStartedActivity();
		Act_OrderDetail4Seller d = Robolectric.buildActivity(Act_OrderDetail4Seller.class, open).setup().get();
		Ui.await(() -> d.orderResult != null);

		d.cancelButton.performClick();
		assertTrue(d.refusePopup.isShowing());
		View ok = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_o);
		// A reason made only of spaces counts as empty. The toast appears and the server status
		// stays 0.
		d.refusePopup.et.setText("   ");
		ok.performClick();
		assertEquals("请输入订单取消原因", Ui.lastToast());
		assertEquals(0, order(1001).get("OrderStatus").getAsInt());

		d.refusePopup.et.setText("缺货，无法按时发货");
		ok.performClick();
		// Cancelling sets the status to -1, which the detail shows once the server has answered.
		Ui.await(() -> d.orderResult.getOrderBaseInfo().getOrderStatus() == -1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // the popup slides away
		assertTrue(!d.refusePopup.isShowing());
		assertEquals("已取消", order(1001).get("OrderStatusDesc").getAsString());
		assertEquals("缺货，无法按时发货", order(1001).get("CancelReason").getAsString());
		assertTrue(Ui.texts(d).contains("已取消"));
		// After cancelling, the reason block appears and every action button is hidden.
		assertEquals(View.VISIBLE, d.cancelReasonLayout.getVisibility());
		assertEquals(View.GONE, d.optLayout.getVisibility());
		// the detail told the list: the row shows the new status
		assertTrue(Ui.texts(rows.getView(i1001, null, null)).contains("1001 | 已取消"));
	}

	@Test
	public void middlePaymentIsAskedFor() throws Exception {
		// Status 8 is "awaiting the middle payment", the state in which the middle-payment button
		// appears.
		setStatus(1004, 8, "待付中期款");
		synchronized (TestServer.state()) {
			order(1004).addProperty("PaidMoney", 708.0); // the 30% first installment of 2360
		}
		Act_OrderDetail4Seller d = openDetail(1004);
		assertEquals(View.VISIBLE, d.fuzhongqiButton.getVisibility());
		// 708 of the 2360 total is shown as 30.0%.
		assertTrue(Ui.texts(d), Ui.texts(d).contains("30.0% ( ￥708.00)"));

		d.fuzhongqiButton.performClick();
		// Asking moves the order to status 9, "awaiting the final payment", and hides the action
		// row.
		Ui.await(() -> d.orderResult.getOrderBaseInfo().getOrderStatus() == 9);
		assertEquals(708.0, order(1004).get("PaidMoney").getAsDouble(), 0.001); // asking pays nothing
		assertTrue(Ui.texts(d).contains("待付尾款"));
		assertEquals(View.GONE, d.optLayout.getVisibility());
	}
}
