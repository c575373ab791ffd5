/*
 * Runnable that BitmapLoader runs on its thread pool for one path. It decodes the image, hands the
 * result to the ResultHandler, and then fills the loader's memory cache.
 */
package com.bribedor.milangang.util;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;

final class DecodeTask implements Runnable {
    private final Point point;
    private final String path;
    private final Handler handler;
    
    final BitmapLoader owner;
    

    DecodeTask(BitmapLoader ownerLoader, final String imagePath, final Point size,
            final Handler handler) {
    	owner = ownerLoader;
    			
        this.path = imagePath;
        this.point = size;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // A null size decodes at full resolution, because width 0 turns off sampling.
        final int width = point == null ? 0 : point.x;
        final int height = point == null ? 0 : point.y;
        
        // 取缩放后的bitmap
        final Bitmap bitmap = BitmapLoader.decodeSampledBitmap(path, width);

        // 发送通知到主线程
        final Message message = handler.obtainMessage();
        message.obj = bitmap;
        // The message is sent before caching, so the callback may run before the bitmap is in the
        // cache.
        handler.sendMessage(message);

        // A failed decode is not cached, and an entry that another task already stored for the
        // same path is kept.
        if (owner.getCached(path) == null && bitmap != null) {
            owner.memoryCache.put(path, bitmap);
        }
    }
}
