/*
 * Recomputes how the trade fee is split whenever the seller-rate field changes on
 * OrderSure3_BddAct: the seller pays the typed percentage, the buyer pays the rest, and the
 * owner's views are refreshed. Nothing changes unless validateSellerRate() accepts the text.
 */
package com.bribedor.milangang.acts.sellerorders;

import android.text.Editable;
import android.text.TextWatcher;

import com.bribedor.milangang.Models.SellerOrder.OD_PayInfo;
import com.bribedor.milangang.util.NumberFormatUtil;

final class SellRateWatcher implements TextWatcher {
    final OrderSure3_BddAct owner;

    SellRateWatcher(OrderSure3_BddAct orderSure3BddAct) {
        owner = orderSure3BddAct;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (owner.validateSellerRate()) {
            float rate = Float.valueOf(editable.toString());
            OD_PayInfo pay = owner.orderResult.getPayInfo();
            pay.setSellTradeRate(rate);
            float currSellerFee = Float.valueOf(NumberFormatUtil.formatFloat(pay
                    .getTradeFee() * rate / 100));
            pay.setSellTradeMoney(currSellerFee);
            // The buyer rate is the complement, e.g. seller 30 leaves buyer 70.
            float buyerRate = (100 - rate);
            pay.setBuyerTradeRate(buyerRate);
            // Buyer money is the fee minus the rounded seller share, e.g. 20 - 6.0 = 14.0, so both
            // parts add up to the fee exactly.
            pay.setBuyTradeMoney(pay.getTradeFee() - pay.getSellTradeMoney());

            owner.refreshViews(true);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
                                    int count) {

    }
}
