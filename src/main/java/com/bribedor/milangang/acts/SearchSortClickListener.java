/*
 * Handles taps on the search screen's sort tabs for products or shops. A tap picks a sort order
 * and calls reloadSorted, which resets paging and both lists and fetches page 1. Tab 3 instead
 * requests a location and leaves the reload to LocationResultListener. Sort state persists in the
 * activity between taps: sortType, lastSortType, sortTapCount, sortAscending and sortOrderValue.
 */
package com.bribedor.milangang.acts;

import android.view.View;

import com.bribedor.milangang.MilanGangApp;
import com.bribedor.milangang.http.HttpRequestManager;

final class SearchSortClickListener implements View.OnClickListener
{
	final SearchActGroup activity;
	/**
	 * tabIndex is the sort type this tab sets; a searchMode of 0 means products, and any other
	 * value means shops.
	 */
	int tabIndex = 0;
	int searchMode = 0;

	public SearchSortClickListener(SearchActGroup searchActGroup, int tabIndex, int searchMode)
	{
		this.activity = searchActGroup;
		this.tabIndex = tabIndex;
		this.searchMode = searchMode;
	}
	final void reloadSorted(int sortOrder) {
		this.activity.updateSortIcon();
		this.activity.hasMore = true;
		this.activity.pageIndex = 1;
		// Pending requests with ids 4 and 5 are cancelled before the lists are cleared.
		HttpRequestManager.cancelById(4);
		HttpRequestManager.cancelById(5);
		if (this.activity.productFootView != null)
		{
			this.activity.productList.removeFooterView(this.activity.productFootView.rltpp);
			this.activity.productFootView = null;
		}
		if (this.activity.shopFootView != null)
		{
			this.activity.shopList.removeFooterView(this.activity.shopFootView.rltpp);
			this.activity.shopFootView = null;
		}
		this.activity.loading = false;
		this.activity.productAdapter.products.clear();
		this.activity.productSearchResult = null;
		this.activity.shopSearchResult = null;
		this.activity.shops.clear();
		this.activity.shopAdapter.notifyDataSetChanged();
		this.activity.productAdapter.notifyDataSetChanged();
		// slideSortLines must receive the old sortType, so this call has to come before sortType
		// is overwritten.
		this.activity.slideSortLines(this.activity.sortType, this.tabIndex);
		this.activity.sortType = this.tabIndex;
		this.activity.lastSortType = this.activity.sortType;
		// searchMode 0 (products) requests the sorted load with sortOrder; shops get a plain load.
		if (this.searchMode == 0)
			this.activity.loadSortedProducts(1, sortOrder);
		else
			this.activity.loadShops(1);
	}

	@Override
	public final void onClick(View view)
	{
		// tapping the current tab again only matters for the price sort, which toggles its order
		if ((this.activity.sortType == this.tabIndex) && !((this.searchMode == 0) && (this.tabIndex == 1)))
			return;
		// Choosing any product tab other than price resets sortTapCount, so the next price tap
		// counts as the first again.
		if ((this.searchMode == 0) && (this.tabIndex != 1))
			this.activity.sortTapCount = 0;
		if (this.tabIndex != 3)
		{
			int sortOrder = -1;
			if ((this.searchMode == 0) && (this.tabIndex == 1))
			{
				this.activity.sortActive = true;
				// The first price tap keeps the stored order; each later tap flips sortAscending,
				// e.g. false becomes true and sortOrderValue becomes 1.
				if (this.activity.sortTapCount == 0) {
					this.activity.sortTapCount += 1;
				} else {
					this.activity.sortAscending = (!this.activity.sortAscending);
					this.activity.sortOrderValue = (this.activity.sortAscending ? 1 : 0);
				}

				sortOrder = this.activity.sortOrderValue;
			}
			if (this.tabIndex != 1) {
				this.activity.sortActive = false;
			}
			reloadSorted(sortOrder);
		}
		else {
			this.activity.showLoading();
			MilanGangApp.getInstance().requestLocation(new LocationResultListener(this));
		}
	}
}
