/*
 * Jumps both the product list and the shop list of the search screen back to their first row.
 */
package com.bribedor.milangang.acts;

import android.view.View;

final class ScrollToTopClickListener implements View.OnClickListener {
	final SearchActGroup activity;

	ScrollToTopClickListener(SearchActGroup searchActGroup) {
		this.activity = searchActGroup;
	}

	@Override
	public final void onClick(View view) {
		this.activity.productList.setSelection(0);
		this.activity.shopList.setSelection(0);
	}
}
