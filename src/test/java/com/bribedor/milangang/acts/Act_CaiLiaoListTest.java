/*
 * Drives the materials-and-parts screen under Robolectric and checks what each tab's grid shows.
 * The screen is reached either from a product detail page's materials link or directly with a pid
 * extra. A @Before resets the app's shared user so that each test starts logged out. After every
 * tab switch the main looper is idled, so the grid's cells exist before their texts are read.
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

@RunWith(AppTestRunner.class)
public class Act_CaiLiaoListTest {

	/** Logged out unless a test logs in (the user is a static the app keeps). */
	@Before
	public void loggedOut() {
		// The user singleton outlives any activity, so without this reset a login from an earlier
		// test would carry over.
		User.getInstanse().setNull();
	}

	/** J14: the materials and parts tabs of a product; a cell opens the part's product. */
	@Test
	public void materialsAndPartsTabs() {
		ProductDetailAct detail = ProductDetailActTest.open(1);
		detail.findViewById(R.id.pd_cailiaolist).performClick();
		Intent i = shadowOf(detail).getNextStartedActivity();
		Act_CaiLiaoList act = Robolectric.buildActivity(Act_CaiLiaoList.class, i).setup().get();
		// The materials model comes from the test server off the main thread, so the test waits
		// for it and then idles the looper to let the grid draw its cells.
		Ui.await(() -> act.materialModel != null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("精梳棉面料", Ui.texts(act.gridView));
		act.findViewById(R.id.btn_sixin).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("树脂纽扣", Ui.texts(act.gridView));
		// Tapping the first parts cell must start the detail of that part's own product, and the
		// intent must carry pid 7.
		act.gridView.performItemClick(act.gridView.getChildAt(0), 0, 0);
		assertEquals(7, shadowOf(act).getNextStartedActivity().getIntExtra("pid", 0));
	}

	/** J14: a product without materials or parts says so on each tab. */
	@Test
	public void noMaterials() {
		// Pid 2 has neither list on the server, so the first tab shows the no-materials note and,
		// after the tab click, the second shows the no-parts note.
		Act_CaiLiaoList act = Robolectric.buildActivity(Act_CaiLiaoList.class, new Intent().putExtra("pid", 2)).setup().get();
		Ui.await(() -> Ui.texts(act).contains("该商品没有材料清单"));
		act.findViewById(R.id.btn_sixin).performClick();
		assertTrue(Ui.texts(act), Ui.texts(act).contains("该商品没有配件清单"));
	}
}
