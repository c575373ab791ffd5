/*
 * Delete-button handler for AddressListEditActivity that requests deletion of the address being
 * edited through ApiRequests.
 */
package com.bribedor.milangang.acts;

import android.view.View;

import com.bribedor.milangang.json.ApiRequests;

/**
 * AddressListEditActivity: delete button click listener.
 */
final class AddressDeleteClickListener implements View.OnClickListener {



	public final void onClick(View view) {
		// A null addressInfo, or an id of zero or less, skips the request entirely.
		if(activity.addressInfo!=null){
		if (activity.addressInfo.getId() > 0) {
			ApiRequests.deleteDeliverAddress(activity.addressInfo.getId(), activity);
		}
		}

	}

	AddressDeleteClickListener(AddressListEditActivity addresslisteditactivity) {
		super();
		activity = addresslisteditactivity;
	}

	final AddressListEditActivity activity;
}
