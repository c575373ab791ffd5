/*
 * Submits a fund pay application for the activity's order at most once, guarded by the submitted
 * flag that FundDialogCancelListener resets.
 */
package com.bribedor.milangang.acts;

import android.view.View;

import com.bribedor.milangang.json.ApiRequests;

final class FundApplyClickListener implements View.OnClickListener {
	@Override
	public void onClick(View view) {
		if(!activity.submitted){
			// A payType of "0" maps to 1 as the last argument, and any other value maps to 2.
			ApiRequests.applyFundPayAction(activity.orderId, activity.payType, activity,activity.payType.equals("0")?1:2);
			activity.submitted=true;
		}
	}

	FundApplyClickListener(ApplyFundActivity applyfundactivity) {
		super();
		activity = applyfundactivity;
	}

	final ApplyFundActivity activity;
}
