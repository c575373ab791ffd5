package com.bribedor.milangang.fragments;

import android.os.Handler;
import android.widget.ListView;

final class TuiKuanRefreshListener2 implements com.handmark.pulltorefresh.library.i<ListView> {
    final TuiKuanFragment4Seller fragment;
	
	TuiKuanRefreshListener2(TuiKuanFragment4Seller tuiKuanFragment4Seller) {
		this.fragment = tuiKuanFragment4Seller;
	}

	/* (non-Javadoc)
	 * @see com.handmark.pulltorefresh.library.i#a()
	 */
	@Override
	public void a() {
		if(!fragment.loading){
			// Same guard as the seller order list but with a 500 ms delay; no task is scheduled
			// while a load is running.
			new Handler().postDelayed(new TuiKuanLoadFirstPageTask(this), 500);
		}else{
			fragment.listView.o();
		}
	}

	/* (non-Javadoc)
	 * @see com.handmark.pulltorefresh.library.i#b()
	 */
	@Override
	public void b() {
		if(fragment.hasMore){
			if(!fragment.loading){
				new Handler().postDelayed(new TuiKuanLoadNextPageTask(this), 500);
			}else{
				fragment.listView.o();
			}
		}else{
            // No request once hasMore is false; unlike the order list, the mode is left as it is.
            fragment.listView.o();
		}
	}
	
}
