// Stand-in for the WeChat SDK's API (com.tencent.b.b.h.a_2, not served by any registry): a billing
// stand-in with no WeChat app behind it. Pay is never supported and a pay request is never sent,
// so no payment is ever reported (the order stays unpaid).
package com.tencent.b.b.h;

public class a_2 {

	private final String appId;

	a_2(String appId) {
		this.appId = appId;
	}

	/** registers the app id; true when it is the one the API was made for */
	public boolean a(String appId) {
		return appId != null && appId.equals(this.appId);
	}

	/** whether WeChat is installed and supports pay: never here */
	public boolean a() {
		return false;
	}

	/** sends a pay request to WeChat: there is none, so nothing is sent (false) */
	public boolean a(PayReq req) {
		return false;
	}
}
