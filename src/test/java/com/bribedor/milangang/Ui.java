/*
 * Helpers for Robolectric tests. await drives the main looper while the server replies, and login
 * puts a server-approved user into the app's User singleton. texts and lastToast read what is on
 * screen.
 */
package com.bribedor.milangang;

import static org.robolectric.Shadows.shadowOf;

import java.util.HashMap;
import java.util.Map;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.json.ApiRequests;
import com.bribedor.milangang.json.JsonParser;

import apiserver.TestServer;

/** What the tests do as a user: wait for the server's replies, log in, read the screen. */
public final class Ui {

	public static final String BUYER = "13800000001";
	public static final String SELLER = "13900000002";
	public static final String PASSWORD = "123456";

	/** Runs the main looper until cond holds (the app's requests go to the server on Volley's threads). */
	public static void await(java.util.function.BooleanSupplier cond) {
		// Gives up after 15 s. Each round first runs the queued main-looper work, where replies
		// are delivered, then sleeps 20 ms so the request threads can progress.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Logs in as the app does when the server accepts the login (LoginAct: copy the user, save it). */
	public static User login(Context ctx, String userName, String password) throws Exception {
		Map<String, String> p = new HashMap<String, String>();
		p.put("method", "login");
		p.put("username", userName);
		// The password goes through ApiRequests.encodeToHex as the app sends it, while save gets
		// the plain one.
		p.put("password", ApiRequests.encodeToHex(password));
		String reply = TestServer.get().call("account", p, null).toString();
		// Only the reply's Data object is turned into a User; a reply without it makes
		// getJSONObject throw.
		User user = JsonParser.fromJson(new JSONObject(reply).getJSONObject("Data"), User.class);
		User.getInstanse().copy(user);
		User.getInstanse().save(ctx, password);
		return User.getInstanse();
	}

	/** The text of the last toast (CustomToast puts it in a TextView of its own view). */
	public static String lastToast() {
		android.widget.Toast t = ShadowToast.getLatestToast();
		// null when no toast has been shown yet.
		return t == null ? null : texts(t.getView());
	}

	/** Fails if a line of the system log holds secret (e.g. the password hash). */
	public static void assertNotLogged(String secret) {
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			// String.valueOf turns a null message into "null" instead of failing.
			if (String.valueOf(item.msg).contains(secret)) {
				throw new AssertionError("logged: " + item.msg);
			}
		}
	}

	/** The visible texts under a view, joined by " | ". */
	public static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		collect(v, sb);
		return sb.toString();
	}

	public static String texts(Activity a) {
		return texts(a.getWindow().getDecorView());
	}

	private static void collect(View v, StringBuilder sb) {
		// GONE or INVISIBLE views are skipped along with all their children.
		if (v == null || v.getVisibility() != View.VISIBLE) {
			return;
		}
		// Buttons and EditTexts are TextViews, so their texts are collected too.
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			if (t != null && t.length() > 0) {
				// Texts are gathered depth-first, with the separator only between texts and empty
				// texts skipped: "A", "", "B" give "A | B".
				sb.append(sb.length() > 0 ? " | " : "").append(t);
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), sb);
			}
		}
	}
}
