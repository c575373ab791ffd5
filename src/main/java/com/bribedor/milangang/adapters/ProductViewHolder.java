/*
 * Public holder for a product item's views, including a Button and two icon ImageViews; the public
 * fields let code outside this package fill and read it.
 */
package com.bribedor.milangang.adapters;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribedor.milangang.views.MNetImageView;

public final class ProductViewHolder {
    public MNetImageView image;
    public TextView nameText;
    public TextView priceText;
    public Button similarButton;
    public TextView saleCountText;
    public ImageView sampleIcon;
    public ImageView payIcon;
}
