/*
 * Checks the buyer's tabbed order lists and the actions on an order row, with the buyer logged in
 * before every test. tab() waits for a tab's OrderListFragment list to receive its first page.
 * layout() measures the list by hand so that its rows exist as children, and row() finds a row by
 * the order id it shows. State changes are checked on both sides: the OrderStatus the test server
 * stores, and the row text and button visibility after the list refreshes. open() starts the
 * screen through Act_OrderList.start from a caller activity and builds it from the intent that
 * call produces.
 */
package com.bribedor.milangang.acts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.bribedor.milangang.AppTestRunner;
import com.bribedor.milangang.Models.ContractParams;
import com.bribedor.milangang.R;
import com.bribedor.milangang.Ui;
import com.bribedor.milangang.fragments.OrderListFragment;
import com.google.gson.JsonObject;

import apiserver.TestServer;

/** The buyer's order lists (Act_OrderList): tabs by type, paging, and the actions of a row. */
@RunWith(AppTestRunner.class)
public class Act_OrderListTest {

	@Before
	public void login() throws Exception {
		Ui.login(RuntimeEnvironment.getApplication(), Ui.BUYER, Ui.PASSWORD);
	}

	/** The list of tab index (0 样品, 1 普通, 2 分期, 3 不等贷) once its first page is in. */
	static ListView tab(Act_OrderList a, int index) {
		// orderFragments is indexed by tab. The wait ends only once the fragment's view exists and
		// its list has an adapter with at least one row, so tab() cannot hand back an empty tab.
		OrderListFragment f = (OrderListFragment) a.orderFragments.get(index);
		Ui.await(() -> f.getView() != null && ((ListView) f.findViewById(R.id.lv_orderlist)).getAdapter() != null
				&& ((ListView) f.findViewById(R.id.lv_orderlist)).getAdapter().getCount() > 0);
		return (ListView) f.findViewById(R.id.lv_orderlist);
	}

	static void layout(ListView list, int height) {
		// Measures exactly 480 wide by the given height and lays the list out at the origin. A
		// ListView creates children only for rows that fit, so the height decides which rows
		// getChildAt can reach.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, height);
	}

