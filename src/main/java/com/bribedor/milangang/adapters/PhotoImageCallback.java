/*
 * Image-load callback for PhotoMenuAdapter. Inside the parentView given at construction, it finds
 * the ImageView tagged with the loaded url and sets the bitmap on it directly, with no animation.
 */
package com.bribedor.milangang.adapters;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bribedor.milangang.util.BitmapCallback;

final class PhotoImageCallback implements BitmapCallback {
    final PhotoMenuAdapter adapter;
    private final View parentView;

    PhotoImageCallback(PhotoMenuAdapter photoMenuAdapter, final View parentView){
        super();
        this.adapter = photoMenuAdapter;
        this.parentView = parentView;
    }

    @Override
    public final void onBitmapLoaded(final Bitmap bitmap, final String picUrl) {
        final ImageView imageView = (ImageView) this.parentView
                .findViewWithTag(picUrl);
        // A null bitmap, or no view still tagged with this url, is skipped; unlike
        // ChildImageCallback, nothing is removed from any list.
        if ((bitmap != null) && (imageView != null)) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
