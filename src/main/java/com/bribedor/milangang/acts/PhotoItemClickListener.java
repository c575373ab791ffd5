/*
 * Handles taps on the photo grid. When photoSign is 1 the first cell is the camera entry, and
 * other positions are shifted back by photoSign to index the image list.
 */
package com.bribedor.milangang.acts;

import android.view.View;
import android.widget.AdapterView;

/**
 * Click listener for photo grid items.
 */
final class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    final PhotoPicActivity activity;

    PhotoItemClickListener(PhotoPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.photoAdapter.photoSign == 1 && position == 0) {
            activity.openCamera();
        } else {
            // For example, with photoSign 1 a tap at position 3 picks list item 2, and with
            // photoSign 0 positions map straight through.
            activity.selectedImage = activity.photoAdapter.list.get(position - activity.photoAdapter.photoSign);
            activity.openSimilarProducts();
        }
    }
}
