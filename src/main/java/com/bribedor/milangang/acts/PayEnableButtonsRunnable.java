package com.bribedor.milangang.acts;

/**
 * Turns both Act_Pay pay buttons, wxPayButton and cftPayButton, back on.
 */
final class PayEnableButtonsRunnable implements Runnable {
	
	final Act_Pay pay;
	
	PayEnableButtonsRunnable(Act_Pay pay) {
		this.pay = pay;
	}

	@Override
	public final void run() {
		pay.wxPayButton.setEnabled(true);
		pay.cftPayButton.setEnabled(true);
	}
}
