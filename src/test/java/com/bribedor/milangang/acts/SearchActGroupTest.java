/*
 * Exercises the search screen against the test server: product keyword search, the sort tabs,
 * paging, the Enter key, empty results and the switch to shop search. Every action that starts a
 * request is followed by a wait until the screen's loading flag clears, so the assertions read the
 * adapter or the shops list after the response has been applied. The products and shops helpers
 * flatten what is shown into comma-joined ids or names, so one string comparison checks both
 * membership and order. A city is taken from a system property that one test sets and the After
 * method clears.
 */
package com.bribedor.milangang.acts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import com.bribedor.milangang.AppTestRunner;
import com.bribedor.milangang.Models.DianPu;
import com.bribedor.milangang.Models.ProductItem;
import com.bribedor.milangang.R;
import com.bribedor.milangang.Ui;
import com.google.gson.JsonObject;

import apiserver.TestServer;

@RunWith(AppTestRunner.class)
public class SearchActGroupTest {

	@After
	public void noCity() {
		// Cleared after every test so a city set for the distance sort does not carry into the
		// other tests.
		System.clearProperty("milangang.city");
	}

	private static SearchActGroup open() {
		// Built with an empty Intent and taken through setup before it is returned.
		return Robolectric.buildActivity(SearchActGroup.class, new Intent()).setup().get();
	}

	private static void search(SearchActGroup act, String keyword) {
		((EditText) act.findViewById(R.id.et_search)).setText(keyword);
		act.findViewById(R.id.btn_search).performClick();
		// The click only starts the request, so the helper waits on the activity's own loading
		// flag before returning.
		Ui.await(() -> !act.loading);
	}

	private static String products(SearchActGroup act) {
		List<String> names = new ArrayList<String>();
		// Ids are joined in adapter order, for example products 8 then 1 give "8,1".
		for (ProductItem p : act.productAdapter.products) {
			names.add(p.getID() + "");
		}
		return String.join(",", names);
	}

	private static void tap(SearchActGroup act, int id) {
		act.findViewById(id).performClick();
		Ui.await(() -> !act.loading);
	}

	/** J2: a keyword search, a row's similar button, each sort tab (price both ways, distance from the located city), a row → detail. */
	@Test
	public void searchProductsByKeywordAndSortThem() {
		// Sets the located city used by the distance sort, one of the tabs tapped below.
		System.setProperty("milangang.city", "泉州");
		SearchActGroup act = open();
		search(act, "T恤");
		// Only products 8 and 1 match this keyword, and they come in that order before any sort
		// tab is used.
		assertEquals("8,1", products(act));
		assertTrue(Ui.texts(act.productList).contains("印花短袖T恤 | ￥38.00"));
		// The first row's similar button opens PhotoProdAct with that row's product id, 8.
		act.productList.getChildAt(0).findViewById(R.id.pli_btnxiangsi).performClick();
		Intent similar = shadowOf(act).getNextStartedActivity();
		assertEquals(PhotoProdAct.class.getName(), similar.getComponent().getClassName());
		assertEquals(8, similar.getIntExtra("pid", 0));

		// An empty keyword lists all eight products.
		search(act, "");
		assertEquals("8,5,7,6,4,3,1,2", products(act));
		tap(act, R.id.btn_sort2);
		assertEquals("7,6,1,8,3,4,2,5", products(act));
		// Tapping the same tab again reverses the order: the second list is the first one read
		// backwards.
		tap(act, R.id.btn_sort2);
		assertEquals("5,2,4,3,8,1,6,7", products(act));
		tap(act, R.id.btn_sort3);
		assertEquals("7,6,1,2,3,8,4,5", products(act));
		tap(act, R.id.btn_sort4);
		assertEquals("5,4,3,8,1,2,7,6", products(act));

		// After the last sort the first row is product 5, so the detail screen must receive pid 5.
		act.productList.performItemClick(act.productList.getChildAt(0), 0, 0);
		Intent detail = shadowOf(act).getNextStartedActivity();
		assertEquals(ProductDetailAct.class.getName(), detail.getComponent().getClassName());
		assertEquals(5, detail.getIntExtra("pid", 0));
	}

