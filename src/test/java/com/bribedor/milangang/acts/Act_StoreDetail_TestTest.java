/*
 * Drives the store page under Robolectric against TestServer's shared state, checking the header,
 * tabs, share, privilege-code search and follow box. Each test opens the page through open(),
 * which waits until the store, the company and the products have all arrived, so later assertions
 * read settled views. Tests that change server data edit its arrays while holding the
 * TestServer.state() lock, and they put removed entries back so the next step sees the original
 * data. The @Before hook clears the app's kept user, so every test starts logged out.
 */
package com.bribedor.milangang.acts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.bribedor.milangang.AppTestRunner;
import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.Models.ShareModel;
import com.bribedor.milangang.R;
import com.bribedor.milangang.Ui;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import apiserver.TestServer;

@RunWith(AppTestRunner.class)
public class Act_StoreDetail_TestTest {

	/** Logged out unless a test logs in (the user is a static the app keeps). */
	@Before
	public void loggedOut() {
		User.getInstanse().setNull();
	}

	/** Nothing in the app starts this page (open() starts the web store): started with the extra open() gives. */
	private static Act_StoreDetail_Test open(int sid) {
		// setup() takes the activity through create, start and resume; the store id under "sid" is
		// the only extra it gets.
		Act_StoreDetail_Test act = Robolectric.buildActivity(Act_StoreDetail_Test.class, new Intent().putExtra("sid", sid)).setup().get();
		// All four conditions are needed because the store info, the company info and the products
		// arrive separately; checking only one would let assertions run against a half-filled
		// page.
		Ui.await(() -> act.storeInfo != null && act.companyInfo != null && !act.loading && act.productAdapter.products.size() > 0);
		return act;
	}

	/** J16: the store, its company (a tap on it is no product) and its products; share goes on to TestAct with the store's text. */
	@Test
	public void storeCompanyAndProducts() {
		Act_StoreDetail_Test act = open(1);
		String header = Ui.texts(act.headerView);
		assertTrue(header, header.contains("示例服饰有限公司 | 生产厂家"));
		assertEquals(3, act.productAdapter.products.size());
		assertEquals("印花短袖T恤", act.productAdapter.products.get(0).getName());

		// The store tab empties the product list and shows the address in the footer; idle()
		// drains the main looper so the change is applied before the count is read.
		act.storeTab.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, act.productAdapter.products.size());
		assertTrue(Ui.texts(act.footerView), Ui.texts(act.footerView).contains("浙江省杭州市西湖区文三路200号"));
		// Position 1 is selected, then a down/up pair at (20,20) 50 ms apart is sent; the 500 ms
		// idle lets any pending click run, and no started activity shows that a tap on the company
		// row opens nothing.
		act.listView.setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		long t = SystemClock.uptimeMillis();
		act.listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
		act.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, 20, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertNull(shadowOf(act).getNextStartedActivity());
		act.allProductsTab.performClick();
		assertEquals(3, act.productAdapter.products.size());

