/*
 * Click handler for the add-address button of AddressListActivity that either shows a toast
 * refusing another address or opens AddressListEditActivity to add one.
 */
package com.bribedor.milangang.acts;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.bribedor.milangang.util.CustomToast;

final class AddressAddClickListener implements View.OnClickListener {
	public final void onClick(View view) {

		// Adding is blocked once the adapter holds 5 rows; below 5 the editor opens in AddAddress
		// mode.
		if (activity.addressAdapter.getCount() >= 5) {
			CustomToast.show(activity,"您已经保存了5个常用收货地址，不能再增加了哦",Toast.LENGTH_SHORT);
		} else {
			Intent newEdit = new Intent(activity,
					AddressListEditActivity.class);
			// This string must match the "AddAddress" value that AddressSaveClickListener compares
			// activity.action against.
			newEdit.putExtra("Action", "AddAddress");
			activity.startActivity(newEdit);

		}

	}

	AddressAddClickListener(AddressListActivity addresslistactivity) {
		super();
		activity = addresslistactivity;
	}

	final AddressListActivity activity;
}
