/*
 * Caches a title text view and a network image view for one list row.
 */
package com.bribedor.milangang.acts;

import android.widget.TextView;

import com.bribedor.milangang.views.MNetImageView;

final class ImageTextHolder {
    TextView title;
    MNetImageView image;

    ImageTextHolder() {
    }
}
