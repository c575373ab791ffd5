// Stand-in for the WeChat SDK's API (com.tencent.b.b.h.a_2, not served by any registry): a billing
// stand-in for an installed WeChat that pays nothing. Pay is supported; a pay request is taken, and
// WeChat comes back at once to the app's pay-result screen <package>.wxapi.WXPayEntryActivity (the
// app then asks the server, which says the order is still unpaid).
package com.tencent.b.b.h;

import android.content.Context;
import android.content.Intent;

public class a_2 {

	private final Context context;
	private final String appId;

	a_2(Context context, String appId) {
		this.context = context;
		this.appId = appId;
	}

	/** registers the app id; true when it is the one the API was made for */
	public boolean a(String appId) {
		return appId != null && appId.equals(this.appId);
	}

	/** whether WeChat is installed and supports pay */
	public boolean a() {
		return true;
	}

	/** sends a pay request to WeChat; WeChat comes back to the app's WXPayEntryActivity */
	public boolean a(PayReq req) {
		if (req == null || req.prepayId == null) {
			return false;
		}
		Intent back = new Intent();
		back.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
		context.startActivity(back);
		return true;
	}
}
