/*
 * Robolectric tests for a seller's order page under Act_OrderList4Seller: first load, paging on
 * pull-up, the end-of-data state, refresh on pull-down, and retry after a failed load. Each test
 * changes TestServer's shared state under its lock, logs in and builds the activity. It then
 * drives the fragment through the static helpers and waits on the fragment's loading flag after
 * each request. TuiKuanFragment4SellerTest reuses these helpers.
 */
package com.bribedor.milangang.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.bribedor.milangang.AppTestRunner;
import com.bribedor.milangang.R;
import com.bribedor.milangang.Ui;
import com.bribedor.milangang.acts.sellerorders.Act_OrderList4Seller;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import apiserver.TestServer;

/** J2: the seller's orders of one type, pull down to refresh, pull up for the next page. */
@RunWith(AppTestRunner.class)
public class OrderListFragment4SellerTest {

	/** The page of the pager at that position (FragmentPagerAdapter's tag). */
	static <T> T page(Act_OrderList4Seller act, int position) {
		// T is fixed by the caller's assignment, so a wrong fragment type fails there with
		// ClassCastException; the result is null when no fragment has that tag yet.
		@SuppressWarnings("unchecked")
		T f = (T) act.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.base_vpfa_viewpager + ":" + position);
		return f;
	}

	/** What the user's pull does once the list lets go: the library calls its OnRefreshListener2. */
	@SuppressWarnings("unchecked")
	static void pull(PullToRefreshListView lv, boolean up) throws Exception {
		// Runs the fragment's own listener, read from the library's private field, instead of
		// faking touch gestures; a renamed field makes getDeclaredField throw
		// NoSuchFieldException.
		Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		f.setAccessible(true);
		PullToRefreshBase.OnRefreshListener2<ListView> l = (PullToRefreshBase.OnRefreshListener2<ListView>) f.get(lv);
		if (up) {
			l.onPullUpToRefresh(lv);
		} else {
			l.onPullDownToRefresh(lv);
		}
		// Advances the paused main looper by 1 s of virtual time, so callbacks posted by the
		// request run before the caller waits on loading.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
	}

	static ListAdapter rows(PullToRefreshListView lv) {
		// Header views make the ListView wrap the adapter; unwrapping gives the fragment's
		// adapter, whose count holds data rows only.
		return ((HeaderViewListAdapter) lv.getRefreshableView().getAdapter()).getWrappedAdapter();
	}

	/** The texts of row i as the list draws it. */
	static String row(PullToRefreshListView lv, int i) {
		return Ui.texts(rows(lv).getView(i, null, lv.getRefreshableView()));
	}

	/** Taps the view that shows that text, or its nearest clickable parent. */
	static void tapText(View root, String text) {
		View v = find(root, text);
		// If the text is not shown, or no ancestor has a click listener, v ends null and
		// performClick throws NullPointerException.
		while (v != null && !v.hasOnClickListeners()) {
			v = (View) v.getParent();
		}
		v.performClick();
	}

	static View find(View v, String text) {
		// Matches the whole text exactly, and only on views that are shown; the search is
		// depth-first in child order, so the first shown match wins.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View r = find(((ViewGroup) v).getChildAt(i), text);
				if (r != null) {
					return r;
				}
			}
		}
		return null;
	}

	@Test
	public void normalOrdersPageUpAndRefreshDown() throws Exception {
		synchronized (TestServer.state()) {
			// more normal orders of the seller's store, older than the seeded ones: 12 in all
			JsonObject seed = TestServer.state().find("Orders", "OrderId", 1001);
			// Counts the normal orders of SupplierID 1 already stored, then adds copies of 1001
			// until there are 12: with 3 stored, i runs 1 to 9 and adds OrderIds 2001 to 2009.
			int mine = 0;
			for (JsonElement e : TestServer.state().array("Orders")) {
				JsonObject o = e.getAsJsonObject();
				mine += o.get("SupplierID").getAsInt() == 1 && o.get("OrderType").getAsInt() == 1 ? 1 : 0;
			}
			for (int i = 1; i <= 12 - mine; i++) {
				JsonObject o = seed.deepCopy();
				o.addProperty("OrderId", 2000 + i);
				o.addProperty("CreateTime", "2015-05-0" + i + " 08:00:00");
				TestServer.state().array("Orders").add(o);
			}
		}
		Ui.login(RuntimeEnvironment.getApplication(), Ui.SELLER, Ui.PASSWORD);
		Act_OrderList4Seller act = Robolectric.buildActivity(Act_OrderList4Seller.class).setup().get();
		OrderListFragment4Seller normal = page(act, 1);
		Ui.await(() -> !normal.loading);
		assertEquals(10, rows(normal.listView).getCount());
		assertTrue(row(normal.listView, 0), row(normal.listView, 0).contains("1003 | 已发货 | 买家： | 示例商贸有限公司 | ￥360.00"));

		pull(normal.listView, true);
		Ui.await(() -> !normal.loading);
		assertEquals(12, rows(normal.listView).getCount());

		// A pull-up past the end adds nothing: rows stay 12, a toast says there is no more data,
		// and the list then allows only pull-down.
		pull(normal.listView, true);
		Ui.await(() -> !normal.loading);
		assertEquals(12, rows(normal.listView).getCount());
		assertEquals("没有更多数据了...", Ui.lastToast());
		assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, normal.listView.getMode());

		synchronized (TestServer.state()) { // meanwhile the buyer confirmed receipt of 1003
			TestServer.state().find("Orders", "OrderId", 1003).addProperty("OrderStatus", 5);
			TestServer.state().find("Orders", "OrderId", 1003).addProperty("OrderStatusDesc", "已完成");
		}
		// Pull-down reloads from the first page, replacing the rows rather than appending, so the
		// count falls back to 10 and row 0 shows 1003's new status.
		pull(normal.listView, false);
		Ui.await(() -> !normal.loading);
		assertEquals(10, rows(normal.listView).getCount());
		assertTrue(row(normal.listView, 0).contains("1003 | 已完成"));
	}

	@Test
	public void failedFirstLoadOffersRetry() throws Exception {
		Ui.login(RuntimeEnvironment.getApplication(), Ui.SELLER, Ui.PASSWORD);
		synchronized (TestServer.state()) {
			// Changing the password after login makes the app's stored credentials fail, so the
			// first load gets the server's login error.
			TestServer.state().userById(2).addProperty("Password", "changed");
		}
		Act_OrderList4Seller act = Robolectric.buildActivity(Act_OrderList4Seller.class).setup().get();
		OrderListFragment4Seller normal = page(act, 1);
		Ui.await(() -> !normal.loading);
		assertEquals("请先登录", Ui.lastToast());
		assertTrue(Ui.texts(normal.getView()).contains("加载失败，点击重新加载"));

		synchronized (TestServer.state()) {
			TestServer.state().userById(2).addProperty("Password", Ui.PASSWORD);
		}
		tapText(normal.getView(), "加载失败，点击重新加载");
		Ui.await(() -> !normal.loading);
		assertEquals(3, rows(normal.listView).getCount());
		assertTrue(!Ui.texts(normal.getView()).contains("加载失败"));
	}
}
