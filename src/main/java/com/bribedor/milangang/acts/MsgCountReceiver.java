/*
 * Broadcast receiver that passes the message count carried by a FRESH_MSGCOUNT broadcast to
 * ActivityGroup_Home.updateMsgSign.
 */
package com.bribedor.milangang.acts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MsgCountReceiver extends BroadcastReceiver {
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("FRESH_MSGCOUNT")) {
			// A missing msg extra yields a count of 0.
			int count = intent.getIntExtra("msg", 0);
			activity.updateMsgSign(count);
		}
	}

	MsgCountReceiver(ActivityGroup_Home act) {
		super();
		activity = act;
	}

	final ActivityGroup_Home activity;
}
