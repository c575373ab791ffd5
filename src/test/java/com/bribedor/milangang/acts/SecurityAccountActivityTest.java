/*
 * Covers the security-account overview and its three settings screens, each driven through its
 * buttons. SMS codes are read from the server state through smsCode, and the buyer's server record
 * is checked afterwards. Every test starts logged in as Ui.BUYER. setSecurityPhone writes
 * NEW_PHONE straight into the buyer record, and the pay-password screen needs that first because
 * its codes then go to that phone. payPassword fills in the old, new and confirm fields plus the
 * code and clicks save, then returns the screen so the caller can await its finishing or a toast.
 */
package com.bribedor.milangang.acts;

import static com.bribedor.milangang.acts.RegistViewPageFragmentActTest.smsCode;
import static com.bribedor.milangang.acts.RegistViewPageFragmentActTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import com.bribedor.milangang.AppTestRunner;
import com.bribedor.milangang.MilanGangApp;
import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.R;
import com.bribedor.milangang.Ui;
import com.google.gson.JsonObject;

import apiserver.State;
import apiserver.TestServer;

/** J9-J12: the security account, its security phone, SMS-notification phone and pay password. */
@RunWith(AppTestRunner.class)
public class SecurityAccountActivityTest {

	/**
	 * Used as both the security phone and the notify phone, and codes for it are looked up by this
	 * number.
	 */
	static final String NEW_PHONE = "13811112222";

	/** A call as the app sends it for the buyer (uid, username, password hash). */
	static JsonObject callAsBuyer(String file, String... nameValues) {
		// Starts from the parameters every buyer call carries: uid 1, the buyer name and the
		// hex-encoded password.
		Map<String, String> p = new HashMap<String, String>();
		p.put("uid", "1");
		p.put("username", Ui.BUYER);
		p.put("password", State.encodeToHex(Ui.PASSWORD));
		// Extra parameters come as name, value pairs. The i + 1 < length test drops a trailing
		// name that has no value.
		for (int i = 0; i + 1 < nameValues.length; i += 2) {
			p.put(nameValues[i], nameValues[i + 1]);
		}
		return TestServer.get().call(file, p, null);
	}

	static JsonObject buyer() {
		// The buyer is user 1 in the server state. Tests edit this object in place and expect the
		// screens to see the change.
		return TestServer.state().userById(1);
	}

	@Before
	public void loggedIn() throws Exception {
		// Clears any login from an earlier test before logging in again as the buyer.
		User.getInstanse().setNull();
		Ui.login(MilanGangApp.getInstance(), Ui.BUYER, Ui.PASSWORD);
	}

	static void setSecurityPhone() {
		synchronized (TestServer.state()) {
			// Writes under the state lock, as every direct edit of the server state in these tests
			// does.
			buyer().addProperty("SecurityPhone", NEW_PHONE);
		}
	}

	@Test
	public void overviewShowsWhatIsSetAndOpensEachSetting() {
		SecurityAccountActivity a = Robolectric.buildActivity(SecurityAccountActivity.class).setup().get();
		// accountModel is set once the overview's load returns, so the text checks run after that.
		Ui.await(() -> a.accountModel != null);
		// The regex checks the three rows in order: the notify phone is set, and the security
		// phone and pay password are not.
		assertTrue(Ui.texts(a), Ui.texts(a).matches(".*消息通知手机.*已设置.*安全手机.*未设置.*支付密码.*未设置.*"));
		a.findViewById(R.id.layout_notify).performClick();
		assertEquals(NotifyPhoneActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.layout_password).performClick();
		assertEquals(PayPasswordActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.layout_phone).performClick();
		Intent phone = shadowOf(a).getNextStartedActivity();
		assertEquals(SecurityPhoneActivity.class.getName(), phone.getComponent().getClassName());
		assertNotNull(phone.getSerializableExtra("SecurityAccountModel"));

		// once the phone and pay password are set, it shows them
		setSecurityPhone();
		synchronized (TestServer.state()) {
			buyer().addProperty("PayPassword", "pay123");
		}
		SecurityAccountActivity b = Robolectric.buildActivity(SecurityAccountActivity.class).setup().get();
		// The security phone is shown masked, keeping the first three and last four digits of
		// NEW_PHONE.
		Ui.await(() -> Ui.texts(b).contains("安全手机:138****2222"));
		assertTrue(Ui.texts(b), Ui.texts(b).matches(".*消息通知手机.*已设置.*安全手机.*已设置.*支付密码.*中 \\| 安全程度：.*"));
		b.findViewById(R.id.layout_phone).performClick();
		// Once the phone is set, its row does not open a screen and shows a toast instead.
		assertEquals("安全手机一旦设置不可更改", Ui.lastToast());
	}

