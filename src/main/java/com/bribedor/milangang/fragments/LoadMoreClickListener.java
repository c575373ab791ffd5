/*
 * Load-more footer click handler that asks for the next order page for OrderListFragment, but not
 * while a load is running.
 */
package com.bribedor.milangang.fragments;

import android.view.View;
import android.view.View.OnClickListener;

import com.bribedor.milangang.json.ApiRequests;

final class LoadMoreClickListener implements OnClickListener{

	final OrderListFragment host;

	private final int pageCount;
	LoadMoreClickListener(OrderListFragment host, int pageCount) {
		this.host = host;
		this.pageCount = pageCount;
	}
	
	@Override
	public final void onClick(View v) {
		// pageCount is fixed when the footer is made; e.g. with 3 pages and page 2 loaded, 2 + 1
		// <= 3 requests page 3.
		if (!host.loading && host.pagedList.getPageIndex() + 1 <= pageCount) {
			host.loading = true;
			ApiRequests.getOrderList(host.orderType, host.orderSource,
					host.pagedList.getPageIndex() + 1, host.pageSize, host);
		}
	}
}
