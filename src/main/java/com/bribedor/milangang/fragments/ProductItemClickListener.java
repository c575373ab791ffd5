/*
 * Opens the product detail screen for the tapped row, looking the product up by position in the
 * adapter's product list.
 */
package com.bribedor.milangang.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.bribedor.milangang.acts.ProductDetailAct;

final class ProductItemClickListener implements OnItemClickListener{

	final ProductListFragment host;
	
	ProductItemClickListener(ProductListFragment host){
		this.host = host;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		ProductDetailAct.start(host.activity, host.adapter.products.get(position).getID());
	}
	
}
