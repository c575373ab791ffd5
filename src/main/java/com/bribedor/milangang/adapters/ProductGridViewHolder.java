package com.bribedor.milangang.adapters;

import android.widget.TextView;

import com.bribedor.milangang.views.MNetImageView;

final class ProductGridViewHolder {
    TextView titleText;
    TextView priceText;
    TextView countText;
    TextView subtotalText;
    MNetImageView photo;
    TextView statusText;

    private ProductGridViewHolder() {
    }

    /**
     * The byte argument is ignored; this only forwards to the private constructor.
     */
    ProductGridViewHolder(byte unused) {
        this();
    }
}
