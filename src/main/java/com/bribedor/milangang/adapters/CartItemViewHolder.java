/*
 * Caches the views of one cart row in SmallAdapter; CartCheckClickListener reads its checkBox.
 */
package com.bribedor.milangang.adapters;

import android.widget.CheckBox;
import android.widget.TextView;

import com.bribedor.milangang.views.MNetImageView;

final class CartItemViewHolder {
    CheckBox checkBox;
    MNetImageView image;
    TextView nameText;
    TextView priceText;
    TextView countText;
    TextView sizeText;
    TextView subtotalText;
}
