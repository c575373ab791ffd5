// Stand-in for the analytics SDK's agent (com.d.a.b_2, not served by any registry): page and
// session events are dropped (no-op).
package com.d.a;

import android.content.Context;

public final class b_2 {

	/** page start */
	public static void a(String page) {
	}

	/** page end */
	public static void b(String page) {
	}

	/** session pause */
	public static void a(Context context) {
	}

	/** session resume */
	public static void b(Context context) {
	}

	/** start-up call of the splash screen */
	public static void c(Context context) {
	}
}
