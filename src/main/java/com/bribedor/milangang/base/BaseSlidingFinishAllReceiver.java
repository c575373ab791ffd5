/*
 * Finishes the BaseSlidingFragmentActivity it holds when a broadcast's action is "finishall". Any
 * other action, or an intent with no action, is ignored.
 */
package com.bribedor.milangang.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BaseSlidingFinishAllReceiver extends BroadcastReceiver {
	
	final BaseSlidingFragmentActivity activity;
	
	BaseSlidingFinishAllReceiver(BaseSlidingFragmentActivity act){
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
