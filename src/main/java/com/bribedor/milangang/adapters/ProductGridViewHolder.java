/*
 * Plain holder for one product grid cell's text views and network image; fields start null and are
 * assigned after construction.
 */
package com.bribedor.milangang.adapters;

import android.widget.TextView;

import com.bribedor.milangang.views.MNetImageView;

final class ProductGridViewHolder {
    TextView nameText;
    TextView priceText;
    TextView quantityText;
    TextView sellerText;
    MNetImageView productImage;
    TextView sizeText;

    ProductGridViewHolder() {
    }
}
