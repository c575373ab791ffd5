package com.bribedor.milangang.acts;

import android.view.View;

final class BuyCarCloseClickListener implements View.OnClickListener {
	public final void onClick(View view) {
		activity.finish();
	}

	BuyCarCloseClickListener(BuyCarAct bigpicactivity) {
		super();
		activity = bigpicactivity;
	}

	final BuyCarAct activity;
}
