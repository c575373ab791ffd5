/*
 * Plus-button handler for an editing cart row. It reads the count on the count button, adds one,
 * and sends the delegate an initChange update with the new count for the cell's id and supplier
 * id.
 */
package com.bribedor.milangang.adapters;

import android.view.View;

import com.bribedor.milangang.Models.ShoppingCarListModel;
import com.bribedor.milangang.Models.UpdataBuyCarModel;

final class CartIncreaseClickListener implements View.OnClickListener {
    final SmallAdapterEdit adapter;
    private final ShoppingCarListModel.ShoppingCarArray.BuyCarCell cell;
    private final EditCartItemViewHolder holder;

    CartIncreaseClickListener(SmallAdapterEdit smallAdapterEdit, EditCartItemViewHolder viewHolder, ShoppingCarListModel.ShoppingCarArray.BuyCarCell buyCarCell) {
        this.adapter = smallAdapterEdit;
        this.holder = viewHolder;
        this.cell = buyCarCell;
    }

    @Override
    public final void onClick(View view) {
        // For example, a shown count of 3 sends 4. Only the update is sent; the button text is not
        // changed here, and it must parse as an int.
        int newCount = Integer.valueOf(this.holder.countButton.getText().toString()).intValue() + 1;
        if (newCount <= Integer.MAX_VALUE) {
            UpdataBuyCarModel buyCarModel = UpdataBuyCarModel.createNew(this.cell.getId(), this.cell.getSupplierId()).initChange(newCount);
            this.adapter.delegate.onUpdateBuyCar(buyCarModel);
        }
    }
}
