package com.bribedor.milangang.fragments;

import com.bribedor.milangang.views.CountDownButton;

/**
 * Keeps the code button in step with its countdown. Each tick re-checks whether the button may be
 * enabled, and finishing also restores its original label.
 */
final class RegistCountDownListener implements CountDownButton.OnCountDownListener {
	final RegistPhoneFragment fragment;

	RegistCountDownListener(RegistPhoneFragment pFragment) {
		this.fragment = pFragment;
	}

	@Override
	public final void onFinish() {
		fragment.updateButtonState();
		fragment.codeButton.setText("获取验证码");
	}

	@Override
	public final void onTick() {
		fragment.updateButtonState();

	}
}
