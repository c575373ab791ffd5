/*
 * Confirm handler for the quantity dialog. It parses the text as an int and resets the dialog to
 * the nearest bound when the value falls outside 0–99999999. Otherwise it stores the value,
 * dismisses the dialog and recalculates the total.
 */
package com.bribedor.milangang.acts.sellerorders;

import android.widget.Toast;

import com.bribedor.milangang.Models.SellerOrder.OrderProducts4Seller;
import com.bribedor.milangang.util.CustomToast;
import com.bribedor.milangang.views.Dialog_Edit_oknotdismiss;

final class ProductQuantitySureDelegate implements Dialog_Edit_oknotdismiss.OnTextSureDelegate {
    final ProductQuantityEditClickListener quantityListener;
    private final OrderProducts4Seller product;
    ProductQuantitySureDelegate(ProductQuantityEditClickListener quantityListener, OrderProducts4Seller product) {
        this.quantityListener = quantityListener;
        this.product = product;
    }

    @Override
    public final void OnTextSure(Dialog_Edit_oknotdismiss popup, String text) {
        try {
            // Integer.valueOf throws NumberFormatException on non-digits and on numbers beyond int
            // range, such as "3000000000"; both end in the toast in the catch.
            int newQuantity = Integer.valueOf(text);
            if (newQuantity < 0) {
                CustomToast.show(quantityListener.adapter.sure1Act.getApplicationContext(),
                        "数量最低为0", Toast.LENGTH_LONG);
                popup.setText("0");
            } else if (newQuantity > 99999999) {
                CustomToast.show(quantityListener.adapter.sure1Act.getApplicationContext(),
                        "数量最高为99999999", Toast.LENGTH_LONG);
                popup.setText("99999999");
            } else {
                product.setQuantity(newQuantity);
                popup.dismiss();
                quantityListener.adapter.sure1Act.recalcTotal();
            }
        } catch (NumberFormatException e) {
            CustomToast.show(quantityListener.adapter.sure1Act.getApplicationContext(),
                    "请输入合法数量，0-99999999", Toast.LENGTH_LONG);
        }
    }
}
