/*
 * Receives a decoded bitmap, or null when decoding failed, together with its source path.
 */
package com.bribedor.milangang.util;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap, String path);
}
