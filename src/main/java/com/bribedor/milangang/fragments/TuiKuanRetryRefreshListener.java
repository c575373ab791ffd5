/*
 * Retry action of the fragment's result view; every tap makes the same fragment.loadOrders(1, 1,
 * 1) call.
 */
package com.bribedor.milangang.fragments;

import com.bribedor.milangang.views.results.ResultView_ICONTT;

final class TuiKuanRetryRefreshListener implements ResultView_ICONTT.RefreshListerner {

	final TuiKuanFragment4Seller fragment;

	TuiKuanRetryRefreshListener(TuiKuanFragment4Seller pFragment) {
		fragment = pFragment;
	}

	@Override
	public final void onClickRefresh() {
		this.fragment.loadOrders(1, 1, 1);
	}

}
