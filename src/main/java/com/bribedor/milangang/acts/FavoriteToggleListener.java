/*
 * Reacts to the favorite checkbox on the store detail screen by relabeling it ("收藏" means
 * favorite, "已收藏" means favorited) and sending the store's new favorite state to the server.
 */
package com.bribedor.milangang.acts;

import android.widget.CompoundButton;

import com.bribedor.milangang.json.ApiRequests;

final class FavoriteToggleListener implements CompoundButton.OnCheckedChangeListener {
	final Act_StoreDetail_Test storeDetail;

	FavoriteToggleListener(Act_StoreDetail_Test s) {
		storeDetail = s;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		storeDetail.collectCheckBox.setText(isChecked ? "已收藏" : "收藏");
		// Checked sends 1 and unchecked sends 0.
		ApiRequests.updateCollection(storeDetail.sid, 2,
				isChecked ? 1 : 0, storeDetail, storeDetail);

	}

}
