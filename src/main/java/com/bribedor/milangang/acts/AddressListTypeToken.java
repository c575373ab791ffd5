/*
 * Gson TypeToken subclass that captures the generic type ArrayList<AddressInfo>, so that a JSON
 * array can be deserialized into a typed address list.
 */
package com.bribedor.milangang.acts;

import com.google.gson.reflect.TypeToken;
import com.bribedor.milangang.Models.AddressInfo;

import java.util.ArrayList;

final class AddressListTypeToken extends TypeToken<ArrayList<AddressInfo>> {

	AddressListTypeToken(AddressListActivity addressactivity) {
		super();
		activity = addressactivity;
	}

	final AddressListActivity activity;
}
