/*
 * Retry action for the order list's error view: a click reloads page 1 with the loading indicator
 * under request id 1, which appends.
 */
package com.bribedor.milangang.fragments;

import com.bribedor.milangang.views.results.ResultView_ICONTT;

final class RetryRefreshListener implements ResultView_ICONTT.RefreshListerner {
	
	final OrderListFragment4Seller fragment;

	RetryRefreshListener(OrderListFragment4Seller orderListFragment) {
		this.fragment = orderListFragment;
	}

	@Override
	public void onClickRefresh() {
		fragment.loadOrders(1, 1, 1);
	}
}
