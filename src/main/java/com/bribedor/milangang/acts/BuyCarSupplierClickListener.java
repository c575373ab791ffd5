/*
 * Opens a supplier's store page when its group title in the regular cart list is tapped. The
 * supplier id and the supplier name, passed twice, go to Act_StoreDetail_Test.openWeiStore
 * together with the BuyCarAct activity.
 */
package com.bribedor.milangang.acts;

import android.view.View;

import com.bribedor.milangang.Models.ShoppingCarListModel;

final class BuyCarSupplierClickListener implements View.OnClickListener {
    
    final BuyCarSupplierAdapter controller;
    private final ShoppingCarListModel.ShoppingCarArray supplier;

    BuyCarSupplierClickListener(final BuyCarSupplierAdapter adapter, final ShoppingCarListModel.ShoppingCarArray model) {
        controller = adapter;
        supplier = model;
    }

    @Override
    public final void onClick(final View v) {
        BuyCarAct activity = controller.activity;
        Act_StoreDetail_Test.openWeiStore(activity, supplier.getSupplierId(), supplier.getSupplierName(), supplier.getSupplierName());
    }
}
