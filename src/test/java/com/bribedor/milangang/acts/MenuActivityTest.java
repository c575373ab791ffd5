/*
 * Opens the quick menu from a title-bar web screen. It checks that the category item opens the
 * home group at index 1, and that the order item needs a login before opening index 2. The home
 * group built from that last intent starts on the order tab with its radio bar matching. The back
 * item closes the menu.
 */
package com.bribedor.milangang.acts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import com.bribedor.milangang.AppTestRunner;
import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.R;
import com.bribedor.milangang.Ui;

/** The quick menu (J9) from a title bar's menu button: home tabs, orders only after login. */
@RunWith(AppTestRunner.class)
public class MenuActivityTest {

	@Test
	public void menuOpensTheHomeTabsAndOrdersAfterLogin() throws Exception {
		// Starts logged out, so the order item has to ask for a login.
		User.getInstanse().setNull();
		WebAct_TitleBack web = Robolectric.buildActivity(WebAct_TitleBack.class,
				new Intent().putExtra("url1", "http://m.shop.example/contactapp.html")).setup().get();
		web.findViewById(R.id.btn_menu).performClick();
		// The menu is built from the intent the web screen's menu button recorded.
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, shadowOf(web).getNextStartedActivity()).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the menu's animation ends: buttons show
		assertEquals(View.VISIBLE, menu.findViewById(R.id.cate).getVisibility());

		menu.findViewById(R.id.cate).performClick();
		Intent cate = shadowOf(menu).getNextStartedActivity();
		assertEquals(ActivityGroup_Home.class.getName(), cate.getComponent().getClassName());
		// Index 1 of the home group is the category tab.
		assertEquals(1, cate.getIntExtra("index", -1));

		menu.findViewById(R.id.order).performClick();
		// While logged out, the order item starts the login screen for a result instead of the
		// order tab.
		ShadowActivity.IntentForResult login = shadowOf(menu).getNextStartedActivityForResult();
		assertEquals(LoginAct.class.getName(), login.intent.getComponent().getClassName());
		// The login is done through Ui, and the OK result is then given to the menu by hand, so
		// the menu goes on to the orders.
		Ui.login(menu, Ui.BUYER, Ui.PASSWORD);
		shadowOf(menu).receiveResult(login.intent, Activity.RESULT_OK, null);
		Intent orders = shadowOf(menu).getNextStartedActivity();
		// Index 2 is the order tab.
		assertEquals(2, orders.getIntExtra("index", -1));
		// no home group yet (the page came from a notification): it starts on the order tab, radio bar too
		ActivityGroup_Home home = Robolectric.buildActivity(ActivityGroup_Home.class, orders).setup().get();
		// Index 2 shows BuyCarAct, the cart, and the radio bar marks the order item as checked.
		assertTrue(home.getLocalActivityManager().getCurrentActivity() instanceof BuyCarAct);
		assertEquals(R.id.ag_home_radioitem_order, ((RadioGroup) home.findViewById(R.id.ag_home_radiogroup)).getCheckedRadioButtonId());

		menu.findViewById(R.id.menu_back).performClick();
		assertTrue(menu.isFinishing());
	}
}
