/*
 * Shows the search screen's to-top button on every scroll callback whenever the product list's
 * first visible position is past 0, and hides it otherwise.
 */
package com.bribedor.milangang.acts;

import android.view.View;
import android.widget.AbsListView;

final class ProductListScrollListener implements AbsListView.OnScrollListener {
	final SearchActGroup activity;

	ProductListScrollListener(SearchActGroup searchActGroup) {
		this.activity = searchActGroup;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (this.activity.productList.getFirstVisiblePosition() > 0)
			this.activity.toTopButton.setVisibility(View.VISIBLE);
		else
			this.activity.toTopButton.setVisibility(View.GONE);
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
