/*
 * Runnable that, when run, calls loadOrders on its listener's fragment with 0, that fragment's
 * current pageIndex, and 1.
 */
package com.bribedor.milangang.fragments;

final class TuiKuanLoadNextPageTask implements Runnable {
	final TuiKuanPullRefreshListener listener;
	TuiKuanLoadNextPageTask(TuiKuanPullRefreshListener tuiKuanRefreshListener) {
		this.listener = tuiKuanRefreshListener;
	}
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		listener.fragment.loadOrders(0, listener.fragment.pageIndex, 1);
	}
}
