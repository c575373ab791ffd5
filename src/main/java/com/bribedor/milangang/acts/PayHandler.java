/*
 * Requests WeChat pay parameters for the order when message 1 arrives, using the IP that
 * PayIpResolveRunnable stored.
 */
package com.bribedor.milangang.acts;

import android.os.Handler;
import android.os.Message;

import com.bribedor.milangang.json.ApiRequests;

final class PayHandler extends Handler  {
	
	final Act_Pay pay;
	
	PayHandler(Act_Pay pay) {
		this.pay = pay;
	}

	@Override
	public final void dispatchMessage(Message msg) {
		if (msg.what == 1) {
			ApiRequests.getWxpayParams(pay.orderId, pay.ipAddress, pay, pay);
		}
	}
}
