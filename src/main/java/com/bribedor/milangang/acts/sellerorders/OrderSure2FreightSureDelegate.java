/*
 * Confirm handler for the freight dialog. If validateAmount returns a message, that message is
 * shown in a toast; otherwise the parsed amount goes to the order result through onYunFeiChanged
 * and the screen is redrawn.
 */
package com.bribedor.milangang.acts.sellerorders;

import android.widget.Toast;

import com.bribedor.milangang.util.CustomToast;
import com.bribedor.milangang.util.NumberFormatUtil;
import com.bribedor.milangang.views.Dialog_Edit_oknotdismissNumberDecimal;

final class OrderSure2FreightSureDelegate implements Dialog_Edit_oknotdismissNumberDecimal.OnTextSureDelegate {
    final OrderSure2FreightClickListener freightListener;
    OrderSure2FreightSureDelegate(OrderSure2FreightClickListener freightListener) {
        this.freightListener = freightListener;
    }

    @Override
    public final void OnTextSure(Dialog_Edit_oknotdismissNumberDecimal popup, String text) {
        String alertMsg = NumberFormatUtil.validateAmount(text);
        if (alertMsg != null) {
            CustomToast.show(freightListener.sure2Act.getApplicationContext(),
                    alertMsg, Toast.LENGTH_LONG);
        } else {
            // The model is updated before refreshViews so the redraw shows the new freight. This
            // branch is the only one that dismisses the dialog.
            freightListener.sure2Act.orderResult.onYunFeiChanged(Float.valueOf(text));
            popup.dismiss();
            freightListener.sure2Act.refreshViews();
        }
    }
}
