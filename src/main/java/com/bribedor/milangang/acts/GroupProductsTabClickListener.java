/*
 * Switches the group products sort tab: tapping the active tab does nothing; otherwise paging
 * restarts at page 1, request 32 is cancelled, the list is cleared, the indicator slides and
 * loading restarts.
 */
package com.bribedor.milangang.acts;

import android.view.View;

import com.bribedor.milangang.http.HttpRequestManager;

final class GroupProductsTabClickListener implements View.OnClickListener {

	final Act_GroupProducts products;
	
	int tabIndex;
	
	public GroupProductsTabClickListener(Act_GroupProducts products, int tabIndex) {
		this.products = products;
		this.tabIndex = tabIndex;
	}

	@Override
	public final void onClick(View v) {
		if (products.sortType != tabIndex) {
			products.hasMore = true;
			products.pageIndex = 1;
			HttpRequestManager.cancelById(32);
			// Cleared after the cancel so the cancelled request no longer counts as running.
			products.loading = false;
			products.adapter.clearall();
			// slideIndicator needs the old sortType, so sortType changes only after this call.
			products.slideIndicator(products.sortType, tabIndex);
			products.sortType = tabIndex;
			products.loadMore();
		}
	}
}
