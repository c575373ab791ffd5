/*
 * Handles a tap on a supplier group's check-all box in the regular cart list. The box has already
 * toggled when onClick runs, so its isChecked value is the new state. It is mapped to 1 or 0 and
 * sent to the activity's cart update together with this supplier's id.
 */
package com.bribedor.milangang.acts;

import android.view.View;

import com.bribedor.milangang.Models.ShoppingCarListModel;
import com.bribedor.milangang.Models.UpdataBuyCarModel;

final class BuyCarSupplierCheckAllListener implements View.OnClickListener {
    final BuyCarSupplierAdapter controller;
    
    private final ShoppingCarListModel.ShoppingCarArray supplier;
    private final BuyCarGroupViewHolder holder;

    BuyCarSupplierCheckAllListener(final BuyCarSupplierAdapter adapter, final ShoppingCarListModel.ShoppingCarArray supplierModel, 
            final BuyCarGroupViewHolder holderInst) {
        controller = adapter;
        supplier = supplierModel;
        holder = holderInst;
    }

    @Override
    public final void onClick(final View v) {
        int checkAll = holder.checkAll.isChecked() ? 1 : 0;
        controller.activity.onUpdateBuyCar(
            UpdataBuyCarModel.createNew(0, supplier.getSupplierId()).initCheckAll(checkAll));
    }
    
    
}
