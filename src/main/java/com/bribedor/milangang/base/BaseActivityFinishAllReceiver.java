/*
 * Finishes the BaseActivity passed in when it receives a broadcast whose action is "finishall".
 * Because the equals call is made on the literal, an intent with no action is ignored.
 */
package com.bribedor.milangang.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BaseActivityFinishAllReceiver extends BroadcastReceiver {
	
	final BaseActivity activity;
	
	BaseActivityFinishAllReceiver(BaseActivity act){
		activity = act;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if("finishall".equals(action)){
			activity.finish();
		}
	}

}
