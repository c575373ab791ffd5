package com.bribedor.milangang.acts;

final class PayOrderCodeRunnable implements Runnable {
	
	final Act_Pay pay;
	
	PayOrderCodeRunnable(Act_Pay pay) {
		this.pay = pay;
	}

	@Override
	public final void run() {
		// Reads cftParams when it runs, so it must be set before this is posted.
		Act_Pay.startPay(pay, pay.cftParams.getOrderpaycode());
	}
}
