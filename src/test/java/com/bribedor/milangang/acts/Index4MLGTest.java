/*
 * Starts Index4MLG and AboutAct directly. It checks that the enter button opens the login with
 * homein set, and that AboutAct shows its title and the text passed in msg.
 */
package com.bribedor.milangang.acts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import com.bribedor.milangang.AppTestRunner;
import com.bribedor.milangang.R;
import com.bribedor.milangang.Ui;

/** The two screens nothing in the code starts (reachable through the manifest): Index4MLG (J13) and AboutAct (J14). */
@RunWith(AppTestRunner.class)
public class Index4MLGTest {

	@Test
	public void goInOpensLogin() {
		Index4MLG index = Robolectric.buildActivity(Index4MLG.class).setup().get();
		index.findViewById(R.id.btn_goin).performClick();
		Intent login = shadowOf(index).getNextStartedActivity();
		assertEquals(LoginAct.class.getName(), login.getComponent().getClassName());
		// homein true tells the login screen to go on to the home tabs once it succeeds.
		assertTrue(login.getBooleanExtra("homein", false));
	}

	@Test
	public void aboutShowsItsText() {
		// The msg extra is the text AboutAct shows under its fixed title.
		AboutAct about = Robolectric.buildActivity(AboutAct.class, new Intent().putExtra("msg", "示例商城 1.0")).setup().get();
		assertTrue(Ui.texts(about), Ui.texts(about).contains("关于我们"));
		assertTrue(Ui.texts(about).contains("示例商城 1.0"));
	}
}
