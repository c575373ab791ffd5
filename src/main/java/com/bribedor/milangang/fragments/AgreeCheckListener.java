/*
 * Re-checks the fragment's code button whenever the agreement box is ticked or cleared, so the
 * button follows the agreement state.
 */
package com.bribedor.milangang.fragments;

import android.widget.CompoundButton;

final class AgreeCheckListener implements
		CompoundButton.OnCheckedChangeListener {
	final RegistPhoneFragment fragment;

	AgreeCheckListener(RegistPhoneFragment pFragment) {
		this.fragment = pFragment;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		fragment.updateButtonState();
	}

}
