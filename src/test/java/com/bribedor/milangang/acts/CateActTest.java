/*
 * Walks the category tab of the home activity group, from the level-one list through level two to
 * the product search for the chosen category. It also checks that the search bar opens the search
 * with no category. The tab's screens are reached through the LocalActivityManager. Their parents
 * are set by hand so that starts made from the nested screens are recorded.
 */
package com.bribedor.milangang.acts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import com.bribedor.milangang.AppTestRunner;
import com.bribedor.milangang.R;
import com.bribedor.milangang.Ui;

@RunWith(AppTestRunner.class)
public class CateActTest {

	/** J1: the cate tab → level 1 → level 2 → the category's products; the search bar opens the search. */
	@Test
	public void browseCategoriesDownToTheProductList() {
		ActivityGroup_Home home = Robolectric.buildActivity(ActivityGroup_Home.class).setup().get();
		home.findViewById(R.id.ag_home_radioitem_cate).performClick();
		// The current child of the home group is the category screen. It hosts its own slide
		// screen under the id "cate".
		CateAct cate = (CateAct) home.getLocalActivityManager().getCurrentActivity();
		CateSlideAct slide = (CateSlideAct) cate.getLocalActivityManager().getActivity("cate");
		// Robolectric's getParent() ignores the parent LocalActivityManager gave (isChild() is true): set it as Android does
		shadowOf(cate).setParent(home);
		shadowOf(slide).setParent(cate);
		// The level-one adapter fills from the server, so the test waits until all three
		// categories are in.
		Ui.await(() -> slide.cate1Adapter.getCount() == 3);
		assertTrue(Ui.texts(slide.cate1List), Ui.texts(slide.cate1List).contains("鞋靴"));

		ListView level1 = slide.cate1List;
		// Position 1 is the shoe category. The click loads its level-two list.
		level1.performItemClick(level1.getChildAt(1), 1, 0);
		// Runs the work posted to the main looper so the level-two list is filled before it is
		// read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// Ui.texts joins the list's texts with " | ": two level-two entries.
		assertEquals("休闲鞋 | 运动鞋", Ui.texts(slide.cate2List));

		slide.cate2List.performItemClick(slide.cate2List.getChildAt(0), 0, 0);
		Intent search = shadowOf(slide).getNextStartedActivity();
		assertEquals(SearchActGroup.class.getName(), search.getComponent().getClassName());
		// The first level-two entry is category 21. It is passed on as cate_type.
		assertEquals(21, search.getIntExtra("cate_type", -1));

		cate.searchLayout.performClick();
		Intent bar = shadowOf(cate).getNextStartedActivity();
		assertEquals(SearchActGroup.class.getName(), bar.getComponent().getClassName());
		// The search bar passes no category: -1, the default asked for, comes back.
		assertEquals(-1, bar.getIntExtra("cate_type", -1));

		SearchActGroup list = Robolectric.buildActivity(SearchActGroup.class, search).setup().get();
		// The search screen is built from the category-21 intent. It loads that category's two
		// products.
		Ui.await(() -> list.productAdapter.products.size() == 2);
		String shown = Ui.texts(list.productList);
		assertTrue(shown, shown.contains("帆布休闲鞋（黑）") && shown.contains("帆布休闲鞋"));
	}
}
