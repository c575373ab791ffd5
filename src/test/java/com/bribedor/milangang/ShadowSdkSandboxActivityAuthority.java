/*
 * Replaces that static check with one that always answers false, so every activity
 * LocalActivityManager starts takes the ordinary launch path.
 */
package com.bribedor.milangang;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * LocalActivityManager (ActivityGroup_Home's tabs) launches through ActivityThread, which on SDK 35
 * asks the package manager whether the intent is an SDK-sandbox activity, a call Robolectric's
 * package manager does not answer. None of the app's activities is one.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {

	/**
	 * The context and intent are never looked at.
	 */
	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		return false;
	}
}
