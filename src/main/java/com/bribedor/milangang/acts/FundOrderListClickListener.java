/*
 * Opens the order list screen from ApplyFundActivity by passing 3 to Act_OrderList.start.
 */
package com.bribedor.milangang.acts;

import android.view.View;

final class FundOrderListClickListener implements View.OnClickListener {
	@Override
	public void onClick(View view) {
		Act_OrderList.start(activity,3);
	}

	FundOrderListClickListener(ApplyFundActivity applyfundactivity) {
		super();
		activity = applyfundactivity;
	}

	final ApplyFundActivity activity;
}
