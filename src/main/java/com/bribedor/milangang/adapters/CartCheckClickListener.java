/*
 * Checkbox click handler for a cart row in SmallAdapter. It builds an UpdataBuyCarModel for the
 * cell's id and supplier id, marks it checked (1) or unchecked (0), and hands it to the adapter's
 * delegate.
 */
package com.bribedor.milangang.adapters;

import android.view.View;

import com.bribedor.milangang.Models.ShoppingCarListModel;
import com.bribedor.milangang.Models.UpdataBuyCarModel;

final class CartCheckClickListener implements View.OnClickListener {
    final SmallAdapter adapter;
    private final ShoppingCarListModel.ShoppingCarArray.BuyCarCell cell;
    private final CartItemViewHolder holder;

    CartCheckClickListener(SmallAdapter smallAdapter, ShoppingCarListModel.ShoppingCarArray.BuyCarCell buyCarCell, CartItemViewHolder cartItemViewHolder) {
        this.adapter = smallAdapter;
        this.cell = buyCarCell;
        this.holder = cartItemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // By the time onClick runs, the CheckBox has already toggled, so isChecked() gives the new
        // state; for example, clicking an unchecked box sends 1.
        UpdataBuyCarModel buyCarModel = UpdataBuyCarModel.createNew(this.cell.getId(), this.cell.getSupplierId()).initCheck(this.holder.checkBox.isChecked() ? 1 : 0);
        this.adapter.delegate.onUpdateBuyCar(buyCarModel);
    }
}
