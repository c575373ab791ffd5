/*
 * Opens the product detail screen for the tapped row of the group products list.
 */
package com.bribedor.milangang.acts;

import android.view.View;
import android.widget.AdapterView;

final class GroupProductsItemClickListener implements AdapterView.OnItemClickListener {

	final Act_GroupProducts products;
	
	GroupProductsItemClickListener(Act_GroupProducts products) {
		this.products = products;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes adapter.datas as is, so a header row added to the list would shift
		// every lookup.
		ProductDetailAct.start(products, products.adapter.datas.get(position).getProductId());
	}

}