	@Test
	public void setsTheSecurityPhoneWithTwoCodes() {
		SecurityPhoneActivity a = Robolectric.buildActivity(SecurityPhoneActivity.class).setup().get();
		// The screen first loads and shows the registered phone, which is the buyer's user name.
		Ui.await(() -> Ui.texts(a).contains(Ui.BUYER));
		a.findViewById(R.id.btn_securityphone_getcaptha).performClick();
		// Step one sends a code to the registered phone.
		Ui.await(() -> smsCode(Ui.BUYER) != null);
		type(a, R.id.et_securityphone_registerphone_captha, smsCode(Ui.BUYER));
		a.findViewById(R.id.btn_phone_next).performClick();
		View stepTwo = a.findViewById(R.id.layout_phone_steptwo);
		// Step two becomes visible only after the first code is accepted.
		Ui.await(() -> stepTwo.getVisibility() == View.VISIBLE);

		type(a, R.id.et_securityphone_securityphone, NEW_PHONE);
		// The second code goes to the new phone, so it is looked up under NEW_PHONE.
		a.findViewById(R.id.btn_securityphone_getsecurityphone_captha).performClick();
		Ui.await(() -> smsCode(NEW_PHONE) != null);
		type(a, R.id.et_securityphone_securityphone_captha, smsCode(NEW_PHONE));
		a.findViewById(R.id.btn_save_securityphone).performClick();
		Ui.await(a::isFinishing);
		assertEquals("安全手机设置成功", Ui.lastToast());
		// The new phone must be saved in the buyer's SecurityPhone field.
		assertEquals(NEW_PHONE, buyer().get("SecurityPhone").getAsString());
	}

	@Test
	public void securityPhoneRules() throws Exception {
		// a wrong code for the registered phone keeps step one
		SecurityPhoneActivity a = Robolectric.buildActivity(SecurityPhoneActivity.class).setup().get();
		a.findViewById(R.id.btn_securityphone_getcaptha).performClick();
		Ui.await(() -> smsCode(Ui.BUYER) != null);
		// Types a code that differs from the real one, so the check fails.
		type(a, R.id.et_securityphone_registerphone_captha, smsCode(Ui.BUYER).equals("000000") ? "111111" : "000000");
		a.findViewById(R.id.btn_phone_next).performClick();
		Ui.await(() -> "验证码错误".equals(Ui.lastToast()));
		// Step two stays hidden after the wrong code.
		assertEquals(View.GONE, a.findViewById(R.id.layout_phone_steptwo).getVisibility());

		// a sub-account may not set it: the screen closes
		synchronized (TestServer.state()) {
			// IsAdmin 0 marks the buyer as a sub-account. Logging in again picks up the change
			// before the screen is built.
			buyer().addProperty("IsAdmin", 0);
		}
		Ui.login(MilanGangApp.getInstance(), Ui.BUYER, Ui.PASSWORD);
		SecurityPhoneActivity sub = Robolectric.buildActivity(SecurityPhoneActivity.class).setup().get();
		sub.findViewById(R.id.btn_securityphone_getcaptha).performClick();
		assertEquals("子账号暂时不能设置安全手机", Ui.lastToast());
		// The refusal comes on the click itself, with no waiting, and the screen closes.
		assertTrue(sub.isFinishing());
	}

