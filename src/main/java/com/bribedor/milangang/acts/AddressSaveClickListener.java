package com.bribedor.milangang.acts;

import android.view.View;

import com.bribedor.milangang.Models.AddressInfo;

/**
 * AddressListEditActivity: save button click listener.
 */
final class AddressSaveClickListener implements View.OnClickListener {



	public final void onClick(View view) {
		AddressInfo addressInfo = new AddressInfo();
		// action chooses between adding and editing; with any other value the click does nothing.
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
