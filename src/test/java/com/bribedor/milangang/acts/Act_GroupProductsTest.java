/*
 * Checks the store-group product grid, started the way a store web page's bridge starts it. open()
 * builds the store activity, feeds its JS bridge a gotoGroupProductAct message, and builds the
 * grid from the intent that call starts. The tests compare the order of product ids under each
 * sort tab, follow paging driven by reaching the grid's end, and check a group the server does not
 * know. Every load is awaited through the activity's loading flag before the adapter is read.
 */
package com.bribedor.milangang.acts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import com.bribedor.milangang.AppTestRunner;
import com.bribedor.milangang.Models.Product4Group;
import com.bribedor.milangang.R;
import com.bribedor.milangang.Ui;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import apiserver.TestServer;

@RunWith(AppTestRunner.class)
public class Act_GroupProductsTest {

	/** As the store page's web bridge starts it (gotoGroupProductAct). */
	private static Act_GroupProducts open(int gid, String name) {
		WebAct_WeiStore store = Robolectric.buildActivity(WebAct_WeiStore.class, new Intent().putExtra("sid", 1)).setup().get();
		// The message is the JSON a page posts: a method name plus params gid and gname. The name
		// is pasted between quotes unescaped, so it must not contain a double quote.
		store.new JsInteration(store).callAndroid("{\"method\":\"gotoGroupProductAct\",\"params\":{\"gid\":" + gid
				+ ",\"gname\":\"" + name + "\"}}");
		Intent i = shadowOf(store).getNextStartedActivity();
		return Robolectric.buildActivity(Act_GroupProducts.class, i).setup().get();
	}

	private static String ids(Act_GroupProducts act) {
		List<String> ids = new ArrayList<String>();
		// Joins the adapter's product ids in shown order, for example "8,1,2", so that a sort is
		// checked as a single string.
		for (Product4Group.PItem p : act.adapter.datas) {
			ids.add("" + p.getProductId());
		}
		return String.join(",", ids);
	}

	private static void tab(Act_GroupProducts act, int id) {
		act.findViewById(id).performClick();
		// Each sort tab reloads from the server, so the order is read only after loading ends.
		Ui.await(() -> !act.loading);
	}

	/** J15: a store group's products (as the store page's group link starts it), each sort tab; a cell → detail. */
	@Test
	public void groupProductsWithSortTabs() {
		Act_GroupProducts act = open(1, "夏季新品");
		Ui.await(() -> !act.loading);
		assertEquals("8,1,2", ids(act));
		tab(act, R.id.btn_sort2);
		assertEquals("1,8,2", ids(act));
		tab(act, R.id.btn_sort3);
		assertEquals("1,2,8", ids(act));
		act.gridView.performItemClick(act.gridView.getChildAt(2), 2, 0);
		assertEquals(8, shadowOf(act).getNextStartedActivity().getIntExtra("pid", 0));
	}

	/** J15: a group of 28 shows 20; the grid's end brings the rest, and once paging has ended it asks no more. */
	@Test
	public void groupPagesAtTheGridsEnd() {
		synchronized (TestServer.state()) {
			JsonArray ids = new JsonArray();
			for (int i = 0; i < 28; i++) {
				// 28 copies of product 1 take fresh ids from the server's id counter and make up
				// group 2 alone. At 20 a page, that is a full page and a page of 8.
				JsonObject p = TestServer.state().find("Products", "ProductId", 1).deepCopy();
				p.addProperty("ProductId", TestServer.state().nextId("Products", "ProductId"));
				TestServer.state().array("Products").add(p);
				ids.add(p.get("ProductId"));
			}
			JsonObject g = new JsonObject();
			g.addProperty("GroupId", 2);
			g.addProperty("Groupname", "秋季新品");
			g.addProperty("SupplierId", 1);
			g.add("Products", ids);
			TestServer.state().array("ProductGroups").add(g);
		}
		Act_GroupProducts act = open(2, "秋季新品");
		Ui.await(() -> !act.loading);
		assertEquals(20, act.adapter.datas.size());
		// pageIndex is already 2 after the first load, so it names the next page to fetch.
		assertEquals(2, act.pageIndex);
		act.gridView.setSelection(19);
		Ui.await(() -> act.adapter.datas.size() == 28);
		// the app ends paging on an empty page: the next end of the grid fetches page 3, which is empty
		act.gridView.setSelection(27);
		Ui.await(() -> !act.hasMore && !act.loading);
		assertEquals(28, act.adapter.datas.size());
		act.gridView.setSelection(0);
		Ui.await(() -> act.gridView.getFirstVisiblePosition() == 0);
		// Once paging has ended, returning to the grid's end must not fetch again: loading stays
		// false and pageIndex stays 4, one past the empty page 3.
		act.gridView.setSelection(27);
		Ui.await(() -> act.gridView.getLastVisiblePosition() == 27);
		assertFalse(act.loading);
		assertEquals(4, act.pageIndex);
	}

	/** J15: a group that is gone shows no products and the server's reason. */
	@Test
	public void aGroupThatIsGone() {
		// Group 99 is absent on the server. The server's reason is toasted and the grid shows its
		// empty note.
		Act_GroupProducts act = open(99, "旧分组");
		Ui.await(() -> Ui.texts(act).contains("暂无商品信息。"));
		assertEquals("分组不存在，可能已被取消", Ui.lastToast());
	}
}
