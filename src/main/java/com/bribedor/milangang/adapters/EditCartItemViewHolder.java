/*
 * Caches the views of one editable cart row in SmallAdapterEdit; its minus, count and plus
 * controls drive the decrease, count-edit and increase listeners, which all read countButton's
 * text.
 */
package com.bribedor.milangang.adapters;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bribedor.milangang.views.MNetImageView;

final class EditCartItemViewHolder {
   CheckBox checkBox;
   MNetImageView image;
   TextView nameText;
   TextView priceText;
   TextView sizeText;
   ImageButton minusButton;
   Button countButton;
   ImageButton plusButton;

    EditCartItemViewHolder() {
    }
}
