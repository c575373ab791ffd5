/*
 * Clears ApplyFundActivity.submitted when the dialog is cancelled, so FundApplyClickListener sends
 * the application again on the next click.
 */
package com.bribedor.milangang.acts;

import android.content.DialogInterface;

final class FundDialogCancelListener implements DialogInterface.OnCancelListener {
	@Override
	public void onCancel(DialogInterface dialogInterface) {
		activity.submitted = false;
	}

	FundDialogCancelListener(ApplyFundActivity applyfundactivity) {
		super();
		activity = applyfundactivity;
	}

	final ApplyFundActivity activity;
}
