/*
 * Holder pairing a network thumbnail image with its text label for one item.
 */
package com.bribedor.milangang.adapters;

import android.widget.TextView;

import com.bribedor.milangang.views.MNetImageView;

final class ThumbnailHolder {
    MNetImageView thumbnail;
    TextView label;

    ThumbnailHolder() {
        super();
    }
}
