/*
 * Close-button handler for BuyCarAct that finishes the activity, with the same effect as the back
 * listener.
 */
package com.bribedor.milangang.acts;

import android.view.View;

final class BuyCarCloseClickListener implements View.OnClickListener {
	public final void onClick(View view) {
		activity.finish();
	}

	BuyCarCloseClickListener(BuyCarAct buyCarAct) {
		super();
		activity = buyCarAct;
	}

	final BuyCarAct activity;
}
