/*
 * Item clicks in SearchActGroup's product results; the tapped position indexes
 * productAdapter.products directly.
 */
package com.bribedor.milangang.acts;

import android.view.View;
import android.widget.AdapterView;

final class SearchProductItemClickListener implements AdapterView.OnItemClickListener {
	final SearchActGroup activity;

	SearchProductItemClickListener(SearchActGroup searchActGroup) {
		this.activity = searchActGroup;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Opens the product detail screen using the ID of the product at the tapped position in
		// the adapter's list.
		ProductDetailAct.start(this.activity, this.activity.productAdapter.products.get(position).getID());
	}
}
