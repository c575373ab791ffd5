/*
 * Checks the follows screen, whose view pager holds a product list and a store list. Follows are
 * created as the buyer through the same server call the app's like button and follow box send, so
 * the screen loads them as saved data. list() finds each tab's ListView by the simple class name
 * of its adapter, unwrapping the header/footer wrapper, rather than by pager position. Paging is
 * driven by asking the adapter for the view of a last row, as a scroll to it would.
 */
package com.bribedor.milangang.acts;

import static com.bribedor.milangang.acts.SecurityAccountActivityTest.callAsBuyer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import com.bribedor.milangang.AppTestRunner;
import com.bribedor.milangang.MilanGangApp;
import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.R;
import com.bribedor.milangang.Ui;
import com.google.gson.JsonObject;

import apiserver.TestServer;

/** J18: my follows, products and stores, with paging and unfollow. */
@RunWith(AppTestRunner.class)
public class Act_MyAttationsTest {

	@Before
	public void loggedOut() {
		User.getInstanse().setNull();
	}

	/** What the product page's like button and the store page's follow box send. */
	static void follow(int type, int id, int status) {
		// As the tests use it, type 1 is a product and 2 a store, while status 1 follows and 0
		// unfollows. Any Status other than 1 fails, with the whole response as the message.
		JsonObject r = callAsBuyer("Supplier", "method", "updatecollection", "productType", "" + type,
				"relationObjectId", "" + id, "relationType", "1", "status", "" + status);
		assertEquals(r.toString(), 1, r.get("Status").getAsInt());
	}

	/** The list of tab 0 (products) or 1 (stores). */
	static ListView list(Act_MyAttations a, boolean stores) {
		for (int i = 0; i < a.viewPager.getChildCount(); i++) {
			// Each pager page holds its list under the id lv; the pages are searched rather than
			// indexed.
			ListView lv = (ListView) a.viewPager.getChildAt(i).findViewById(R.id.lv);
			android.widget.ListAdapter adapter = lv.getAdapter();
			if (adapter instanceof android.widget.HeaderViewListAdapter) {
				adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
			}
			// Comparing the name test with the flag picks the StoreListAdapter list when stores is
			// true and the other list when it is false.
			if (adapter.getClass().getSimpleName().equals("StoreListAdapter") == stores) {
				return lv;
			}
		}
		throw new AssertionError("no list");
	}

	@Test
	public void showsFollowedProductsPageByPageAndStoresUntilUnfollowed() throws Exception {
		Ui.login(MilanGangApp.getInstance(), Ui.BUYER, Ui.PASSWORD);
		synchronized (TestServer.state()) { // 16 more catalogue products, so that there are two pages
			for (int i = 0; i < 16; i++) {
				JsonObject p = TestServer.state().find("Products", "ProductId", 1).deepCopy();
				p.addProperty("ProductId", 100 + i);
				p.addProperty("ProductName", "T恤" + i);
				TestServer.state().array("Products").add(p);
			}
		}
		// The 9 seeded products plus 16 copies make 25 product follows: a page of 20 and a page of
		// 5. With the footer, that gives counts of 21 and then 26, and 25 once the empty third
		// page removes the footer.
		for (int id : new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9 }) {
			follow(1, id, 1);
		}
		for (int i = 0; i < 16; i++) {
			follow(1, 100 + i, 1);
		}
		// Two store follows, store 1 first.
		follow(2, 1, 1);
		follow(2, 2, 1);

		Act_MyAttations a = Robolectric.buildActivity(Act_MyAttations.class).setup().get();
		assertTrue(Ui.texts(a), Ui.texts(a).contains("我的关注 | 菜单 | 关注商品 | 关注微商"));
		ListView products = list(a, false);
		Ui.await(() -> products.getAdapter().getCount() == 21); // a page of 20 and the "load more" footer
		// The last product followed, id 115, heads the list, as the tap on row 0 confirms.
		assertTrue(Ui.texts(products), Ui.texts(products).startsWith("T恤15"));
		products.getAdapter().getView(19, null, products); // scrolled to the last row
		Ui.await(() -> products.getAdapter().getCount() == 26);
		products.getAdapter().getView(24, null, products);
		Ui.await(() -> products.getAdapter().getCount() == 25); // an empty page: no more, no footer
		products.performItemClick(products.getChildAt(0), 0, 0);
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(ProductDetailAct.class.getName(), detail.getComponent().getClassName());
		assertEquals(115, detail.getIntExtra("pid", 0));

		ListView stores = list(a, true);
		Ui.await(() -> stores.getAdapter().getCount() == 2);
		assertTrue(Ui.texts(stores), Ui.texts(stores).contains("老李服饰"));
		// Row 1 opens sid 1, the store followed first.
		stores.performItemClick(stores.getChildAt(1), 1, 1);
		assertEquals(1, shadowOf(a).getNextStartedActivity().getIntExtra("sid", 0));

		follow(2, 1, 0); // unfollowed on the store page
		// A new activity loads the follows again after the unfollow, leaving one store and no
		// trace of the unfollowed one's name.
		ListView again = list(Robolectric.buildActivity(Act_MyAttations.class).setup().get(), true);
		Ui.await(() -> again.getAdapter().getCount() == 1);
		assertTrue(!Ui.texts(again).contains("老李服饰"));
	}

	@Test
	public void nothingFollowedShowsTheEmptyNotes() throws Exception {
		// The seller follows nothing, so both tabs show their empty notes.
		Ui.login(MilanGangApp.getInstance(), Ui.SELLER, Ui.PASSWORD);
		Act_MyAttations a = Robolectric.buildActivity(Act_MyAttations.class).setup().get();
		Ui.await(() -> Ui.texts(a).contains("您尚未关注过任何商品。") && Ui.texts(a).contains("您尚未关注任何微商。"));
	}
}
