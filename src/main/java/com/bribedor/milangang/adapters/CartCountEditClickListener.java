/*
 * Opens a Dialog_Edit_Dayu0 prefilled with the count currently shown on the row's count button.
 * The entered number comes back through CartCountSureListener, which sends the change for this
 * cart cell.
 */
package com.bribedor.milangang.adapters;

import android.view.View;

import com.bribedor.milangang.Models.ShoppingCarListModel;
import com.bribedor.milangang.views.Dialog_Edit_Dayu0;

final class CartCountEditClickListener implements View.OnClickListener {
    final SmallAdapterEdit adapter;
    private final ShoppingCarListModel.ShoppingCarArray.BuyCarCell cell;
    private final EditCartItemViewHolder holder;

    CartCountEditClickListener(SmallAdapterEdit smallAdapterEdit, EditCartItemViewHolder viewHolder, ShoppingCarListModel.ShoppingCarArray.BuyCarCell buyCarCell) {
        this.adapter = smallAdapterEdit;
        this.holder = viewHolder;
        this.cell = buyCarCell;
    }

    @Override
    public final void onClick(View view) {
        // The dialog starts from the button's displayed text, not from a value stored on the cell.
        new Dialog_Edit_Dayu0(this.adapter.mContext, this.holder.countButton.getText().toString(), new CartCountSureListener(this, this.cell)).show();
    }
}
