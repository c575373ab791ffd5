/*
 * Back-button handler for BuyCarAct that simply finishes the activity.
 */
package com.bribedor.milangang.acts;

import android.view.View;

final class BuyCarBackClickListener implements View.OnClickListener {
	public final void onClick(View view) {
		activity.finish();
	}

	BuyCarBackClickListener(BuyCarAct buyCarAct) {
		super();
		activity = buyCarAct;
	}

	final BuyCarAct activity;
}
