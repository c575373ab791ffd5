package com.bribedor.milangang.adapters;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribedor.milangang.views.MNetImageView;

/**
 * Public holder for one product row's views; every field starts null until assigned.
 */
public final class ProductViewHolder {
    public MNetImageView photo;
    public TextView nameText;
    public TextView priceText;
    public Button buyButton;
    public TextView subtitleText;
    public ImageView thumbnail;
    public ImageView statusIcon;
}
