/*
 * Confirm handler for the price dialog. The text first goes through validateAmount, then is parsed
 * as a float and range-checked against 0 and 99999999.99. Only an in-range value is stored on the
 * product, after which the dialog is dismissed and the total recalculated.
 */
package com.bribedor.milangang.acts.sellerorders;

import android.widget.Toast;

import com.bribedor.milangang.Models.SellerOrder.OrderProducts4Seller;
import com.bribedor.milangang.util.CustomToast;
import com.bribedor.milangang.util.NumberFormatUtil;
import com.bribedor.milangang.views.Dialog_Edit_oknotdismiss;

final class ProductPriceSureDelegate implements Dialog_Edit_oknotdismiss.OnTextSureDelegate {
    final ProductPriceEditClickListener priceListener;
    private final OrderProducts4Seller product;

    ProductPriceSureDelegate(ProductPriceEditClickListener priceListener, OrderProducts4Seller product) {
        this.priceListener = priceListener;
        this.product = product;
    }

    @Override
    public final void OnTextSure(Dialog_Edit_oknotdismiss popup, String text) {
        try {
            String alertMsg = NumberFormatUtil.validateAmount(text);
            if (alertMsg != null) {
                CustomToast.show(priceListener.adapter.sure1Act.getApplicationContext(),
                        alertMsg, Toast.LENGTH_LONG);
                return;
            }

            // Float.valueOf throws NumberFormatException on text it cannot parse, and the catch
            // below turns that into a toast.
            float newPrice = Float.valueOf(text);
            // Out-of-range values are not stored: the dialog text is reset to the nearest bound,
            // so "-3" becomes "0.00", and the user must confirm again.
            if (newPrice < 0) {
                CustomToast.show(priceListener.adapter.sure1Act.getApplicationContext(),
                        "价格最低为0", Toast.LENGTH_LONG);
                popup.setText("0.00");
            } else if (newPrice > 99999999.99) {
                CustomToast.show(priceListener.adapter.sure1Act.getApplicationContext(),
                        "价格最高为99999999.99", Toast.LENGTH_LONG);
                popup.setText("99999999.99");
            } else {
                // recalcTotal runs after setPrice so the total includes the new price.
                product.setPrice(newPrice);
                popup.dismiss();
                priceListener.adapter.sure1Act.recalcTotal();
            }
        } catch (NumberFormatException e) {
            CustomToast.show(priceListener.adapter.sure1Act.getApplicationContext(),
                    "请输入合法价格，保留两位有效数字", Toast.LENGTH_LONG);
        }
    }
}
