/*
 * Pull-to-refresh callbacks for the seller order list. Pull-down schedules a first-page load and
 * pull-up a next-page load, each one second later on a new Handler. If the fragment is already
 * loading, the spinner is closed at once instead.
 */
package com.bribedor.milangang.fragments;

import android.os.Handler;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class OrderListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	
	final OrderListFragment4Seller fragment;

	OrderListRefreshListener(OrderListFragment4Seller orderListFragment4Seller) {
		this.fragment = orderListFragment4Seller;
	}

	/* (non-Javadoc)
	 * @see PullToRefreshBase.OnRefreshListener2#onPullDownToRefresh(PullToRefreshBase)
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		if(!fragment.loading){
			new Handler().postDelayed(new LoadFirstPageTask(this), 1000);
		}else{
			fragment.listView.onRefreshComplete();
		}
	}

	/* (non-Javadoc)
	 * @see PullToRefreshBase.OnRefreshListener2#onPullUpToRefresh(PullToRefreshBase)
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if(fragment.hasMore){
			if(!fragment.loading){
				new Handler().postDelayed(new LoadNextPageTask(this), 1000);
			}else{
				fragment.listView.onRefreshComplete();
			}
		}else{
            // With no more pages, the pull-up is ended and turned off, leaving only pull-down.
            fragment.listView.onRefreshComplete();
			fragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
	}
	
}
