/*
 * The runnable CountDownButton posts once a second; it only forwards to onSecond.
 */
package com.bribedor.milangang.views;

/**
 * CountDownButton: the once-a-second step of the countdown.
 */
final class CountDownTick implements Runnable {

	final CountDownButton button;

	CountDownTick(CountDownButton countDownButton) {
		this.button = countDownButton;
	}

	@Override
	public void run() {
		button.onSecond();
	}
}
