/*
 * Opens the store page for a supplier when its group title in the cart edit screen is tapped. The
 * supplier id and the supplier name, passed twice, go to Act_StoreDetail_Test.openWeiStore
 * together with the activity reached through the adapter.
 */
package com.bribedor.milangang.acts;

import android.view.View;

import com.bribedor.milangang.Models.ShoppingCarListModel;

final class BuyCarEditSupplierTitleListener implements View.OnClickListener {
    
    final BuyCarEditAdapter adapter;
    private final ShoppingCarListModel.ShoppingCarArray supplier;
    
    BuyCarEditSupplierTitleListener(final BuyCarEditAdapter adp, 
            final ShoppingCarListModel.ShoppingCarArray supplierModel) {
        adapter = adp;
        supplier = supplierModel;
    }

    @Override
    public final void onClick(final View view) {
        BuyCarActEdit activity = this.adapter.activity;
        Act_StoreDetail_Test.openWeiStore(activity, this.supplier.getSupplierId(), this.supplier.getSupplierName(), this.supplier.getSupplierName());
    }
}
