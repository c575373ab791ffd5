/*
 * Opens the store page for the tapped row, passing that store's supplier id, store name and
 * company name.
 */
package com.bribedor.milangang.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.bribedor.milangang.acts.Act_StoreDetail_Test;

final class StoreItemClickListener implements OnItemClickListener{

	final StoreListFragment host;
	
	StoreItemClickListener(StoreListFragment host){
		this.host = host;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The row position indexes host.stores directly, the same list the adapter draws.
			Act_StoreDetail_Test.openWeiStore(host.activity, host.stores.get(position).getSupplierID(), host.stores.get(position).getStoreName(), host.stores.get(position).getCompanyName());
	}
}
