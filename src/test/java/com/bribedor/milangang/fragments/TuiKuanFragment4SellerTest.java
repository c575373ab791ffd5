/*
 * Tests for the refund-requests tab, page 4 of Act_OrderList4Seller's pager, built on
 * OrderListFragment4SellerTest's helpers. A row opens its detail with the refund ID, a refusal
 * made in that detail shows in the list without a refresh, and a failed first load can be retried.
 */
package com.bribedor.milangang.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.bribedor.milangang.AppTestRunner;
import com.bribedor.milangang.R;
import com.bribedor.milangang.Ui;
import com.bribedor.milangang.acts.sellerorders.Act_OrderList4Seller;
import com.bribedor.milangang.acts.sellerorders.TuiKuanDetailAct;

import apiserver.TestServer;

/** J3: the seller's refund requests (the last tab of order management), kept current by their detail. */
@RunWith(AppTestRunner.class)
public class TuiKuanFragment4SellerTest {

	static TuiKuanFragment4Seller openRefundTab() {
		Act_OrderList4Seller act = Robolectric.buildActivity(Act_OrderList4Seller.class).setup().get();
		((ViewPager) act.findViewById(R.id.base_vpfa_viewpager)).setCurrentItem(4);
		return OrderListFragment4SellerTest.page(act, 4);
	}

	@Test
	public void refundRowsOpenTheirDetail() throws Exception {
		Ui.login(RuntimeEnvironment.getApplication(), Ui.SELLER, Ui.PASSWORD);
		TuiKuanFragment4Seller tab = openRefundTab();
		Ui.await(() -> !tab.loading);
		assertEquals(2, OrderListFragment4SellerTest.rows(tab.listView).getCount());
		String first = OrderListFragment4SellerTest.row(tab.listView, 0);
		assertTrue(first, first.contains("退款单号：1 | 待卖家处理 | 买家： | 示例商贸有限公司 | 普通订单： | 1003")
				&& first.contains("申请时间：2015-06-10 16:00:00 | 退款金额： | ￥70.0"));

		// the list's first row sits below the pull-to-refresh header
		int header = tab.listView.getRefreshableView().getHeaderViewsCount();
		// performItemClick's position counts header views, so passing the header count picks the
		// first data row; the null view and id 0 go to the fragment's item listener.
		tab.listView.getRefreshableView().performItemClick(null, header, 0);
		// The started activity is only recorded, not run, so the detail is built below from this
		// same intent.
		Intent next = shadowOf(tab.getActivity()).getNextStartedActivity();
		assertEquals(TuiKuanDetailAct.class.getName(), next.getComponent().getClassName());
		assertEquals(1L, next.getLongExtra("refundOrderID", 0));

		// refused in that detail: the row shows the new state without a pull-down
		TuiKuanDetailAct detail = Robolectric.buildActivity(TuiKuanDetailAct.class, next).setup().get();
		Ui.await(() -> Ui.texts(detail).contains("待卖家处理"));
		detail.findViewById(R.id.tuikuandetail_btn_agree_not).performClick();
		View refuse = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((EditText) refuse.findViewById(R.id.et_reson)).setText("商品已签收超过7天");
		refuse.findViewById(R.id.btn_o).performClick();
		Ui.await(() -> Ui.texts(detail).contains("卖家已拒绝"));
		// row() renders row 0 from the adapter's current data, so the check passes only if the
		// fragment's data changed after the refusal.
		String refused = OrderListFragment4SellerTest.row(tab.listView, 0);
		assertTrue(refused, refused.contains("退款单号：1 | 卖家已拒绝"));
	}

	@Test
	public void failedFirstLoadOffersRetryAndDoesNotLock() throws Exception {
		Ui.login(RuntimeEnvironment.getApplication(), Ui.SELLER, Ui.PASSWORD);
		synchronized (TestServer.state()) {
			TestServer.state().userById(2).addProperty("Password", "changed");
		}
		TuiKuanFragment4Seller tab = openRefundTab();
		// Waits for the failure text rather than the flag, then checks that the failed load also
		// cleared loading.
		Ui.await(() -> Ui.texts(tab.getView()).contains("加载失败，点击重新加载"));
		assertTrue(!tab.loading);

		synchronized (TestServer.state()) {
			TestServer.state().userById(2).addProperty("Password", Ui.PASSWORD);
		}
		OrderListFragment4SellerTest.tapText(tab.getView(), "加载失败，点击重新加载");
		Ui.await(() -> !tab.loading);
		assertEquals(2, OrderListFragment4SellerTest.rows(tab.listView).getCount());
	}
}
