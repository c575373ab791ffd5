/*
 * Caches the views of one supplier row in the regular cart list, with the same fields as the edit
 * screen's holder.
 */
package com.bribedor.milangang.acts;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bribedor.milangang.views.MListView;

final class BuyCarGroupViewHolder {
    
    TextView title;
    MListView childList;
    CheckBox checkAll;
    TextView totalPrice;
    TextView freightHint;
    Button settleButton;

    BuyCarGroupViewHolder() {
    }
}
