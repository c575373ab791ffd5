/*
 * Holder pairing a title text with a MyImageView for one item.
 */
package com.bribedor.milangang.adapters;

import android.widget.TextView;

final class TitleImageHolder {

    TextView titleText;
    MyImageView image;

    TitleImageHolder() {
    }
}
