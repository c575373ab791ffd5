/*
 * Opens the address edit screen for one row of an address list. On a click from the edit container
 * it serializes the adapter's address at the stored position to JSON with Gson. It then starts the
 * edit activity with that JSON and an action marker.
 */
package com.bribedor.milangang.adapters;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.bribedor.milangang.R;
import com.bribedor.milangang.acts.AddressListEditActivity;

final class AddressEditClickListener implements View.OnClickListener {
	final AddressListAdapter adapter;
	private final int position;

	AddressEditClickListener(AddressListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// Clicks from views with any other id do nothing.
		if (v.getId() == R.id.address_edit_container) {
			Intent intent = new Intent(adapter.context,
					AddressListEditActivity.class);
			intent.putExtra("Action", "EditAddress");

			// the address is passed to the edit screen serialized as JSON
			com.google.gson.Gson gs = new com.google.gson.Gson();

			// The position is fixed when the listener is built, so this reads whatever entry sits
			// at that index in dataSources at click time.
			String gsonStr = gs.toJson(adapter.dataSources.get(this.position));

			Log.d("address", gsonStr);

			intent.putExtra("AddressData", gsonStr);
			adapter.context.startActivity(intent);
		}

	}
}
