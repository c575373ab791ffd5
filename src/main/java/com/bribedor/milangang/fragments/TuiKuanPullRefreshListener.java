/*
 * Pull-to-refresh handler for the seller refund list. A pull posts TuiKuanLoadFirstPageTask, or
 * TuiKuanLoadNextPageTask when pulling up, 500 ms later. No task is posted while the fragment is
 * loading, or when pulling up with hasMore false. In those cases only the refresh indicator is
 * closed.
 */
package com.bribedor.milangang.fragments;

import android.os.Handler;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class TuiKuanPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final TuiKuanFragment4Seller fragment;
	
	TuiKuanPullRefreshListener(TuiKuanFragment4Seller tuiKuanFragment4Seller) {
		this.fragment = tuiKuanFragment4Seller;
	}

	/* (non-Javadoc)
	 * @see PullToRefreshBase.OnRefreshListener2#onPullDownToRefresh(PullToRefreshBase)
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		if(!fragment.loading){
			// Same guard as the seller order list but with a 500 ms delay; no task is scheduled
			// while a load is running.
			new Handler().postDelayed(new TuiKuanLoadFirstPageTask(this), 500);
		}else{
			// Closes the spinner here, because no task will run to close it.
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
				// Same 500 ms delay as a pull down; both tasks receive this listener.
				new Handler().postDelayed(new TuiKuanLoadNextPageTask(this), 500);
			}else{
				fragment.listView.onRefreshComplete();
			}
		}else{
            // No request once hasMore is false; unlike the order list, the mode is left as it is.
            fragment.listView.onRefreshComplete();
		}
	}
	
}
