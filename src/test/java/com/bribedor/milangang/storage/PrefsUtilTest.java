/*
 * Checks that PrefsUtil keeps "username1" in the "appData" file in a form other than its plain
 * value yet reads it back plain, stores "note" as given, and reads a missing "password1" as the
 * empty string.
 */
package com.bribedor.milangang.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import com.bribedor.milangang.AppTestRunner;

@RunWith(AppTestRunner.class)
public class PrefsUtilTest {

	@Test
	public void storedLoginIsEncryptedOnDiskAndReadBackPlain() {
		Context ctx = RuntimeEnvironment.getApplication();
		PrefsUtil.putString(ctx, "username1", "buyer");
		PrefsUtil.putString(ctx, "note", "plain");

		String raw = ctx.getSharedPreferences("appData", 0).getString("username1", "");
		assertNotEquals("buyer", raw);
		assertEquals("buyer", PrefsUtil.getString(ctx, "username1"));
		assertEquals("plain", ctx.getSharedPreferences("appData", 0).getString("note", ""));
		assertEquals("", PrefsUtil.getString(ctx, "password1"));
	}
}
