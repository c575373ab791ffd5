/*
 * Same checked-state update as CartCheckClickListener, but for rows of the editing cart adapter
 * SmallAdapterEdit. It reads the row's CheckBox, builds an UpdataBuyCarModel with that flag for
 * the cell, and passes it to the delegate.
 */
package com.bribedor.milangang.adapters;

import android.view.View;

import com.bribedor.milangang.Models.ShoppingCarListModel;
import com.bribedor.milangang.Models.UpdataBuyCarModel;

final class CartCheckToggleListener implements View.OnClickListener {
    final SmallAdapterEdit adapter;
    private final ShoppingCarListModel.ShoppingCarArray.BuyCarCell cell;
    private final EditCartItemViewHolder holder;

    CartCheckToggleListener(SmallAdapterEdit smallAdapterEdit, ShoppingCarListModel.ShoppingCarArray.BuyCarCell buyCarCell, EditCartItemViewHolder viewHolder) {
        this.adapter = smallAdapterEdit;
        this.cell = buyCarCell;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The CheckBox has already toggled when this runs, so 1 means the row is now checked and 0
        // means it is now unchecked.
        UpdataBuyCarModel buyCarModel = UpdataBuyCarModel.createNew(this.cell.getId(), this.cell.getSupplierId()).initCheck(this.holder.checkBox.isChecked() ? 1 : 0);
        this.adapter.delegate.onUpdateBuyCar(buyCarModel);
    }
}