	@Test
	public void changesTheNotifyPhoneWithACode() {
		// Opened with an empty model in the intent, unlike the pay-password screen below, which
		// loads its own.
		Intent intent = new Intent().putExtra("SecurityAccountModel", new com.bribedor.milangang.Models.SecurityAccountModel());
		NotifyPhoneActivity a = Robolectric.buildActivity(NotifyPhoneActivity.class, intent).setup().get();
		type(a, R.id.et_new_notifyphone, NEW_PHONE);
		a.findViewById(R.id.btn_getnotifyphonecaptha).performClick();
		Ui.await(() -> smsCode(NEW_PHONE) != null);
		type(a, R.id.et_notifyphone_captha, smsCode(NEW_PHONE));
		a.findViewById(R.id.btn_resetSMSMobile).performClick();
		Ui.await(a::isFinishing);
		assertEquals("短信通知手机号设置成功", Ui.lastToast());
		// The saved notify phone is stored in the buyer's Mobile field.
		assertEquals(NEW_PHONE, buyer().get("Mobile").getAsString());
	}

	PayPasswordActivity payPassword(String old, String password, String confirm) {
		// opened as OrderSureAct opens it: no model, the screen loads it
		PayPasswordActivity a = Robolectric.buildActivity(PayPasswordActivity.class).setup().get();
		View oldField = a.findViewById(R.id.et_old_paypassword);
		// The old-password field is shown only when a pay password already exists, so this also
		// waits for the screen's load. Callers pass null for old when none is set.
		Ui.await(() -> oldField.getVisibility() == (old == null ? View.GONE : View.VISIBLE));
		a.findViewById(R.id.btn_getpaypasswordcaptha).performClick();
		// The code goes to the security phone, so setSecurityPhone must have run first.
		Ui.await(() -> smsCode(NEW_PHONE) != null);
		if (old != null) {
			type(a, R.id.et_old_paypassword, old);
		}
		type(a, R.id.et_new_paypassword, password);
		type(a, R.id.et_new_confirmpaypassword, confirm);
		// smsCode is read again here and returns the last code stored for that phone.
		type(a, R.id.et_paypasswordcaptha, smsCode(NEW_PHONE));
		a.findViewById(R.id.btn_savepaypassworld).performClick();
		return a;
	}

	@Test
	public void setsAndChangesThePayPassword() {
		setSecurityPhone();
		PayPasswordActivity set = payPassword(null, "pay123", "pay123");
		Ui.await(set::isFinishing);
		assertEquals("支付密码保存成功", Ui.lastToast());
		// The server record holds the pay password exactly as typed.
		assertEquals("pay123", buyer().get("PayPassword").getAsString());

		// This second run shows the old-password field, because the first save set a pay password.
		PayPasswordActivity change = payPassword("pay123", "pay456", "pay456");
		Ui.await(change::isFinishing);
		assertEquals("pay456", buyer().get("PayPassword").getAsString());
	}

	@Test
	public void payPasswordRules() {
		setSecurityPhone();
		// Using the login password as the pay password is refused with a toast, and the screen
		// stays open.
		PayPasswordActivity same = payPassword(null, Ui.PASSWORD, Ui.PASSWORD);
		Ui.await(() -> "支付密码不能与登录密码相同".equals(Ui.lastToast()));
		assertFalse(same.isFinishing());
		// Five characters is below the 6 to 20 character rule.
		type(same, R.id.et_new_paypassword, "pay12");
		type(same, R.id.et_new_confirmpaypassword, "pay12");
		same.findViewById(R.id.btn_savepaypassworld).performClick();
		Ui.await(() -> "支付密码应为6-20位字符，且不能含空格".equals(Ui.lastToast()));
		// With a confirm that differs, the toast appears right on the click, with no wait.
		type(same, R.id.et_new_confirmpaypassword, "pay13");
		same.findViewById(R.id.btn_savepaypassworld).performClick();
		assertEquals("确认支付密码与支付密码不同", Ui.lastToast());

		synchronized (TestServer.state()) {
			// Sets an existing pay password directly, so the next run shows the old field and
			// checks it.
			buyer().addProperty("PayPassword", "pay123");
		}
		PayPasswordActivity wrongOld = payPassword("pay999", "pay456", "pay456");
		Ui.await(() -> "旧支付密码错误".equals(Ui.lastToast()));
		// A wrong old password leaves the stored pay password unchanged.
		assertEquals("pay123", buyer().get("PayPassword").getAsString());
		assertFalse(wrongOld.isFinishing());
	}
}
