/*
 * Refreshes one order on the currently shown order list page when a broadcast carries a nonzero
 * OrderId extra.
 */
package com.bribedor.milangang.acts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bribedor.milangang.fragments.OrderListFragment;

final class OrderListReceiver extends BroadcastReceiver {
	
	final Act_OrderList list;
	
	OrderListReceiver(Act_OrderList list) {
		this.list = list;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		long orderId = intent.getLongExtra("OrderId", 0);
		// A missing extra reads as 0 and is ignored; the pager's current index picks the fragment,
		// which must be an OrderListFragment.
		if (orderId != 0) {
			((OrderListFragment) list.orderFragments.get(list.viewPager.getCurrentItem())).refreshOrder(orderId);
		}
	}
}
