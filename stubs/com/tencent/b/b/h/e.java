// Stand-in for the WeChat SDK's API factory (com.tencent.b.b.h.e, not served by any registry):
// hands out the pay API of the stand-in WeChat (see a_2).
package com.tencent.b.b.h;

import android.content.Context;

public final class e {

	private e() {
	}

	/** the API for this app id */
	public static a_2 a(Context context, String appId) {
		return new a_2(context, appId);
	}
}
