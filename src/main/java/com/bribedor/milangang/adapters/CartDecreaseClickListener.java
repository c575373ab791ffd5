/*
 * Minus-button handler for an editing cart row. It reads the count shown on the count button,
 * subtracts one, and sends the delegate an initChange update for the cell's id and supplier id.
 */
package com.bribedor.milangang.adapters;

import android.view.View;

import com.bribedor.milangang.Models.ShoppingCarListModel;
import com.bribedor.milangang.Models.UpdataBuyCarModel;

final class CartDecreaseClickListener implements View.OnClickListener {
    final SmallAdapterEdit adapter;
    private final ShoppingCarListModel.ShoppingCarArray.BuyCarCell cell;
    private final EditCartItemViewHolder holder;

    CartDecreaseClickListener(SmallAdapterEdit smallAdapterEdit, EditCartItemViewHolder viewHolder, ShoppingCarListModel.ShoppingCarArray.BuyCarCell buyCarCell) {
        this.adapter = smallAdapterEdit;
        this.holder = viewHolder;
        this.cell = buyCarCell;
    }

    @Override
    public final void onClick(View view) {
        // The button text must parse as an int, or Integer.valueOf throws NumberFormatException.
        int newCount = Integer.valueOf(this.holder.countButton.getText().toString()).intValue() - 1;
        // Stops at 1: a shown count of 1 gives 0, which is not sent, so the minus button never
        // sets a count below 1.
        if (newCount > 0) {
            UpdataBuyCarModel buyCarModel = UpdataBuyCarModel.createNew(this.cell.getId(), this.cell.getSupplierId()).initChange(newCount);
            this.adapter.delegate.onUpdateBuyCar(buyCarModel);
        }
    }
}
