/*
 * Runnable that clears ActivityGroup_Home's backPressed flag when it runs.
 */
package com.bribedor.milangang.acts;

/**
 * ActivityGroup_Home: reset back pressed flag.
 */
final class HomeResetFlagRunnable implements Runnable {



	public final void run() {
		activity.backPressed = false;
	}

	HomeResetFlagRunnable(ActivityGroup_Home act) {
		super();
		activity = act;
	}

	final ActivityGroup_Home activity;
}
