/*
 * Opens product detail when an item in a supplier's nested list is tapped. The tapped position
 * indexes straight into that supplier's detail list, so the nested list must show the details in
 * the same order. The product id is handed to the activity reached through the adapter.
 */
package com.bribedor.milangang.acts;

import android.view.View;
import android.widget.AdapterView;

import com.bribedor.milangang.Models.ShoppingCarListModel;

final class BuyCarItemClickListener implements AdapterView.OnItemClickListener {
    
    final BuyCarSupplierAdapter controller;
    
    private final ShoppingCarListModel.ShoppingCarArray items;

    BuyCarItemClickListener(final BuyCarSupplierAdapter adapter, final ShoppingCarListModel.ShoppingCarArray modelForItems) {
        controller = adapter;
        items = modelForItems;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        controller.activity.openProductDetail(
            items.getDetailList().get(position).getProductId());
    }
}
