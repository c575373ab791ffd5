/*
 * Holds the app's single Volley request queue and image loader as static state. init must run
 * before any other method, and only getImageLoader checks for it. Requests are queued through
 * addRequest and cancelled by tag or by requestId.
 */
package com.bribedor.milangang.http;

import android.content.Context;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public final class HttpRequestManager {
    private static RequestQueue requestQueue;
    private static ImageLoader imageLoader;
    public static BitmapLruCache imageCache;

    public static ImageLoader getImageLoader() {
        if (imageLoader == null) {
            throw new IllegalStateException("ImageLoader not initialized");
        }
        return imageLoader;
    }

    public static void cancelById(int id) {
        requestQueue.cancelAll(new RequestIdFilter(id));
    }

    public static void init(Context context, String cacheDir) {
        // api.host (system property) points the example hosts at another server; unset: no rewriting
        requestQueue = Volley.newRequestQueue(context, new HurlStack(ApiHostRewriter.create()));
        // One eighth of the heap in bytes, e.g. 32 MB on a 256 MB heap, matching
        // BitmapLruCache.sizeOf.
        int memSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        Log.d("imgcache","图片最大内存为："+memSize);
        imageCache = new BitmapLruCache(memSize, cacheDir);
        imageLoader = new ImageLoader(requestQueue, imageCache);
    }

    public static void addRequest(ApiRequest request, Object tag) {
        if (tag != null) {
            request.setTag(tag);
        }
        if (request.callback != null) {
            // onPreExecute runs on the caller's thread before the request is queued.
            request.callback.onPreExecute(request);
        }
        requestQueue.add(request);
    }

    public static void cancelByTag(Object tag) {
        requestQueue.cancelAll(tag);
    }
}
