/*
 * Click handler that has the store detail screen call prepareFcodeDialog and then shows
 * fcodeDialog.
 */
package com.bribedor.milangang.acts;

import android.view.View;

final class StoreShowDialogClickListener implements View.OnClickListener {
	final Act_StoreDetail_Test storeDetail;

	StoreShowDialogClickListener(Act_StoreDetail_Test s) {
		storeDetail = s;
	}

	@Override
	public void onClick(View v) {
		storeDetail.prepareFcodeDialog();
		storeDetail.fcodeDialog.show();
	}

}
