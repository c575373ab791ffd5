/*
 * Memory cache for BitmapLoader that measures each bitmap in whole kilobytes, matching the
 * kilobyte budget passed as maxSize.
 */
package com.bribedor.milangang.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

final class BitmapLruCache extends LruCache<String, Bitmap> {
	final BitmapLoader owner;
	
    BitmapLruCache(BitmapLoader loader, final int maxSize) {
        super(maxSize);
        owner = loader;
    }

    @Override
    protected final int sizeOf(final String key, final Bitmap value) {
        return ((value.getRowBytes() * value.getHeight()) / 1024);
    }
}
