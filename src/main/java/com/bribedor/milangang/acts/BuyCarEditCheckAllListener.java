/*
 * Handles a tap on a supplier group's check-all box in the cart edit screen. The box has already
 * toggled when onClick runs, so isChecked read through the shared row holder is the new state.
 * That state becomes 1 or 0 and is sent to the activity's cart update for this supplier's id.
 */
package com.bribedor.milangang.acts;

import android.view.View;

import com.bribedor.milangang.Models.ShoppingCarListModel;
import com.bribedor.milangang.Models.UpdataBuyCarModel;

final class BuyCarEditCheckAllListener implements View.OnClickListener {
    final BuyCarEditAdapter adapter;
    private final ShoppingCarListModel.ShoppingCarArray supplier;
    private final BuyCarEditViewHolder holder;

    BuyCarEditCheckAllListener(final BuyCarEditAdapter adp, 
            final ShoppingCarListModel.ShoppingCarArray model, final BuyCarEditViewHolder viewHolder) {
        adapter = adp;
        supplier = model;
        holder = viewHolder;
    }

    @Override
    public final void onClick(final View v) {
        this.adapter.activity.onUpdateBuyCar(
            UpdataBuyCarModel.createNew(0, this.supplier.getSupplierId())
            .initCheckAll(this.holder.checkAll.isChecked() ? 1 : 0));
    }
}
