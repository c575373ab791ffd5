/*
 * Per-supplier delete button of the cart edit list. Each instance is bound to one supplier group
 * and hands that group to the edit activity's deleteSelected, reached through the adapter's
 * activity reference.
 */
package com.bribedor.milangang.acts;

import android.view.View;

import com.bribedor.milangang.Models.ShoppingCarListModel;

final class BuyCarEditDeleteListener implements View.OnClickListener {
    
    final BuyCarEditAdapter adapter;
    /**
     * Final, so a row rebound to another supplier group needs a new listener for that group.
     */
    private final ShoppingCarListModel.ShoppingCarArray supplier;

    BuyCarEditDeleteListener(final BuyCarEditAdapter adp, 
            final ShoppingCarListModel.ShoppingCarArray model) {
        adapter = adp;
        supplier = model;
    }

    @Override
    public final void onClick(final View v) {
        // Passes this supplier to deleteSelected. The adapter enables this button only when one of
        // its items is checked.
        this.adapter.activity.deleteSelected(this.supplier);
    }
}
