/*
 * Re-checks the code button on every edit of the phone field. onTextChanged runs after the text is
 * replaced, so updateButtonState sees the new length; the other two hooks do nothing.
 */
package com.bribedor.milangang.fragments;

import android.text.Editable;
import android.text.TextWatcher;

final class PhoneTextWatcher implements TextWatcher {
	final RegistPhoneFragment fragment;

	PhoneTextWatcher(RegistPhoneFragment pFragment) {
		this.fragment = pFragment;
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		fragment.updateButtonState();
	}

}
