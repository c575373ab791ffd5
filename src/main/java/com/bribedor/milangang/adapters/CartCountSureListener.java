/*
 * Receives the number confirmed in the count dialog. For positive values, it sends the editing
 * adapter's delegate an UpdataBuyCarModel built with initChange(newCount) for the cart cell.
 */
package com.bribedor.milangang.adapters;

import com.bribedor.milangang.Models.ShoppingCarListModel;
import com.bribedor.milangang.Models.UpdataBuyCarModel;
import com.bribedor.milangang.views.Dialog_Edit_Dayu0;

final class CartCountSureListener implements Dialog_Edit_Dayu0.OnCountSureDelegate {
    final CartCountEditClickListener parent;
    private final ShoppingCarListModel.ShoppingCarArray.BuyCarCell cell;

    CartCountSureListener(CartCountEditClickListener cartCountEditClickListener, ShoppingCarListModel.ShoppingCarArray.BuyCarCell buyCarCell) {
        this.parent = cartCountEditClickListener;
        this.cell = buyCarCell;
    }

    @Override
    public final void OnCountSure(int newCount) {
        // Zero and negative counts are dropped without feedback; for example, entering 0 sends no
        // update at all.
        if (newCount <= Integer.MAX_VALUE && newCount > 0) {
            UpdataBuyCarModel buyCarModel = UpdataBuyCarModel.createNew(this.cell.getId(), this.cell.getSupplierId()).initChange(newCount);
            this.parent.adapter.delegate.onUpdateBuyCar(buyCarModel);
        }
    }
}
