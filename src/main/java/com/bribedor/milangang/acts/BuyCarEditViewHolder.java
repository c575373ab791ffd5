/*
 * Caches the views of one supplier row in the cart edit list so a recycled row skips the
 * findViewById lookups.
 */
package com.bribedor.milangang.acts;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bribedor.milangang.views.MListView;

final class BuyCarEditViewHolder {
    
    CheckBox checkAll;
    TextView title;
    MListView childList;
    TextView totalPrice;
    TextView freightHint;
    Button settleButton;

    BuyCarEditViewHolder() {
    }
}