	/** J2 paging: 20 a page, the next page when the last row shows, until a page comes back empty. */
	@Test
	public void pagesFromTheLastRow() {
		synchronized (TestServer.state()) {
			// Adds 25 copies of the second product with ids 100 to 124, names ending 0 to 24, and
			// creation times on days 1 to 25 of one month.
			for (int i = 0; i < 25; i++) {
				JsonObject p = TestServer.state().array("Products").get(1).getAsJsonObject().deepCopy();
				p.addProperty("ProductId", 100 + i);
				p.addProperty("ProductName", "棉袜" + i);
				p.addProperty("CreateTime", String.format("2015-07-%02d 10:00:00", i + 1));
				TestServer.state().array("Products").add(p);
			}
		}
		SearchActGroup act = open();
		search(act, "棉袜");
		// The first page holds 20 of the 25 copies.
		assertEquals(20, act.productAdapter.products.size());
		// Selecting row 19, the last loaded row, makes it show and loads the next page, which
		// brings the other 5.
		act.productList.setSelection(19);
		Ui.await(() -> act.productAdapter.products.size() == 25 && !act.loading);
		// Showing row 24 asks for another page. The empty page that comes back clears hasMore.
		act.productList.setSelection(24);
		Ui.await(() -> !act.hasMore);
		assertEquals(25, act.productAdapter.products.size());
		// The copy added last, with the highest id and the latest time, comes first.
		assertEquals("棉袜24", act.productAdapter.products.get(0).getName());
	}

	/** J2: Enter in the search field (a key down and a key up) searches once. */
	@Test
	public void enterSearchesOnce() {
		SearchActGroup act = open();
		EditText field = (EditText) act.findViewById(R.id.et_search);
		View button = act.findViewById(R.id.btn_search);
		// Keeps the screen's own click listener so the wrapper below can count clicks and still
		// run the search.
		View.OnClickListener search = shadowOf(button).getOnClickListener();
		// A one-element array, so the lambda can increment the count.
		int[] clicks = { 0 };
		button.setOnClickListener(v -> {
			clicks[0]++;
			search.onClick(v);
		});
		field.setText("T恤");
		// Without this the key events reach the field but not the focus state the screen checks.
		shadowOf(act).setCurrentFocus(field); // the field initView focuses (Robolectric keeps current focus apart)
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		Ui.await(() -> !act.loading);
		// Both the key-down and the key-up reach the field, yet the search handler must run
		// exactly once.
		assertEquals(1, clicks[0]);
		assertEquals("8,1", products(act));
	}

	/** J2 rule: a search that finds nothing says so. */
	@Test
	public void anEmptySearchSaysNothingWasFound() {
		SearchActGroup act = open();
		search(act, "羽绒服");
		assertEquals(0, act.productAdapter.products.size());
		// The screen's text is also passed as the assertion message, so a failure shows what was
		// on screen.
		assertTrue(Ui.texts(act), Ui.texts(act).contains("没有找到符合条件的商品信息"));
	}

	/** J3: the market popup switches to shops; paged from the last row; sorted by stars, product count, opening time; a row → the store. */
	@Test
	public void searchShopsSortedFromTheMarketPopup() {
		SearchActGroup act = open();
		// Opens the category popup. Its fourth text item switches the screen to shop search and
		// relabels the category button.
		act.findViewById(R.id.btn_cate).performClick();
		act.popTextFour.performClick();
		assertEquals("微 商", act.cateButton.getText().toString());
		search(act, "");
		assertEquals("步步鞋业,老李服饰,锦绣面料", shops(act));
		// Waits until paging has run out. All three shops fit on one page, so the list stays at 3.
		Ui.await(() -> !act.hasMore && !act.loading);
		assertEquals(3, act.shops.size());
		assertTrue(Ui.texts(act.shopList), Ui.texts(act.shopList).contains("步步鞋业"));
		// The second and third store tabs each reorder the same three shops.
		tap(act, R.id.btn_store_sort2);
		assertEquals("老李服饰,步步鞋业,锦绣面料", shops(act));
		tap(act, R.id.btn_store_sort3);
		assertEquals("锦绣面料,老李服饰,步步鞋业", shops(act));
		// A keyword narrows the shops to one.
		search(act, "鞋");
		assertEquals("步步鞋业", shops(act));

		act.shopList.performItemClick(act.shopList.getChildAt(0), 0, 0);
		Intent store = shadowOf(act).getNextStartedActivity();
		assertEquals(WebAct_WeiStore.class.getName(), store.getComponent().getClassName());
		// The only shop left has sid 2, and it opens in WebAct_WeiStore.
		assertEquals(2, store.getIntExtra("sid", 0));
		// Drains the main looper so work posted by the click runs before the test ends.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String shops(SearchActGroup act) {
		List<String> names = new ArrayList<String>();
		for (DianPu d : act.shops) {
			names.add(d.getStoreName());
		}
		return String.join(",", names);
	}
}
