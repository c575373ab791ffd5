/*
 * Bound to one supplier group at construction, and each click passes that same group to
 * submitSupplierOrder. Every row of the supplier list therefore needs its own instance, and a
 * rebound row needs a new one.
 */
package com.bribedor.milangang.acts;

import android.view.View;

import com.bribedor.milangang.Models.ShoppingCarListModel.ShoppingCarArray;

/**
 * Submits an order for just the supplier group bound to this row, through the adapter's activity.
 */
final class BuyCarSupplierSettleListener implements View.OnClickListener {
	final BuyCarSupplierAdapter adapter;
	private final ShoppingCarArray array;

	public final void onClick(View view) {

		adapter.activity.submitSupplierOrder(array);
	}

	BuyCarSupplierSettleListener(BuyCarSupplierAdapter buycarsupplieradapter,
			ShoppingCarArray shoppingcararray) {
		super();
		adapter = buycarsupplieradapter;
		array = shoppingcararray;
	}
}
