/*
 * Decodes image files into downscaled, recompressed, orientation-corrected bitmaps off the calling
 * thread, and keeps them in a memory cache keyed by path. loadBitmap answers from the cache at
 * once, or queues a DecodeTask on a three-thread pool. The task decodes through
 * decodeSampledBitmap, posts the result to a ResultHandler that calls the BitmapCallback, and then
 * stores the bitmap in memoryCache. The single instance owns both the pool and the cache, so every
 * caller shares them.
 */
package com.bribedor.milangang.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.support.v4.util.LruCache;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

//异步加载Bitmap
public final class BitmapLoader {
    private static BitmapLoader instance = new BitmapLoader();

    private ExecutorService threadPool = Executors.newFixedThreadPool(3);

    LruCache<String, Bitmap> memoryCache;// 一级缓存,在内存中

    private BitmapLoader() {
        // Heap limit in kilobytes, the same unit BitmapLruCache.sizeOf reports. A 256 MB heap
        // gives 262144 KB and a cache of 16384 KB.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024L);

        final int cacheSize = maxMemory / 16;
        memoryCache = new BitmapLruCache(this, cacheSize);
    }

    final Bitmap getCached(final String path) {
        return memoryCache.get(path);
    }

    public static BitmapLoader getInstance() {
        return instance;
    }

    /**
     * 读取图片的旋转的角度
     * 
     * @param path
     *            图片绝对路径
     * @return 图片的旋转角度
     */
    private static int readExifRotation(String path) {
        // Returns 0 when the file can't be read, has no orientation tag, or holds any orientation
        // other than the three plain rotations.
        int retVal = 0;

        ExifInterface exif = null;
        try {
            exif = new ExifInterface(path);
        } catch (IOException e) {
        }

        if (exif != null) {
            final int orientation = exif
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);

            if (orientation != -1) {
                switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    retVal = 90;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    retVal = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    retVal = 270;
                    break;
                }
            }
        }

        return retVal;
    }

    // 根据指定大小get a oritation_corrected bitmap
    static Bitmap decodeSampledBitmap(final String path, final int width) {

        final BitmapFactory.Options options = new BitmapFactory.Options();

        // 加载图片尺寸, 而不加载图片本身
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile fills outWidth and outHeight without allocating
        // pixels. The flag must be cleared before the real decode below.
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;

        // 读取图片的旋转角度
        final int orientation = readExifRotation(path);

        // Calculate inSampleSize
        if (width == 0 || width == 0) {
            // Only a width is passed in, and a width of 0 decodes at full resolution.
            options.inSampleSize = 1;
        } else {
            final int outHeight = options.outHeight;
            final int outWidth = options.outWidth;
            int inSampleSize = 1;

            if (outHeight > width || outWidth > width) {
                final int heightRatio = Math.round(((float) outHeight / width));
                final int widthRatio = Math.round(((float) outWidth / width));
                // The larger rounded ratio wins, so the longer side fits. For example, a 4000x3000
                // image with width 1000 gives ratios 3 and 4, and a sample size of 4.
                inSampleSize = heightRatio <= widthRatio ? widthRatio : heightRatio;
            }

            options.inSampleSize = inSampleSize;
        }

        Log.d("sqc", "options.inSampleSize " + options.inSampleSize);

        // 加载缩小尺寸的图片
        Bitmap bmp = BitmapFactory.decodeFile(path, options);

        // decodeFile returns null for a missing or unreadable file, and that null is passed on to
        // the caller.
        if (bmp == null) {
            Logger.logMessage("bitmap is null ,path is " + path);
            return null;
        }

        // 此处模拟图片压缩
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // 质量压缩方法，把压缩后的数据存放到baos中（100表示不压缩，0表示压缩到最小）
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        Logger.logMessage("suanfa1 size is " + bmp.getRowBytes()
                * bmp.getHeight() / 1024
                + "   suanfa2 size is " + (bos.toByteArray().length / 1024)); // 获取压缩后图片的大小

        int quality = 100;
        int sizeFactor = bos.toByteArray().length / 1024;
        if (10 < sizeFactor) {
            // Quality falls as the full-quality size grows, so larger images are squeezed harder.
            // A 500 KB first pass gives 100 / (500 / 10) = 2, while anything up to 10 KB stays at
            // 100.
            quality = (int) (100.0f / ((sizeFactor) / 10.0f));
            bos.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, bos);// 质量压缩方法
        }

        // 将压缩后的图片保存到bmp中
        final ByteArrayInputStream isBm = new ByteArrayInputStream(
                bos.toByteArray()); // 把压缩后的数据bos存放到ByteArrayInputStream中
        // Decoding the compressed bytes makes the returned bitmap carry the JPEG quality loss, not
        // just the smaller file size.
        bmp = BitmapFactory.decodeStream(isBm, null, null); // 把ByteArrayInputStream数据生成图片
        try {
            isBm.close();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Logger.logMessage("pic final size is " + (bos.toByteArray().length / 1024) + "    quality is " + quality);

        // 纠正图片的旋转角度
        if (orientation != 0) {
            final Matrix matrix = new Matrix();
            matrix.postRotate(orientation);
            final Bitmap oritationBmp = Bitmap.createBitmap(bmp, 0, 0,
                    bmp.getWidth(), bmp.getHeight(), matrix, true);
            // The unrotated bitmap is recycled once the rotated one exists, so only the returned
            // bitmap stays alive.
            bmp.recycle();

            return oritationBmp;
        } else {
            return bmp;
        }
    }

    public final Bitmap loadBitmap(final String path, final Point resampledSize,
            final BitmapCallback callback) {
        // A cache hit is returned straight away and no decode is queued, so the callback is not
        // invoked for it.
        Bitmap bitmap = getCached(path);

        // The handler is built on the calling thread and binds to that thread's Looper. loadBitmap
        // must therefore be called from a thread that has one, such as the main thread, and the
        // callback later runs there.
        ResultHandler resultHandler = new ResultHandler(this, callback, path);

        if (bitmap == null) {
            // Two calls for the same uncached path each queue their own decode.
            threadPool.execute(new DecodeTask(this, path,
                    resampledSize, resultHandler));
        }

        return bitmap;
    }

}