		// Share starts TestAct directly, with a ShareModel serialized under "sm" whose title is
		// the store's name.
		act.shareButton.performClick();
		Intent share = shadowOf(act).getNextStartedActivity();
		assertEquals(TestAct.class.getName(), share.getComponent().getClassName());
		assertEquals("老李服饰", ((ShareModel) share.getSerializableExtra("sm")).getTitle());
	}

	/** J16: the privilege-code search inside the store, on to the detail with the code; a wrong code finds nothing; a failed search does not block the next. */
	@Test
	public void searchInsideTheStoreByPrivilegeCode() {
		Act_StoreDetail_Test act = open(1);
		JsonObject store;
		// The store with SupplierId 1 is removed under the lock so that the next search fails on
		// the server; it is kept in a local so it can be put back.
		synchronized (TestServer.state()) {
			store = TestServer.state().find("Stores", "SupplierId", 1);
			TestServer.state().array("Stores").remove(store);
		}
		act.fcodeTab.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.dialog_et)).setText("VIP888");
		dialog.findViewById(R.id.dialog_yes).performClick();
		// The failure ends in a toast; the store is then restored, and the later searches must
		// still work, which shows the failed request left nothing blocking.
		Ui.await(() -> "商家不存在".equals(Ui.lastToast()));
		synchronized (TestServer.state()) {
			TestServer.state().array("Stores").add(store);
		}

		// The dialog fetched on the first tap is used again for later searches, so the page keeps
		// one dialog instance across taps.
		act.fcodeTab.performClick();
		((EditText) dialog.findViewById(R.id.dialog_et)).setText("VIP000");
		dialog.findViewById(R.id.dialog_yes).performClick();
		// A wrong code ends in the empty-result note in the page text, not in a toast.
		Ui.await(() -> Ui.texts(act).contains("查无商品，请更换 特权码 再次查询。"));

		act.fcodeTab.performClick();
		((EditText) dialog.findViewById(R.id.dialog_et)).setText("VIP888");
		dialog.findViewById(R.id.dialog_yes).performClick();
		Ui.await(() -> act.productAdapter.products.size() == 1);
		assertEquals("特供短袖T恤", act.productAdapter.products.get(0).getName());
		// Position 1 is clicked for product 0, because the list's first row is taken by the
		// header.
		act.listView.performItemClick(act.listView.getChildAt(1), 1, 0);
		Intent detail = shadowOf(act).getNextStartedActivity();
		assertEquals("VIP888", detail.getStringExtra("fcode"));
		// The detail page is built from the started intent, so the "fcode" extra it carries is
		// what lets the privileged product load.
		ProductDetailAct pd = Robolectric.buildActivity(ProductDetailAct.class, detail).setup().get();
		Ui.await(() -> pd.product != null);
		assertEquals("特供短袖T恤", pd.nameText.getText().toString());

		// Opened with pid 9 alone and no fcode, the detail page finishes itself with the not-found
		// toast.
		ProductDetailAct without = Robolectric.buildActivity(ProductDetailAct.class, new Intent().putExtra("pid", 9)).setup().get();
		Ui.await(() -> without.isFinishing());
		assertEquals("抱歉，商品已不存在或已下架。", Ui.lastToast());
	}

	/** J16: follow and unfollow the store (the account area's collections); the seller's own store has no box. */
	@Test
	public void followTheStore() throws Exception {
		// The buyer logs in before the page opens, so the follow box is shown and its state comes
		// from the buyer's collections.
		Ui.login(RuntimeEnvironment.getApplication(), Ui.BUYER, Ui.PASSWORD);
		Act_StoreDetail_Test act = open(2);
		assertFalse(act.collectCheckBox.isChecked());
		act.collectCheckBox.performClick();
		Ui.await(() -> "收藏成功".equals(Ui.lastToast()));
		assertEquals("已收藏", act.collectCheckBox.getText().toString());
		assertTrue(followed(2));
		// A fresh page for store 2 must start checked, which shows the follow state is read back
		// from the server and is not just kept in the view.
		assertTrue(open(2).collectCheckBox.isChecked());
		act.collectCheckBox.performClick();
		Ui.await(() -> "取消收藏成功".equals(Ui.lastToast()));
		assertFalse(followed(2));

		Ui.login(RuntimeEnvironment.getApplication(), Ui.SELLER, Ui.PASSWORD);
		// Logged in as the seller, the page for store 1 hides the box; isShown() is false when the
		// box or any parent is not visible.
		assertFalse(open(1).collectCheckBox.isShown());
	}

	/**
	 * Scans the Collections array under the state lock for an entry with ProductType 2 and
	 * RelationObjectId equal to sid, and returns false when nothing matches, an empty array
	 * included.
	 */
	private static boolean followed(int sid) {
		synchronized (TestServer.state()) {
			for (JsonElement e : TestServer.state().array("Collections")) {
				if (e.getAsJsonObject().get("ProductType").getAsInt() == 2
						&& e.getAsJsonObject().get("RelationObjectId").getAsInt() == sid) {
					return true;
				}
			}
		}
		return false;
	}
}
