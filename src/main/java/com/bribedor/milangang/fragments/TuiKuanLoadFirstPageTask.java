/*
 * Runnable that, when run, calls loadOrders(0, 1, 0) on the fragment held by its
 * TuiKuanPullRefreshListener.
 */
package com.bribedor.milangang.fragments;

final class TuiKuanLoadFirstPageTask implements Runnable {
	final TuiKuanPullRefreshListener listener;
	TuiKuanLoadFirstPageTask(TuiKuanPullRefreshListener tuiKuanRefreshListener) {
		this.listener = tuiKuanRefreshListener;
	}
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		listener.fragment.loadOrders(0, 1, 0);
	}
}
