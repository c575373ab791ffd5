/*
 * Opens a shop's store page when a shop row is tapped, passing the supplier id, store name and
 * company name of the shops entry at that position.
 */
package com.bribedor.milangang.acts;

import android.view.View;
import android.widget.AdapterView;

final class StoreItemClickListener implements AdapterView.OnItemClickListener {
	final SearchActGroup activity;

	StoreItemClickListener(SearchActGroup searchActGroup) {
		this.activity = searchActGroup;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Act_StoreDetail_Test.openWeiStore(this.activity, this.activity.shops
				.get(position).getSupplierID(), this.activity.shops
				.get(position).getStoreName(), this.activity.shops.get(position)
				.getCompanyName());
	}
}
