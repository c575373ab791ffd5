/*
 * Serializable bundle of a payment's urls, pay code and a paid flag, so the whole set can be
 * passed as one object; every field goes through plain accessors.
 */
package com.bribedor.milangang.Models;

import java.io.Serializable;

public class Pay_CFT_Params implements Serializable {
	/**
	 * 用于序列化传递对象
	 */
	public static final long serialVersionUID = 1L;

	String callbackurl;

	/**
	 * hasPayed is false until setHasPayed(true) is called.
	 */
	boolean hasPayed;

	String orderpaycode;

	String url;

	public String getCallbackurl() {
		return callbackurl;
	}

	public String getOrderpaycode() {
		return orderpaycode;
	}

	public String getUrl() {
		return url;
	}

	public boolean isHasPayed() {
		return hasPayed;
	}

	public void setCallbackurl(String callbackurl) {
		this.callbackurl = callbackurl;
	}

	public void setHasPayed(boolean hasPayed) {
		this.hasPayed = hasPayed;
	}

	public void setOrderpaycode(String orderpaycode) {
		this.orderpaycode = orderpaycode;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
