/*
 * Tests logging in: through the form after the mine tab asks for it, automatically from a stored
 * password, and with a wrong password typed or stored. Each test starts with the in-memory user
 * cleared. Results and started screens are read from Robolectric's shadows, and server answers are
 * polled with Ui.await.
 */
package com.bribedor.milangang.acts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.bribedor.milangang.AppTestRunner;
import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.R;
import com.bribedor.milangang.Ui;
import com.bribedor.milangang.storage.PrefsUtil;

/** J1: log in from the mine tab, the stored auto-login, a refused password. */
@RunWith(AppTestRunner.class)
public class LoginActTest {

	@Before
	public void loggedOut() {
		// Clears only the in-memory user, so every test starts logged out.
		User.getInstanse().setNull();
	}

	/**
	 * Builds the login screen from the given intent, fills both fields and presses login. It
	 * returns at once, since the answer comes later: callers wait on finishing or on a toast.
	 */
	static LoginAct typeAndLogin(Intent intent, String name, String password) {
		LoginAct login = Robolectric.buildActivity(LoginAct.class, intent).setup().get();
		((EditText) login.findViewById(R.id.login_et_username)).setText(name);
		((EditText) login.findViewById(R.id.login_et_password)).setText(password);
		login.findViewById(R.id.login_btn_login).performClick();
		return login;
	}

	@Test
	public void mineTabAsksForLoginAndOpensTheMineTabAfterIt() {
		ActivityGroup_Home home = Robolectric.buildActivity(ActivityGroup_Home.class).setup().get();
		home.findViewById(R.id.ag_home_radioitem_mine).performClick();
		// While logged out, the mine tab opens the login screen instead of switching tab.
		Intent toLogin = shadowOf(home).getNextStartedActivity();
		assertEquals(LoginAct.class.getName(), toLogin.getComponent().getClassName());

		LoginAct login = typeAndLogin(toLogin, Ui.BUYER, Ui.PASSWORD);
		// The screen finishes only after the server accepts the login.
		Ui.await(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals(1, User.getInstanse().getUserID());
		// A successful login stores the username under username1 for later automatic logins.
		assertEquals(Ui.BUYER, PrefsUtil.getString(login, "username1"));

		// The login's OK result is handed to the home group by hand. The group then switches to
		// the mine tab.
		shadowOf(home).receiveResult(toLogin, Activity.RESULT_OK, null);
		Activity tab = home.getLocalActivityManager().getCurrentActivity();
		// The failure message names the activity found, if it is not PersonAct.
		assertTrue(String.valueOf(tab), tab instanceof PersonAct);
		assertTrue(Ui.texts(tab), Ui.texts(tab).contains("买家小王"));
	}

	@Test
	public void storedPasswordLogsInByItself() {
		// A stored username and password make the login screen try them as soon as it opens.
		PrefsUtil.putString(RuntimeEnvironment.getApplication(), "username1", Ui.SELLER);
		PrefsUtil.putString(RuntimeEnvironment.getApplication(), "password1", Ui.PASSWORD);
		// opened from the guide (YinDaoActivity.openLogin): it goes on to the home tabs
		LoginAct login = Robolectric.buildActivity(LoginAct.class, new Intent().putExtra("homein", true)).setup().get();
		// While the stored login is tried, the loading layout with imgloading is shown instead of
		// the form.
		assertTrue(login.findViewById(R.id.imgloading) != null);
		Ui.await(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		// The stored name is the seller's, so user id 2 is logged in.
		assertEquals(2, User.getInstanse().getUserID());
		// Because homein was set, success also starts the home activity group.
		assertEquals(ActivityGroup_Home.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void wrongPasswordIsRefused() {
		LoginAct login = typeAndLogin(new Intent(), Ui.BUYER, "654321");
		// The refusal arrives as a toast, so the test polls until one exists before it compares
		// the text.
		Ui.await(() -> Ui.lastToast() != null);
		assertEquals("用户名或密码错误", Ui.lastToast());
		assertFalse(login.isFinishing());
		// A refused login leaves the user id at 0.
		assertEquals(0, User.getInstanse().getUserID());

		// a stored password that no longer works: back to the form, with the saved name filled in
		PrefsUtil.putString(login, "username1", Ui.BUYER);
		PrefsUtil.putString(login, "password1", "654321");
		// No homein this time. The stored, wrong password is tried automatically.
		LoginAct auto = Robolectric.buildActivity(LoginAct.class).setup().get();
		// The form's fields exist only after the loading layout is replaced, so their presence
		// marks the failed automatic login.
		Ui.await(() -> auto.findViewById(R.id.login_et_username) != null);
		assertEquals("自动登录失败，请尝试手动登录", ShadowToast.getTextOfLatestToast());
		// The saved username is written into the form after the failed try.
		assertEquals(Ui.BUYER, ((EditText) auto.findViewById(R.id.login_et_username)).getText().toString());
		assertFalse(auto.isFinishing());
	}
}
