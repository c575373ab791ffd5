/*
 * Province spinner listener of the address editor. On each selection it logs the chosen value,
 * stores the selected KeyValueModel on the activity, and asks ApiRequests.getCity for that
 * province's cities, with the activity as the receiver.
 */
package com.bribedor.milangang.acts;

import android.view.View;
import android.widget.AdapterView;

import com.bribedor.milangang.Models.KeyValueModel;
import com.bribedor.milangang.json.ApiRequests;

/**
 * AddressListEditActivity: first-level region selection listener.
 */
final class AddressFirstSelectListener implements AdapterView.OnItemSelectedListener {



	public final void onItemSelected(AdapterView<?> adapterview, View view, int i,
			long l) {
		AddressListEditActivity.logMessage("address",
				((KeyValueModel) adapterview.getItemAtPosition(i)).getValue());
		// The province is stored before its cities are requested, so the selection is already set
		// when the city response arrives.
		activity. selectedProvince = (KeyValueModel) adapterview
				.getItemAtPosition(i);
		// The row's item id, narrowed to int, is the region key; each province change requests a
		// fresh city list.
		ApiRequests.getCity(
				(int) adapterview.getItemIdAtPosition(i),
				activity);
	}

	/**
	 * Losing the selection changes nothing, so the last province and its city list stay in place.
	 */
	public final void onNothingSelected(AdapterView<?> adapterview) {
	}

	/**
	 * The activity is set once; every selection writes to this same activity for the listener's
	 * whole life.
	 */
	AddressFirstSelectListener(AddressListEditActivity addresslisteditactivity) {
		super();
		activity = addresslisteditactivity;
	}

	final AddressListEditActivity activity;
}
