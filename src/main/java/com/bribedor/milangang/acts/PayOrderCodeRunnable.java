package com.bribedor.milangang.acts;

final class PayOrderCodeRunnable implements Runnable {
	
	final Act_Pay pay;
	
	PayOrderCodeRunnable(Act_Pay pay) {
		this.pay = pay;
	}

	@Override
	public final void run() {
		// Retries the code of the last status check (Tenpay or WeChat).
		pay.checkPayStatus(pay.checkingPayCode);
	}
}
