package com.bribedor.milangang.acts;

import android.widget.TextView;

import com.bribedor.milangang.views.MNetImageView;

/**
 * ViewHolder for product list item in the product adapter.
 */
final class ProductViewHolder {
    /**
     * Cached child views of one li_orderproducts row, stored as the row's tag.
     */
    TextView size;
    TextView name;
    TextView price;
    TextView count;
    MNetImageView image;
}
