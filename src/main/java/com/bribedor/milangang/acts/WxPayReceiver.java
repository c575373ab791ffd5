/*
 * Broadcast receiver that, on the ACTION_WXPAYSUC action, asks the pay screen to check payment
 * status for its current orderPayCode. Any other action is ignored.
 */
package com.bribedor.milangang.acts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class WxPayReceiver extends BroadcastReceiver {
	final Act_Pay pay;

	WxPayReceiver(Act_Pay pay) {
		super();
		this.pay = pay;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("ACTION_WXPAYSUC")) {
			pay.checkPayStatus(pay.orderPayCode);
		}
	}
}
