/*
 * Selection listener for the third-level region spinner of AddressListEditActivity that stores the
 * chosen area. Unlike the second-level listener, it sends no further request.
 */
package com.bribedor.milangang.acts;

import android.view.View;
import android.widget.AdapterView;

import com.bribedor.milangang.Models.KeyValueModel;

/**
 * AddressListEditActivity: third-level region selection listener.
 */
final class AddressThirdSelectListener implements AdapterView.OnItemSelectedListener {



	public final void onItemSelected(AdapterView<?> adapterview, View view, int i,
			long l) {
		activity. selectedArea = (KeyValueModel) adapterview
				.getItemAtPosition(i);
	}

	/**
	 * When the selection is cleared, the last stored selectedArea stays unchanged.
	 */
	public final void onNothingSelected(AdapterView<?> adapterview) {
	}

	AddressThirdSelectListener(AddressListEditActivity addresslisteditactivity) {
		super();
		activity = addresslisteditactivity;
	}

	final AddressListEditActivity activity;
}
