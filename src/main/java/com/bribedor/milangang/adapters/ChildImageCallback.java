/*
 * Image-load callback for ChildAdapter. It finds the ImageView in the adapter's mGridView tagged
 * with the loaded url and fades the bitmap in over 1200 ms. On a null bitmap, it removes that url
 * from the adapter's list and refreshes it.
 */
package com.bribedor.milangang.adapters;

import android.graphics.Bitmap;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.bribedor.milangang.util.BitmapCallback;

final class ChildImageCallback implements BitmapCallback {
    final ChildAdapter adapter;

    ChildImageCallback(ChildAdapter childAdapter) {
        this.adapter = childAdapter;
    }

    @Override
    public final void onBitmapLoaded(final Bitmap bmp, final String url) {
        // The lookup is by tag, so a view that has been reused for another url returns null and
        // gets no bitmap.
        final ImageView v = (ImageView) this.adapter.mGridView.findViewWithTag(url);
        if (bmp != null && v != null) {
            v.setImageBitmap(bmp);
            AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
            aa.setDuration(1200L);
            v.startAnimation(aa);
        }
        // a failed load drops the image from the list
        if (bmp == null) {
            adapter.list.remove(url);
            adapter.notifyDataSetChanged();
        }
    }
}
