/*
 * Save-button handler for AddressListEditActivity that chooses the submit path from the activity's
 * action string.
 */
package com.bribedor.milangang.acts;

import android.view.View;

/**
 * AddressListEditActivity: save button click listener.
 */
final class AddressSaveClickListener implements View.OnClickListener {



	public final void onClick(View view) {
		// Only exact, case-sensitive matches act, so any other value makes the click do nothing.
		// The action must be non-null, because equals is called on it.
		if (activity.action.equals("AddAddress")) {
			activity.submitNewAddress();
		} else if (activity.action.equals("EditAddress")) {
			activity.submitEditedAddress();
		}
	}

	AddressSaveClickListener(AddressListEditActivity addresslisteditactivity) {
		super();
		activity = addresslisteditactivity;
	}

	final AddressListEditActivity activity;
}
