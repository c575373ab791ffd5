/*
 * Handles the shop choice in SearchActGroup's category popup: the button takes popTextFour's label
 * and the search runs in mode 1.
 */
package com.bribedor.milangang.acts;

import android.view.View;

final class ShopModeClickListener implements View.OnClickListener {
	final SearchActGroup activity;

	ShopModeClickListener(SearchActGroup searchActGroup) {
		this.activity = searchActGroup;
	}

	@Override
	public final void onClick(View v) {
		// Takes popTextFour's label and selects search mode 1, then closes the popup.
		this.activity.cateButton.setText(this.activity.popTextFour.getText().toString());
		this.activity.searchMode = 1;
		this.activity.dismissPopup();
	}
}
