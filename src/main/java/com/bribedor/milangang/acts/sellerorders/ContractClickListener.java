/*
 * Forwards a click on the view it is attached to into confirmContract() on the
 * SellerOrderContractActivity given at construction.
 */
package com.bribedor.milangang.acts.sellerorders;

import android.view.View;

final class ContractClickListener implements View.OnClickListener {
    final SellerOrderContractActivity owner;

    ContractClickListener(SellerOrderContractActivity sellerOrderContractActivity) {
        owner = sellerOrderContractActivity;
    }

    @Override
    public final void onClick(View v) {
        owner.confirmContract();
    }
}
