/*
 * Recomputes the pay info of OrderSure3_BddAct whenever the purchase-rate field changes. It stores
 * the rate, derives the purchase amount and trade fee from the order total, splits that fee
 * between seller and buyer by the stored sell rate, then refreshes the owner's views. Nothing is
 * changed unless the owner's validatePurchaseRate() accepts the current text.
 */
package com.bribedor.milangang.acts.sellerorders;

import android.text.Editable;
import android.text.TextWatcher;

import com.bribedor.milangang.Models.SellerOrder.OD_PayInfo;
import com.bribedor.milangang.util.NumberFormatUtil;

final class PurchaseRateWatcher implements TextWatcher {
    final OrderSure3_BddAct owner;

    PurchaseRateWatcher(OrderSure3_BddAct orderSure3BddAct) {
        owner = orderSure3BddAct;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (owner.validatePurchaseRate()) {
            OD_PayInfo pay = owner.orderResult.getPayInfo();
            // Parsing relies on validatePurchaseRate() having accepted the text first.
            float purchaseRate = Float.valueOf(editable.toString());

            pay.setPurchaseRate(purchaseRate);
            // Purchase amount is that percentage of the total, e.g. total 2000 and rate 30 give
            // 2000 * 30 / 100 = 600.
            pay.setPurchaseAmount(owner.orderResult.getOrderBaseInfo()
                    .getTotalPrice() * purchaseRate / 100);

            // 可能是默认费率
            float rate = pay.getSeviceFeeRate();
            // A purchase rate of exactly 0 switches to the zero-purchase service fee rate; any
            // other rate keeps the normal one.
            if (purchaseRate == 0) {
                rate = pay.getZeroPurchaseSeviceFeeRate();
            }

            // Trade fee is total times the chosen fee rate percent, rounded through formatFloat,
            // e.g. total 2000 and rate 1.5 give 30.
            pay.setTradeFee(Float.valueOf(NumberFormatUtil.formatFloat(owner.orderResult.getOrderBaseInfo()
                    .getTotalPrice()
                    * rate / 100)));
            // The seller's share uses the sell rate already stored, so it follows both this field
            // and the seller-rate field.
            float currSellerFee = Float.valueOf(NumberFormatUtil
                    .formatFloat(owner.orderResult.getPayInfo().getTradeFee()
                            * pay.getSellTradeRate() / 100));
            pay.setSellTradeMoney(currSellerFee);
            // The buyer gets the remainder rather than a second percentage, so both shares add up
            // to the trade fee, e.g. fee 30 and sell rate 100 leave the buyer 0.
            pay.setBuyTradeMoney(owner.orderResult.getPayInfo().getTradeFee()
                    - currSellerFee);

            owner.refreshViews(true);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
