/*
 * Tests the buyer's cart screen and its editor against the cart the test server seeds for user 1,
 * with the buyer logged in before each test. Each test clicks views, then checks the outcome
 * twice: on the server through cartLine, and on the rows once Ui.await sees them change. row lays
 * a ListView out so its children exist before they are read. Every getNextStartedActivity call
 * takes the recorded start off the list, so each later check sees only starts made after it.
 */
package com.bribedor.milangang.acts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import com.bribedor.milangang.AppTestRunner;
import com.bribedor.milangang.R;
import com.bribedor.milangang.Ui;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import apiserver.TestServer;

/** The cart (BuyCarAct) and its editor (BuyCarActEdit) against the server's seeded cart of the buyer. */
@RunWith(AppTestRunner.class)
public class BuyCarActTest {

	/**
	 * Runs before every test, so each screen and each server call it makes acts as the buyer.
	 */
	@Before
	public void login() throws Exception {
		Ui.login(org.robolectric.RuntimeEnvironment.getApplication(), Ui.BUYER, Ui.PASSWORD);
	}

	/** Lays the list out (the rows of a ListView exist only after a layout) and returns row i. */
	static View row(ListView list, int i) {
		// The width is exactly 480 and the height may reach 20000, so every row fits and is
		// created. With a shorter list, later rows would never be laid out and getChildAt would
		// return null. Because nothing scrolls, child index i is also adapter position i.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
		list.layout(0, 0, 480, 20000);
		return list.getChildAt(i);
	}

	/**
	 * Finds the line with this Id in the Lines of the cart whose UserID is 1. It returns a deep
	 * copy, so a caller can read it after the lock is released without seeing later changes.
	 */
	static JsonObject cartLine(int id) {
		// Holds the state object's monitor for the whole scan, so the scan never interleaves with
		// other code that synchronizes on the same object.
		synchronized (TestServer.state()) {
			for (com.google.gson.JsonElement e : TestServer.state().find("Carts", "UserID", 1).getAsJsonArray("Lines")) {
				if (e.getAsJsonObject().get("Id").getAsInt() == id) {
					return e.getAsJsonObject().deepCopy();
				}
			}
		}
		// No line has this Id, for example after a delete. The deletion test waits for exactly
		// this null.
		return null;
	}

	@Test
	public void cartGroupsBySupplierChecksAndChecksOutOneSupplier() {
		BuyCarAct car = Robolectric.buildActivity(BuyCarAct.class, new Intent()).setup().get();
		ListView list = (ListView) car.findViewById(R.id.listview);
		// The adapter fills only after the cart request returns, so the test polls until both
		// suppliers have a group row.
		Ui.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		View shop1 = row(list, 0);
		assertEquals("示例服饰有限公司", ((TextView) shop1.findViewById(R.id.top_title)).getText().toString());
		// checked: 10 + 5 T-shirts at 35; the jeans are not checked
		assertEquals("￥ 525.00", ((TextView) shop1.findViewById(R.id.tv_totalprice)).getText().toString());
		// Row 1 is the second supplier. Its total is counted on its own, apart from the first
		// supplier's 525.
		assertEquals("￥ 120.00", ((TextView) row(list, 1).findViewById(R.id.tv_totalprice)).getText().toString());
		// Ui.texts flattens every text in the row, so one contains() finds the size label of any
		// child line.
		assertTrue(Ui.texts(shop1).contains("尺码/规格：M"));
		// the supplier's name opens its store
		shop1.findViewById(R.id.top_title).performClick();
		Intent store = shadowOf(car).getNextStartedActivity();
		assertEquals(WebAct_WeiStore.class.getName(), store.getComponent().getClassName());
		// The store is opened by supplier id: the first group is supplier 1.
		assertEquals(1, store.getIntExtra("sid", 0));

		// untick the M line (5 pieces)
		ListView items = (ListView) shop1.findViewById(R.id.childlv);
		// Child row 1 is the M line. Unticking it is sent to the server, and the total is then
		// recomputed.
		row(items, 1).findViewById(R.id.cb_lili_buycar).performClick();
		// The test waits for the server to record the untick before it reads the total. Otherwise
		// it could read the old 525.
		Ui.await(() -> !cartLine(2).get("IsCheck").getAsBoolean());
		// 525 minus 5 × 35 = 175 gives 350.
		Ui.await(() -> "￥ 350.00".equals(((TextView) row(list, 0).findViewById(R.id.tv_totalprice)).getText().toString()));

		// tick the whole supplier: all three lines, 15 T-shirts at 35 + 3 jeans at 80
		row(list, 0).findViewById(R.id.topcb).performClick();
		Ui.await(() -> cartLine(2).get("IsCheck").getAsBoolean() && cartLine(3).get("IsCheck").getAsBoolean());
		// 15 × 35 = 525, plus 3 × 80 = 240, gives 765.
		Ui.await(() -> "￥ 765.00".equals(((TextView) row(list, 0).findViewById(R.id.tv_totalprice)).getText().toString()));

		// check out the shoe supplier only
		row(list, 1).findViewById(R.id.btn_jiesuan).performClick();
		// Checkout starts the next screen only after a server round trip. peek polls without
		// taking the intent off the list, and the next line then takes it.
		Ui.await(() -> shadowOf(car).peekNextStartedActivity() != null);
		Intent next = shadowOf(car).getNextStartedActivity();
		assertEquals(OrderSureAct.class.getName(), next.getComponent().getClassName());
		// Only the group whose button was pressed is checked out: supplier 2, with type 0.
		assertEquals(2, next.getIntExtra("supplierId", 0));
		assertEquals(0, next.getIntExtra("type", -1));
	}

