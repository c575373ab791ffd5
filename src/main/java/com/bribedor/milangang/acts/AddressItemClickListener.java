/*
 * Row click handler for AddressListActivity that, only when the activity expects a result, returns
 * the tapped address and closes the list.
 */
package com.bribedor.milangang.acts;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * AddressListActivity: list item click for result.
 */
final class AddressItemClickListener implements AdapterView.OnItemClickListener {



	public final void onItemClick(AdapterView<?> adapterview, View view, int i,
			long l) {
		if (activity.needResult) {
			Intent intent = new Intent();
			intent.putExtra("address",
					activity.addresses.get(i));
			// The caller receives result code 1, not RESULT_OK (-1), together with the address
			// extra.
			activity.setResult(1, intent);
			activity.finish();
		}
	}

	AddressItemClickListener(AddressListActivity addresslistactivity) {
		super();
		activity = addresslistactivity;
	}

	final AddressListActivity activity;
}
