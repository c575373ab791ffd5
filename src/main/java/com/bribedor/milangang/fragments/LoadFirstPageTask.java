package com.bribedor.milangang.fragments;

final class LoadFirstPageTask implements Runnable {
	
	final OrderListRefreshListener listener;

	LoadFirstPageTask(OrderListRefreshListener orderListRefreshListener) {
		this.listener = orderListRefreshListener;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// Always page 1 with request id 0 and no loading indicator.
		listener.fragment.loadOrders(0, 0, 1);
	}
}
