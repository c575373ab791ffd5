/*
 * Runnable that asks the listener's fragment for its current pageIndex page under request id 1, so
 * results append, with no loading indicator.
 */
package com.bribedor.milangang.fragments;

final class LoadNextPageTask implements Runnable {
	
	final OrderListRefreshListener listener;

	LoadNextPageTask(OrderListRefreshListener orderListRefreshListener) {
		this.listener = orderListRefreshListener;
	}
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		listener.fragment.loadOrders(0, 1, listener.fragment.pageIndex);
	}
	
}
