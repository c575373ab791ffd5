/*
 * Click listener that opens an empty decimal-input dialog for the negotiated freight. The entered
 * text is checked and applied by OrderSure2FreightSureDelegate.
 */
package com.bribedor.milangang.acts.sellerorders;

import android.view.View;

import com.bribedor.milangang.views.Dialog_Edit_oknotdismissNumberDecimal;

final class OrderSure2FreightClickListener implements View.OnClickListener {
    final OrderSure2_Act sure2Act;
    OrderSure2FreightClickListener(OrderSure2_Act sure2Act) {
        this.sure2Act = sure2Act;
    }

    @Override
    public final void onClick(View v) {
        Dialog_Edit_oknotdismissNumberDecimal dialog = new Dialog_Edit_oknotdismissNumberDecimal
                (sure2Act, "",
                        new OrderSure2FreightSureDelegate(this));
        dialog.setMTitle("请输入协商运费");
        dialog.show();
    }
}
