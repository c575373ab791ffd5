package com.bribedor.milangang.acts;

import android.view.View;

import com.bribedor.milangang.Models.ShoppingCarListModel.ShoppingCarArray;

/**
 * Submits an order for just the supplier group bound to this row, through the adapter's activity.
 */
final class BuyCarSupplierCheckListener implements View.OnClickListener {
	final BuyCarSupplierAdapter adapter;
	private final ShoppingCarArray array;

	public final void onClick(View view) {

		adapter.activity.submitSupplierOrder(array);
	}

	BuyCarSupplierCheckListener(BuyCarSupplierAdapter buycarsupplieradapter,
			ShoppingCarArray shoppingcararray) {
		super();
		adapter = buycarsupplieradapter;
		array = shoppingcararray;
	}
}
