/*
 * Delivers a BitmapLoader decode on the thread that created this handler. A DecodeTask posts the
 * bitmap in message.obj, and handleMessage passes it, with the path this handler was made for, to
 * the BitmapCallback.
 */
package com.bribedor.milangang.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class ResultHandler extends Handler {
	final BitmapLoader owner;
	
    private final BitmapCallback callback;
    private final String path;

    ResultHandler(BitmapLoader loader, final BitmapCallback callback,
            final String path) {
    	owner = loader;
        this.callback = callback;
        this.path = path;
    }

    @Override
    public final void handleMessage(final Message message) {
        super.handleMessage(message);
        // obj is null when decoding failed, and the callback receives that null.
        final Bitmap bitmap = (Bitmap) message.obj;
        callback.onBitmapLoaded(bitmap, path);
    }
}
