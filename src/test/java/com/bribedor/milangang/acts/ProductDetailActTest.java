/*
 * Tests ProductDetailAct against the test server: showing a product, the size sheet and its tier
 * prices, the cart, buying now, samples, favourites, sharing and the cart link. open starts the
 * activity with a "pid" extra and an empty "fcode", then waits for the product to load. choose
 * opens the size sheet from one of the bottom buttons and types counts into its first rows, and
 * next drains the main looper and takes the next started intent. Tests read TestServer's state
 * under its lock because requests are served on another thread; cartLine finds user 1's cart line
 * by product and size.
 */
package com.bribedor.milangang.acts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.bribedor.milangang.AppTestRunner;
import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.Models.ShareModel;
import com.bribedor.milangang.R;
import com.bribedor.milangang.Ui;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import apiserver.TestServer;

@RunWith(AppTestRunner.class)
public class ProductDetailActTest {

	/** Logged out unless a test logs in (the user is a static the app keeps). */
	@Before
	public void loggedOut() {
		// Without this, a login left by an earlier test would make the product open as seen by a
		// logged-in buyer.
		User.getInstanse().setNull();
	}

	static ProductDetailAct open(int pid) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ProductDetailAct.class);
		i.putExtra("pid", pid);
		// "fcode" is always sent empty in these tests.
		i.putExtra("fcode", "");
		ProductDetailAct act = Robolectric.buildActivity(ProductDetailAct.class, i).setup().get();
		// The product loads asynchronously, and the views and fields the tests read are only
		// filled after it is set.
		Ui.await(() -> act.product != null);
		return act;
	}

	private static String text(ProductDetailAct act, int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	/** Opens the size sheet with that button and types the counts of the first sizes. */
	private static void choose(ProductDetailAct act, int button, int... counts) {
		act.findViewById(button).performClick();
		// Half a second of main-looper time runs the sheet's delayed opening work before its rows
		// are touched; rows past counts.length keep whatever they already hold.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		for (int i = 0; i < counts.length; i++) {
			((EditText) act.sizeListView.getChildAt(i).findViewById(R.id.lichi__tv_count)).setText("" + counts[i]);
		}
	}

	private static Intent next(ProductDetailAct act) {
		// Idling runs the work posted by the click, so the start has happened before the queue is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(act).getNextStartedActivity();
	}

	private static JsonObject cartLine(int productId, int sizeId) {
		for (JsonElement c : TestServer.state().array("Carts")) {
			// Only carts of user id 1 are searched; the buyer's uid is "1", as in the collection
			// call below.
			if (c.getAsJsonObject().get("UserID").getAsInt() == 1) {
				for (JsonElement l : c.getAsJsonObject().getAsJsonArray("Lines")) {
					JsonObject line = l.getAsJsonObject();
					if (line.get("ProductId").getAsInt() == productId && line.get("SizeId").getAsInt() == sizeId) {
						return line;
					}
				}
			}
		}
		// A null result means no line exists for that product and size, which the stock test
		// relies on.
		return null;
	}

	/** J4: pictures, price steps, store, comment count, sizes, same-style cells and the store link. */
	@Test
	public void showsTheProduct() {
		ProductDetailAct act = open(1);
		String shown = Ui.texts(act);
		assertTrue(shown, shown.contains("纯棉短袖T恤"));
		// Each price step is shown as a price and then the least count it applies from: 35.00 from
		// 1, 32.00 from 30 and 30.00 from 100.
		assertTrue(shown, shown.contains("￥35.00 | 1 件 | ￥32.00 | 30 件 | ￥30.00 | 100 件"));
		assertTrue(shown, shown.contains("老李服饰"));
		// The picture counter starts at 1 of 3, and the pager holds the same three pictures.
		assertEquals("1", text(act, R.id.pd_img_tv_cur));
		assertEquals("/3", text(act, R.id.pd_img_tv_total));
		assertEquals("(2)", text(act, R.id.tv_commentcount));
		assertEquals(3, act.viewPager.getAdapter().getCount());
		assertEquals("印花短袖T恤", ((TextView) act.tk1Layout.findViewById(R.id.item_tk_tvname)).getText().toString());
		// Only one same-style product exists, so the second cell stays hidden.
		assertTrue(act.tk2Layout.getVisibility() != View.VISIBLE);

		// The sheet is opened with no counts typed, just to list the sizes S and L.
		choose(act, R.id.pd_choosesize);
		assertTrue(Ui.texts(act.sizeListView), Ui.texts(act.sizeListView).contains("S") && Ui.texts(act.sizeListView).contains("L"));

		// The store link passes the store id as "sid", 1 for this product.
		act.findViewById(R.id.pd_btn_gotodpreally).performClick();
		Intent store = next(act);
		assertEquals(WebAct_WeiStore.class.getName(), store.getComponent().getClassName());
		assertEquals(1, store.getIntExtra("sid", 0));

		act.tk1Layout.performClick();
		Intent same = next(act);
		assertEquals(ProductDetailAct.class.getName(), same.getComponent().getClassName());
		assertEquals(8, same.getIntExtra("pid", 0));
	}

	/** J5: the sheet reprices by tier as counts are typed; the cart gets the counts at the tier price. */
	@Test
	public void addToCartAtTheTierPrice() throws Exception {
		Ui.login(RuntimeEnvironment.getApplication(), Ui.BUYER, Ui.PASSWORD);
		ProductDetailAct act = open(1);
		// The buyer's cart count of 4 comes from the server, so waiting for it keeps the later
		// toast's count from racing that load.
		Ui.await(() -> "4".equals(text(act, R.id.tv_carcount)));
		// 5 + 3 = 8 items stays under the 30 tier, so the unit price stays 35.00.
		choose(act, R.id.pd_btn_jiarujinhuodan, 5, 3);
		assertEquals("￥ 35.00", text(act, R.id.tv_danjia));
		// Typing 20 and 15 over the old counts gives 35 items, reaching the 30 tier, so each costs
		// 32.00 and the total is 35 × 32 = 1120.00.
		choose(act, R.id.pd_btn_jiarujinhuodan, 20, 15);
		assertEquals("35", text(act, R.id.tv_jianshu));
		assertEquals("￥ 32.00", text(act, R.id.tv_danjia));
		assertEquals("￥ 1120.00", text(act, R.id.tv_totalprice));
		act.findViewById(R.id.last_pd_btn_addtocar).performClick();
		Ui.await(() -> Ui.lastToast() != null && Ui.lastToast().contains("添加成功"));
		// The count stays at 4 kinds because product 1 was already in the cart.
		assertTrue(Ui.lastToast(), Ui.lastToast().contains("现在进货单中有  4 种商品"));
		synchronized (TestServer.state()) {
			// The typed 20 and 15 end up as 30 and 20, so the server adds to lines that already
			// held 10 and 5, and the line keeps the tier price 32.
			assertEquals(30, cartLine(1, 1).get("Quantity").getAsInt());
			assertEquals(20, cartLine(1, 2).get("Quantity").getAsInt());
			assertEquals(32.0, cartLine(1, 1).get("Price").getAsDouble(), 0.001);
		}
	}

	/** J6: buy now checks the minimum amount, then makes a batch and goes on to the order confirmation. */
	@Test
	public void buyNowGoesOnToOrderSure() throws Exception {
		Ui.login(RuntimeEnvironment.getApplication(), Ui.BUYER, Ui.PASSWORD);
		ProductDetailAct act = open(1);
		// Three items is under the minimum batch of 5, and a sheet opened by buy now hides the
		// add-to-cart bar.
		choose(act, R.id.pd_btn_lijigoumai, 3);
		assertEquals(View.GONE, act.lastAddCartLayout.getVisibility());
		act.findViewById(R.id.last_pd_btn_lijigoumai).performClick();
		assertEquals("该商品最小起批量：5", Ui.lastToast());

		// 4 + 2 = 6 meets the minimum; the batch is made on the server asynchronously, hence the
		// wait for the start.
		choose(act, R.id.pd_btn_lijigoumai, 4, 2);
		act.findViewById(R.id.last_pd_btn_lijigoumai).performClick();
		Ui.await(() -> shadowOf(act).peekNextStartedActivity() != null);
		Intent sure = shadowOf(act).getNextStartedActivity();
		assertEquals(OrderSureAct.class.getName(), sure.getComponent().getClassName());
		String batch = sure.getStringExtra("batch");
		synchronized (TestServer.state()) {
			// The intent's batch code must match the server's first batch, whose two lines are
			// priced at 35.00 because 6 is under the 30 tier.
			JsonObject b = TestServer.state().array("Batches").get(0).getAsJsonObject();
			assertEquals(batch, b.get("BatchCode").getAsString());
			assertEquals(2, b.getAsJsonArray("Lines").size());
			assertEquals(35.0, b.getAsJsonArray("Lines").get(0).getAsJsonObject().get("Price").getAsDouble(), 0.001);
		}
	}

	/** J5/J6 rules: nothing chosen (a cleared count counts 0); more than the stock (the app's check on buy now, the server's on the cart). */
	@Test
	public void refusesNoSizeAndMoreThanTheStock() throws Exception {
		Ui.login(RuntimeEnvironment.getApplication(), Ui.BUYER, Ui.PASSWORD);
		// Product 5 has little stock, so both stock checks can be reached with small counts.
		ProductDetailAct act = open(5);
		// With no counts typed, adding to the cart is refused with a message.
		choose(act, R.id.pd_btn_jiarujinhuodan);
		act.findViewById(R.id.last_pd_btn_addtocar).performClick();
		assertEquals("你尚未选择任何数量的商品哟", Ui.lastToast());
		choose(act, R.id.pd_btn_jiarujinhuodan, 2);
		((EditText) act.sizeListView.getChildAt(0).findViewById(R.id.lichi__tv_count)).setText("");
		assertEquals("0", text(act, R.id.tv_jianshu));

		// Buy now checks the stock in the app, so 2 + 2 is refused before any request is sent.
		choose(act, R.id.pd_btn_lijigoumai, 2, 2);
		act.findViewById(R.id.last_pd_btn_lijigoumai).performClick();
		assertEquals("你选择的商品数量超过了最大库存", Ui.lastToast());

		// The cart path leaves the check to the server, which keeps size 10 at 2 and refuses size
		// 11, reporting both in one toast.
		choose(act, R.id.pd_btn_jiarujinhuodan, 2, 2);
		act.findViewById(R.id.last_pd_btn_addtocar).performClick();
		Ui.await(() -> Ui.lastToast().contains("库存不足"));
		assertTrue(Ui.lastToast(), Ui.lastToast().contains("添加成功") && Ui.lastToast().contains("轻便跑步鞋(42)库存不足，进货单中最多还可加入1双"));
		synchronized (TestServer.state()) {
			assertEquals(2, cartLine(5, 10).get("Quantity").getAsInt());
			// No line for size 11 was made after the refusal.
			assertEquals(null, cartLine(5, 11));
		}
	}

	/** J7: a sample goes on to the order confirmation by product; a product without samples says so. */
	@Test
	public void orderASample() throws Exception {
		Ui.login(RuntimeEnvironment.getApplication(), Ui.BUYER, Ui.PASSWORD);
		ProductDetailAct act = open(1);
		act.findViewById(R.id.pd_btn_nayang).performClick();
		// The sample sheet shows the sample price for product 1, 40.00.
		assertEquals("￥40.00", text(act, R.id.tv_yangpin_totalprice));
		act.findViewById(R.id.last_pd_btn_nayang).performClick();
		Intent sure = next(act);
		assertEquals(OrderSureAct.class.getName(), sure.getComponent().getClassName());
		// A sample order passes "productId" rather than a batch code.
		assertEquals(1, sure.getIntExtra("productId", 0));

		// Product 2 has no samples: its button says so, and clicking it only shows a toast.
		ProductDetailAct noSample = open(2);
		assertEquals("无样品", text(noSample, R.id.pd_btn_nayang));
		noSample.findViewById(R.id.pd_btn_nayang).performClick();
		assertEquals("商品不支持拿样。如需要，请联系商家。", Ui.lastToast());
	}

	/** J8: favourite and unfavourite through the account area's collections. */
	@Test
	public void favouriteAndUnfavourite() throws Exception {
		Ui.login(RuntimeEnvironment.getApplication(), Ui.BUYER, Ui.PASSWORD);
		ProductDetailAct act = open(3);
		assertEquals("喜欢", text(act, R.id.pd_btn_collect));
		// The button toggles through the server, and collected is set only once the reply arrives.
		act.findViewById(R.id.pd_btn_collect).performClick();
		Ui.await(() -> act.collected);
		assertEquals("已喜欢", text(act, R.id.pd_btn_collect));
		// The server's collection list for the buyer must include product 3's name, and a fresh
		// open must read the collected state back.
		assertTrue(TestServer.call("Supplier", "method", "MyCollection", "collectionType", "1", "uid", "1",
				"username", Ui.BUYER, "password", com.bribedor.milangang.json.ApiRequests.encodeToHex(Ui.PASSWORD))
				.toString().contains("帆布休闲鞋"));
		assertTrue(open(3).collected);

		// A second click removes the favourite, which a fresh open must also see.
		act.findViewById(R.id.pd_btn_collect).performClick();
		Ui.await(() -> !act.collected);
		assertEquals("喜欢", text(act, R.id.pd_btn_collect));
		assertFalse(open(3).collected);
	}

	/** J9 and J10: share goes on to TestAct with the product's share text; the cart button to the cart. */
	@Test
	public void shareAndGoToTheCart() throws Exception {
		Ui.login(RuntimeEnvironment.getApplication(), Ui.BUYER, Ui.PASSWORD);
		ProductDetailAct act = open(1);
		act.findViewById(R.id.pd_btn_share).performClick();
		Intent share = next(act);
		assertEquals(TestAct.class.getName(), share.getComponent().getClassName());
		// The share text travels as a serialized ShareModel under "sm", titled with the product
		// name.
		ShareModel sm = (ShareModel) share.getSerializableExtra("sm");
		assertNotNull(sm);
		assertEquals("纯棉短袖T恤", sm.getTitle());
		// Building the share screen from that very intent checks that it renders some text.
		TestAct shareScreen = Robolectric.buildActivity(TestAct.class, share).setup().get();
		assertTrue(Ui.texts(shareScreen), Ui.texts(shareScreen).length() > 0);

		// The cart button opens BuyCarAct.
		act.findViewById(R.id.btn_gotocar).performClick();
		assertEquals(BuyCarAct.class.getName(), next(act).getComponent().getClassName());
	}
}
