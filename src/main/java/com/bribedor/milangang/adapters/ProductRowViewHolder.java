/*
 * Plain holder for one product row's text views and network photo, assigned after construction.
 */
package com.bribedor.milangang.adapters;

import android.widget.TextView;

import com.bribedor.milangang.views.MNetImageView;

final class ProductRowViewHolder {
    TextView titleText;
    TextView priceText;
    TextView countText;
    TextView subtotalText;
    MNetImageView photo;
    TextView sizeText;

    ProductRowViewHolder() {
    }
}