	/** The row of that order (laid out in a tall list so that every row exists). */
	static View row(ListView list, long orderId) {
		// 40000 is tall enough for every row of these lists to be created. When no laid-out row
		// shows the id, the result is null.
		layout(list, 40000);
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView id = (TextView) list.getChildAt(i).findViewById(R.id.tv_orderlist_orderid);
			if (id != null && id.getText().toString().equals(orderId + "")) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	static Act_OrderList open(int index) {
		Activity caller = OrderSureActTest.caller();
		Act_OrderList.start(caller, index);
		Intent in = shadowOf(caller).getNextStartedActivity();
		return Robolectric.buildActivity(Act_OrderList.class, in).setup().get();
	}

	static int status(long orderId) {
		return OrderSureActTest.order(orderId).get("OrderStatus").getAsInt();
	}

	@Test
	public void pagesOfTwentyLoadMoreOnceAtTheEnd() {
		synchronized (TestServer.state()) {
			// Adds 26 copies of order 1001, with ids 2000 to 2025 and created on days 1 to 26.
			// With the tab's 4 seeded orders that makes 30: a page of 20 and a page of 10.
			for (int i = 0; i < 26; i++) {
				JsonObject o = TestServer.state().find("Orders", "OrderId", 1001).deepCopy();
				o.addProperty("OrderId", 2000 + i);
				o.addProperty("CreateTime", String.format("2015-05-%02d 10:00:00", i + 1));
				TestServer.state().array("Orders").add(o);
			}
		}
		Act_OrderList a = open(1);
		assertTrue(Ui.texts(a).contains("我的订单"));
		ListView list = tab(a, 1);
		// Without a layout the list has no children, and getChildAt(0) would be null.
		layout(list, 800);
		assertEquals(21, list.getAdapter().getCount()); // 20 orders and the footer
		assertEquals(1, list.getFooterViewsCount());
		assertEquals("1007", ((TextView) list.getChildAt(0).findViewById(R.id.tv_orderlist_orderid)).getText().toString());

		// scrolled to the end: the next page is asked for; a tap on the footer meanwhile asks for nothing
		View footer = list.getAdapter().getView(20, null, list);
		list.setSelection(20);
		layout(list, 800);
		// The footer tap comes while page 2 is being fetched, so it must not start a second
		// request.
		footer.performClick();
		Ui.await(() -> list.getAdapter().getCount() == 30);
		// Waits half a second of real time so that any duplicate page would have arrived before
		// the count is checked again.
		long end = System.currentTimeMillis() + 500;
		Ui.await(() -> System.currentTimeMillis() > end);
		assertEquals(30, list.getAdapter().getCount()); // page 2 once: 10 more, and no footer
		assertEquals(0, list.getFooterViewsCount());
	}

	@Test
	public void cancelConfirmReceiptPayDetailAndFundFromTheRows() {
		Act_OrderList a = open(1);
		ListView list = tab(a, 1);
		// With no added orders the tab holds 4 orders, fewer than a page, so it has no footer.
		assertEquals(4, list.getAdapter().getCount());
		View r1001 = row(list, 1001);
		assertTrue(Ui.texts(r1001).contains("待卖家确认"));
		assertTrue(Ui.texts(r1001).contains("示例服饰有限公司"));
		assertTrue(Ui.texts(r1001).contains("710.00")); // 20 x 35 + 10 freight

		r1001.findViewById(R.id.btn_orderlist_cancelorder).performClick();
		// Cancelling asks for confirmation in a dialog, and only its yes button sends the request.
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.dialog_yes).performClick();
		// The server stores -1 for the cancelled order, and the row text and hidden button follow
		// once the list refreshes.
		Ui.await(() -> status(1001) == -1);
		Ui.await(() -> Ui.texts(row(list, 1001)).contains("已取消"));
		assertEquals(View.GONE, row(list, 1001).findViewById(R.id.btn_orderlist_cancelorder).getVisibility());

		View r1003 = row(list, 1003);
		assertEquals(View.GONE, r1003.findViewById(R.id.btn_orderlist_cancelorder).getVisibility());
		r1003.findViewById(R.id.btn_orderlist_confirmreceivegoods).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
		// Confirming receipt sets status 5, and the row then shows the completed text without the
		// confirm button.
		Ui.await(() -> status(1003) == 5);
		Ui.await(() -> Ui.texts(row(list, 1003)).contains("已完成"));
		assertEquals(View.GONE, row(list, 1003).findViewById(R.id.btn_orderlist_confirmreceivegoods).getVisibility());

		// The pay screen receives the order id as a string extra, while the detail screen below
		// receives it as a long along with isWeb 1.
		row(list, 1002).findViewById(R.id.btn_orderlist_zhifu).performClick();
		Intent pay = shadowOf(a).getNextStartedActivity();
		assertEquals(Act_Pay.class.getName(), pay.getComponent().getClassName());
		assertEquals("1002", pay.getStringExtra("oid"));

		row(list, 1002).findViewById(R.id.btn_orderlist_orderdetail).performClick();
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(1002L, detail.getLongExtra("OrderId", 0));
		assertEquals(1, detail.getIntExtra("isWeb", 0));

		row(list, 1002).findViewById(R.id.btn_orderlist_ordercontract).performClick();
		Intent contract = shadowOf(a).getNextStartedActivity();
		assertEquals(1002L, ((ContractParams) contract.getSerializableExtra("ContractParams")).getOrderId());

		// the fund tab: the order waiting for pay offers the fund application
		a.viewPager.setCurrentItem(3);
		// The fund tab is read only after the pager has moved to it and its page has loaded.
		ListView fund = tab(a, 3);
		row(fund, 1005).findViewById(R.id.btn_orderlist_confirmpay).performClick();
		Intent apply = shadowOf(a).getNextStartedActivity();
		assertEquals(ApplyFundActivity.class.getName(), apply.getComponent().getClassName());
		assertEquals(1005L, apply.getLongExtra("orderid", 0));
	}

	@Test
	public void thePlainOrderListTakesTheContractScreenLeftWithBack() {
		// OrderListActivity is the single-type list, here opened with OrderType 4, the instalment
		// orders.
		OrderListActivity l = Robolectric.buildActivity(OrderListActivity.class, new Intent().putExtra("OrderType", 4)).setup().get();
		ListView list = (ListView) l.findViewById(R.id.lv_orderlist);
		Ui.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		row(list, 1004).findViewById(R.id.btn_orderlist_confirmorderbybuyer).performClick();
		// Confirming starts the contract screen for a result. A cancelled result must leave the
		// list on screen with its title.
		Intent in = OrderSureActTest.startedForResult(l, OrderContractActivity.class);
		shadowOf(l).receiveResult(in, Activity.RESULT_CANCELED, null);
		assertTrue(Ui.texts(l).contains("分期订单列表"));
	}

	@Test
	public void cancelOnlyWhereTheStateAllowsIt() {
		Act_OrderList a = open(1);
		ListView list = tab(a, 1);
		// shipped, done or cancelled orders offer no cancel
		for (long id : new long[] { 1003, 1007 }) {
			assertEquals(View.GONE, row(list, id).findViewById(R.id.btn_orderlist_cancelorder).getVisibility());
		}
		// the seller ships 1002 while the list still offers to cancel it: the server refuses
		synchronized (TestServer.state()) {
			// Changed on the server only, so the row still shows 1002 with its cancel button.
			apiserver.TestServer.state().find("Orders", "OrderId", 1002).addProperty("OrderStatus", 4);
			apiserver.TestServer.state().find("Orders", "OrderId", 1002).addProperty("OrderStatusDesc", "已发货");
		}
		row(list, 1002).findViewById(R.id.btn_orderlist_cancelorder).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
		// The server's refusal reaches the user as a toast, and the stored status stays 4.
		Ui.await(() -> "订单当前状态不能取消".equals(Ui.lastToast()));
		assertEquals(4, status(1002));
	}
}
