/*
 * Opens TestAct with the store's ShareModel under the key sm. The click does nothing while
 * storeInfo is still null.
 */
package com.bribedor.milangang.acts;

import android.content.Intent;
import android.view.View;

final class StoreShareClickListener implements View.OnClickListener {
	final Act_StoreDetail_Test storeDetail;

	StoreShareClickListener(Act_StoreDetail_Test s) {
		storeDetail = s;
	}

	@Override
	public void onClick(View v) {
		if (storeDetail.storeInfo != null) {
			Intent intent = new Intent(storeDetail, TestAct.class);
			intent.putExtra("sm", storeDetail.storeInfo.ShareModel);
			storeDetail.startActivity(intent);
		}
	}

}
