/*
 * Drives the registration screen through its three pager pages against the in-process test server,
 * and reads each SMS code from the server's state. The first test reaches the screen from the
 * login screen's register button and rebuilds it from the started-for-result intent, so the login
 * screen can take the result back at the end. The other test opens the screen directly. reg and
 * pager are shared fields: open or the first test sets them, and askCode and enterCode act on
 * whatever screen they hold. Every test starts logged out.
 */
package com.bribedor.milangang.acts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.EditText;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import com.bribedor.milangang.AppTestRunner;
import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.R;
import com.bribedor.milangang.Ui;
import com.bribedor.milangang.storage.PrefsUtil;
import com.google.gson.JsonElement;

import apiserver.TestServer;

/** J2: register in three steps (phone and SMS code, code, password) and stay logged in. */
@RunWith(AppTestRunner.class)
public class RegistViewPageFragmentActTest {

	static final String PHONE = "13700000007";

	/** The last code the server "sent" by SMS to that phone (it prints it; the test reads its state). */
	static String smsCode(String phone) {
		// Holds the state object's monitor, the same lock the tests take for every read or write
		// of TestServer state.
		synchronized (TestServer.state()) {
			String code = null;
			for (Map.Entry<String, JsonElement> e : TestServer.state().object("SmsCodes").entrySet()) {
				// Keys end in a pipe followed by the phone. The loop does not stop at a match, so
				// the last match in iteration order wins, and null comes back when no key matches.
				if (e.getKey().endsWith("|" + phone)) {
					code = e.getValue().getAsString();
				}
			}
			return code;
		}
	}

	/**
	 * Casts the view to EditText and sets its text, so the id must belong to a text field on that
	 * screen.
	 */
	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	@Before
	public void loggedOut() {
		// Clears the User singleton so no login is left over from an earlier test.
		User.getInstanse().setNull();
	}

	RegistViewPageFragmentAct reg;
	ViewPager pager;

	void open() {
		// setup takes the activity through create, start and resume before the views are looked
		// up.
		reg = Robolectric.buildActivity(RegistViewPageFragmentAct.class).setup().get();
		pager = (ViewPager) reg.findViewById(R.id.regist_viewpager);
	}

	void askCode(String phone) {
		type(reg, R.id.regist_et_phone, phone);
		((CheckBox) reg.findViewById(R.id.regist_cb_agree)).setChecked(true);
		// Checks that typing a phone and ticking the agree box has enabled the get-code button,
		// then clicks it.
		assertTrue(reg.findViewById(R.id.regist_btn_getma).isEnabled());
		reg.findViewById(R.id.regist_btn_getma).performClick();
	}

	void enterCode(String code) {
		type(reg, R.id.regist_et_code, code);
		reg.findViewById(R.id.regist_btn_submitma).performClick();
	}

	@Test
	public void registersInThreeStepsAndIsLoggedIn() {
		LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
		login.findViewById(R.id.btn_regist).performClick();
		ShadowActivity.IntentForResult toRegist = shadowOf(login).getNextStartedActivityForResult();
		// Request code 100 is what the login screen passes. The same intent then builds the
		// registration screen, so it runs as if login had started it.
		assertEquals(100, toRegist.requestCode);
		reg = Robolectric.buildActivity(RegistViewPageFragmentAct.class, toRegist.intent).setup().get();
		pager = (ViewPager) reg.findViewById(R.id.regist_viewpager);

		askCode(PHONE);
		// Page 1 is the code step, so reaching it means the server accepted the phone and stored a
		// code for it.
		Ui.await(() -> pager.getCurrentItem() == 1);
		String code = smsCode(PHONE);
		assertNotNull(code);
		enterCode(code);
		Ui.await(() -> pager.getCurrentItem() == 2);
		type(reg, R.id.regist_et_pass1, "abc123");
		type(reg, R.id.regist_et_pass2, "abc123");
		reg.findViewById(R.id.regist_btn_regist).performClick();
		// Registering finishes the screen once the server answers, so the test waits on
		// isFinishing rather than checking at once.
		Ui.await(reg::isFinishing);

		assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
		// Asserts that the new user got id 3 and that the phone was saved under username1 in the
		// preferences.
		assertEquals(3, User.getInstanse().getUserID());
		assertEquals(PHONE, PrefsUtil.getString(reg, "username1"));
		assertNotNull(TestServer.state().userByName(PHONE));
		// Hands the registration result to the login screen, which must then finish with RESULT_OK
		// itself.
		shadowOf(login).receiveResult(toRegist.intent, Activity.RESULT_OK, null);
		assertTrue(login.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
	}

	@Test
	public void takenNameWrongCodeAndPasswordRulesAreRefused() {
		open();
		// Ui.BUYER is an already registered account, so the request is refused and the pager stays
		// on page 0.
		askCode(Ui.BUYER);
		Ui.await(() -> Ui.lastToast() != null);
		assertEquals("该手机号已注册", Ui.lastToast());
		assertEquals(0, pager.getCurrentItem());

		// Builds a fresh registration screen, which replaces reg and pager for the rest of the
		// test.
		open();
		askCode(PHONE);
		Ui.await(() -> pager.getCurrentItem() == 1);
		// Picks a code that differs from the real one: 000000, or 111111 when the real code
		// happens to be 000000.
		String wrong = "000000".equals(smsCode(PHONE)) ? "111111" : "000000";
		enterCode(wrong);
		Ui.await(() -> "验证码错误".equals(Ui.lastToast()));
		assertEquals(1, pager.getCurrentItem());

		enterCode(smsCode(PHONE));
		Ui.await(() -> pager.getCurrentItem() == 2);
		type(reg, R.id.regist_et_pass1, "12345");
		// Five characters keep the register button disabled. This checks the enabled state only
		// and does not click.
		assertFalse(reg.findViewById(R.id.regist_btn_regist).isEnabled());
		type(reg, R.id.regist_et_pass1, "abc123");
		type(reg, R.id.regist_et_pass2, "abc124");
		reg.findViewById(R.id.regist_btn_regist).performClick();
		// The mismatch toast is checked right after the click with no waiting, and the screen
		// stays open.
		assertEquals("两次密码输入不一致", Ui.lastToast());
		assertFalse(reg.isFinishing());
	}
}
