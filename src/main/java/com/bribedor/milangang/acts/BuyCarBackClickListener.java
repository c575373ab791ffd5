package com.bribedor.milangang.acts;

import android.view.View;

final class BuyCarBackClickListener implements View.OnClickListener {
	public final void onClick(View view) {
		activity.finish();
	}

	BuyCarBackClickListener(BuyCarAct bigpicactivity) {
		super();
		activity = bigpicactivity;
	}

	final BuyCarAct activity;
}
