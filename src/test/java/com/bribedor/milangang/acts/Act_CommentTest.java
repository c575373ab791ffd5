/*
 * Checks the product comment screen against the test server. It covers the order of comments, the
 * page size, the page fetched when the list's last row is selected, a retry after a failed page,
 * and the empty note. The shared server state is edited only inside blocks synchronized on it,
 * because the server answers the app's requests from other threads. The @Before resets the static
 * user so the tests run logged out.
 */
package com.bribedor.milangang.acts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import com.bribedor.milangang.AppTestRunner;
import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.R;
import com.bribedor.milangang.Ui;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import apiserver.TestServer;

@RunWith(AppTestRunner.class)
public class Act_CommentTest {

	/** Logged out unless a test logs in (the user is a static the app keeps). */
	@Before
	public void loggedOut() {
		User.getInstanse().setNull();
	}

	/** J12: the product's comments, newest first, 20 a page, the next page from the last row (again after a failed page). */
	@Test
	public void commentsWithPaging() {
		// Adds 25 copies of product 1's first comment, titled by index and created on days 1 to 25
		// of one month. With the product's 2 own comments that makes 27: a first page of 20 and a
		// second of 7. Newest first puts copy 24 at the top.
		synchronized (TestServer.state()) {
			JsonArray comments = TestServer.state().array("Products").get(0).getAsJsonObject().getAsJsonArray("Comments");
			for (int i = 0; i < 25; i++) {
				JsonObject c = comments.get(0).getAsJsonObject().deepCopy();
				c.addProperty("Title", "评价" + i);
				c.addProperty("CreateTime", String.format("2015-07-%02d 10:00:00", i + 1));
				comments.add(c);
			}
		}
		ProductDetailAct detail = ProductDetailActTest.open(1);
		detail.findViewById(R.id.pd_commentbyuser).performClick();
		Intent i = shadowOf(detail).getNextStartedActivity();
		Act_Comment act = Robolectric.buildActivity(Act_Comment.class, i).setup().get();
		Ui.await(() -> act.comments.size() == 20);
		assertEquals("评价24", act.comments.get(0).getTitle());
		assertTrue(Ui.texts(act.listView), Ui.texts(act.listView).contains("示例商贸有限公司 | 评价24"));
		JsonObject product;
		synchronized (TestServer.state()) {
			// With the product removed, the next page request fails, so reaching row 19 yields the
			// server's gone-product toast instead of new rows.
			product = TestServer.state().array("Products").remove(0).getAsJsonObject();
		}
		act.listView.setSelection(19);
		Ui.await(() -> "商品已不存在或已下架".equals(Ui.lastToast()));
		synchronized (TestServer.state()) {
			TestServer.state().array("Products").add(product);
		}
		// The list goes back to the top before row 19 is selected again, so the retry comes from a
		// second arrival at the end. With the product restored, page two adds 7 rows and the
		// oldest comment ends at index 26.
		act.listView.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		act.listView.setSelection(19);
		Ui.await(() -> act.comments.size() == 27 && !act.loading);
		assertEquals("面料舒服，做工不错", act.comments.get(26).getTitle());
	}

	/** J12: a product nobody reviewed says so. */
	@Test
	public void noComments() {
		// Pid 2 has no comments on the server, so only the empty note appears.
		Act_Comment act = Robolectric.buildActivity(Act_Comment.class, new Intent().putExtra("pid", 2)).setup().get();
		Ui.await(() -> Ui.texts(act).contains("该商品暂无评价"));
	}
}