	@Test
	public void editorChangesCountsAndDeletesTheChecked() {
		BuyCarAct car = Robolectric.buildActivity(BuyCarAct.class, new Intent()).setup().get();
		ListView carList = (ListView) car.findViewById(R.id.listview);
		Ui.await(() -> carList.getAdapter() != null && carList.getAdapter().getCount() == 2);
		car.findViewById(R.id.btn_menu_sub).performClick();
		Intent next = shadowOf(car).getNextStartedActivity();
		assertEquals(BuyCarActEdit.class.getName(), next.getComponent().getClassName());

		BuyCarActEdit edit = Robolectric.buildActivity(BuyCarActEdit.class, next).setup().get();
		ListView list = (ListView) edit.findViewById(R.id.listview);
		Ui.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		ListView items = (ListView) row(list, 0).findViewById(R.id.childlv);
		row(items, 0).findViewById(R.id.lichi__btn_jia).performClick();
		Ui.await(() -> cartLine(1).get("Quantity").getAsInt() == 11);

		// type 40 into the count dialog: 45 T-shirts reach the 30-piece tier (32)
		row(items, 0).findViewById(R.id.lichi__tv_count).performClick();
		android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		((TextView) d.findViewById(R.id.dialog_et)).setText("40");
		d.findViewById(R.id.dialog_yes).performClick();
		Ui.await(() -> cartLine(1).get("Quantity").getAsInt() == 40);
		assertEquals(32.0, cartLine(2).get("Price").getAsDouble(), 0.001);
		Ui.await(() -> Ui.texts(row(list, 0)).contains("40"));
		// The row's own text is the failure message, so a mismatch shows what was displayed.
		assertTrue(Ui.texts(row(list, 0)), Ui.texts(row(list, 0)).contains("￥ 32"));

		// delete the two checked T-shirt lines of the first supplier
		row(list, 0).findViewById(R.id.btn_jiesuan).performClick();
		d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertTrue(Ui.texts(d.getWindow().getDecorView()).contains("确定要删除选中的 2 件商品吗？"));
		d.findViewById(R.id.dialog_yes).performClick();
		// Both checked T-shirt lines are gone on the server. cartLine returns null for each.
		Ui.await(() -> cartLine(1) == null && cartLine(2) == null);
		// Supplier 1 keeps its group because one unchecked line is left. Both conditions are
		// polled together because the rows rebuild after the reload.
		Ui.await(() -> list.getAdapter().getCount() == 2
				&& ((ListView) row(list, 0).findViewById(R.id.childlv)).getAdapter().getCount() == 1);
		assertTrue(Ui.texts(row(list, 0)).contains("尺码/规格：均码"));
	}

	@Test
	public void emptyCartSaysSoAndOpensNoEditor() {
		synchronized (TestServer.state()) {
			// Replaces the buyer's Lines with an empty array before the screen loads, so the cart
			// request returns nothing.
			TestServer.state().find("Carts", "UserID", 1).add("Lines", new JsonArray());
		}
		BuyCarAct car = Robolectric.buildActivity(BuyCarAct.class, new Intent().putExtra("home", true)).setup().get();
		Ui.await(() -> Ui.texts(car).contains("您的进货单还是空的，赶紧行动吧!"));
		car.findViewById(R.id.btn_menu).performClick();
		// Null means the button started no screen: an empty cart gives the editor nothing to edit.
		assertEquals(null, shadowOf(car).getNextStartedActivity());
		// and a confirm screen for the supplier finds nothing to check out
		Activity caller = OrderSureActTest.caller();
		// The confirm screen is started for supplier 1 while the cart is empty. Its load finds no
		// lines, so it toasts instead of filling confirmOrder.
		OrderSureAct.startBySupplier(caller, 1);
		OrderSureAct sure = Robolectric.buildActivity(OrderSureAct.class, shadowOf(caller).getNextStartedActivity()).setup().get();
		Ui.await(() -> "没有要结算的商品".equals(Ui.lastToast()));
		// confirmOrder stays null after the empty load. The submit button then does nothing, and
		// the screen stays open.
		assertEquals(null, sure.confirmOrder);
		sure.findViewById(R.id.btn_sure).performClick();
		assertFalse(sure.isFinishing());
	}
}
