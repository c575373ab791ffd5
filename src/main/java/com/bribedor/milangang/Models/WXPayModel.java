/*
 * Collects the values of the pay reply and copies them one by one into a PayReq. packageValue is
 * filled only through setPackageValue, so it must be called before changeToPayReq, or the request
 * carries null for the package.
 */
package com.bribedor.milangang.Models;

import com.tencent.b.b.h.PayReq;

/**
 * WeChat pay parameters from GetWxpayParams. The key "package" is a Java keyword, so its value is
 * set by hand with setPackageValue; orderpaycode is read from the reply by the caller.
 */
public class WXPayModel {

	String appid;

	String noncestr;

	String packageValue;

	String partnerid;

	String prepayid;

	String sign;

	String timestamp;

	public void setPackageValue(String packageValue) {
		this.packageValue = packageValue;
	}

	/**
	 * The request handed to the WeChat API.
	 */
	public PayReq changeToPayReq() {
		// Builds a new PayReq on each call, so changing this model later does not alter a request
		// that was already built.
		PayReq req = new PayReq();
		req.appId = appid;
		req.partnerId = partnerid;
		req.prepayId = prepayid;
		req.nonceStr = noncestr;
		req.timeStamp = timestamp;
		req.packageValue = packageValue;
		req.sign = sign;
		return req;
	}

	/**
	 * For the debug log.
	 */
	public String toLogString() {
		// Writes each value as key=value separated by spaces, using the name package for
		// packageValue.
		return "appid=" + appid + " partnerid=" + partnerid + " prepayid=" + prepayid + " noncestr="
				+ noncestr + " timestamp=" + timestamp + " package=" + packageValue + " sign=" + sign;
	}
}
