/*
 * Holds the views of one product row on the first confirmation step. getView fills it, and the
 * edit listeners read price and count text from it.
 */
package com.bribedor.milangang.acts.sellerorders;

import android.widget.Button;
import android.widget.TextView;

import com.bribedor.milangang.views.MNetImageView;

final class ProductViewHolder {
    MNetImageView productImage;
    TextView nameText;
    TextView specText;
    TextView priceText;
    Button addButton;
    Button removeButton;
    TextView countText;
}
