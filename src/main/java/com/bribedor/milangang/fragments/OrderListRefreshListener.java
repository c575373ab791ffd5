package com.bribedor.milangang.fragments;

import android.os.Handler;
import android.widget.ListView;

final class OrderListRefreshListener implements com.handmark.pulltorefresh.library.i<ListView> {
	
	final OrderListFragment4Seller fragment;

	OrderListRefreshListener(OrderListFragment4Seller orderListFragment4Seller) {
		this.fragment = orderListFragment4Seller;
	}

	/* (non-Javadoc)
	 * @see com.handmark.pulltorefresh.library.i#a()
	 */
	@Override
	public void a() {
		// loadOrders checks loading again when the task runs, so a second pull within the 1000 ms
		// delay sends no extra request.
		if(!fragment.loading){
			new Handler().postDelayed(new LoadFirstPageTask(this), 1000);
		}else{
			fragment.listView.o();
		}
	}

	/* (non-Javadoc)
	 * @see com.handmark.pulltorefresh.library.i#b()
	 */
	@Override
	public void b() {
		// With hasMore false no request is sent and the mode drops to PULL_FROM_START.
		if(fragment.hasMore){
			if(!fragment.loading){
				new Handler().postDelayed(new LoadNextPageTask(this), 1000);
			}else{
				fragment.listView.o();
			}
		}else{
            fragment.listView.o();
			fragment.listView.a(com.handmark.pulltorefresh.library.e.PULL_FROM_START);
		}
	}
	
}
