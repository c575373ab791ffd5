/*
 * ServiceConnection for ActivityGroup_Home whose connect and disconnect callbacks do nothing; it
 * only holds a reference to the activity.
 */
package com.bribedor.milangang.acts;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class HomeServiceConnection implements ServiceConnection {
	public final void onServiceConnected(ComponentName name, IBinder binder) {
	}

	public final void onServiceDisconnected(ComponentName componentname) {
	}

	HomeServiceConnection(ActivityGroup_Home act) {
		super();
		activity = act;
	}

	final ActivityGroup_Home activity;
}
