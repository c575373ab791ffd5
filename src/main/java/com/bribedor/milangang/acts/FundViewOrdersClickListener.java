/*
 * Opens Act_OrderList with argument 3 from ApplyFundActivity, doing the same as
 * FundOrderListClickListener.
 */
package com.bribedor.milangang.acts;

import android.view.View;

final class FundViewOrdersClickListener implements View.OnClickListener {
	@Override
	public void onClick(View view) {
		Act_OrderList.start(activity,3);
	}

	FundViewOrdersClickListener(ApplyFundActivity applyfundactivity) {
		super();
		activity = applyfundactivity;
	}

	final ApplyFundActivity activity;
}
