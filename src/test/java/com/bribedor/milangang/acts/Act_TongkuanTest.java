/*
 * Checks the same-style path from a product's detail page into the Act_Tongkuan grid. Five copies
 * of Products[7], with new ids 200 to 204, are appended under the state lock before the detail
 * page opens, so product 1 has enough same-style items to show the entry. The intent started by
 * the entry is then fed to Act_Tongkuan, and its grid contents and cell taps are checked.
 */
package com.bribedor.milangang.acts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import com.bribedor.milangang.AppTestRunner;
import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.R;
import com.bribedor.milangang.Ui;
import com.google.gson.JsonObject;

import apiserver.TestServer;

@RunWith(AppTestRunner.class)
public class Act_TongkuanTest {

	/** Logged out unless a test logs in (the user is a static the app keeps). */
	@Before
	public void loggedOut() {
		User.getInstanse().setNull();
	}

	/** J13: more than four same-style items open the same-style grid; a cell opens its product. */
	@Test
	public void sameStyleItems() {
		synchronized (TestServer.state()) {
			for (int i = 0; i < 5; i++) {
				// deepCopy keeps each added item from sharing its JsonObject with the original
				// row, so changing the id and name alters only the copy.
				JsonObject p = TestServer.state().array("Products").get(7).getAsJsonObject().deepCopy();
				p.addProperty("ProductId", 200 + i);
				p.addProperty("ProductName", "同款T恤" + i);
				TestServer.state().array("Products").add(p);
			}
		}
		ProductDetailAct detail = ProductDetailActTest.open(1);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.tk_right).getVisibility());
		detail.findViewById(R.id.pd_tongkuan).performClick();
		Intent i = shadowOf(detail).getNextStartedActivity();
		// Six is the five copies plus one item already in the data, which the grid text shows
		// first, before 同款T恤0.
		assertEquals(6, i.getIntExtra("size", 0));

		Act_Tongkuan act = Robolectric.buildActivity(Act_Tongkuan.class, i).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(6, act.gridView.getAdapter().getCount());
		assertTrue(Ui.texts(act.gridView), Ui.texts(act.gridView).contains("印花短袖T恤 | ￥38.00 | 同款T恤0"));
		act.gridView.performItemClick(act.gridView.getChildAt(1), 1, 0);
		// Grid position 1 is the first copy, so the started intent carries pid 200.
		assertEquals(200, shadowOf(act).getNextStartedActivity().getIntExtra("pid", 0));
	}
}
