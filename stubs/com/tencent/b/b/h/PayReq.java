// Stand-in for the WeChat SDK's pay request (not served by any registry): the fields the server's
// pay parameters fill in (see Models.WXPayModel.changeToPayReq).
package com.tencent.b.b.h;

public class PayReq {
	public String appId;
	public String partnerId;
	public String prepayId;
	public String nonceStr;
	public String timeStamp;
	public String packageValue;
	public String sign;
}
