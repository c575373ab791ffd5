/*
 * Selection listener for the second-level region spinner of AddressListEditActivity. It records
 * the chosen city and requests that city's areas, so the third-level list follows each city
 * change.
 */
package com.bribedor.milangang.acts;

import android.view.View;
import android.widget.AdapterView;

import com.bribedor.milangang.Models.KeyValueModel;
import com.bribedor.milangang.json.ApiRequests;

/**
 * AddressListEditActivity: second-level region selection listener.
 */
final class AddressSecondSelectListener implements AdapterView.OnItemSelectedListener {



	public final void onItemSelected(AdapterView<?> adapterview, View view, int i,
			long l) {
		activity. selectedCity = (KeyValueModel) adapterview
				.getItemAtPosition(i);

		// The adapter's item id, cast to int, identifies the city in the getArea request, not the
		// list position.
		ApiRequests.getArea((int) adapterview.getItemIdAtPosition(i),
				activity);
	}

	public final void onNothingSelected(AdapterView<?> adapterview) {
	}

	AddressSecondSelectListener(AddressListEditActivity addresslisteditactivity) {
		super();
		activity = addresslisteditactivity;
	}

	final AddressListEditActivity activity;
}
