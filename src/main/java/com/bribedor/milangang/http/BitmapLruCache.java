/*
 * Serves as a two-level image cache for Volley's ImageLoader. Bitmaps are held in a memory LRU
 * limited by total byte size and are also written as files under cacheDir, each named by the MD5
 * of its key. A memory miss falls back to the file and puts the decoded bitmap back into memory.
 */
package com.bribedor.milangang.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.toolbox.ImageLoader.ImageCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapLruCache extends LruCache<String, Bitmap> implements
		ImageCache {
	/**
	 * Joined by plain string concatenation, so it must end with a path separator.
	 */
	String cacheDir;

	public BitmapLruCache(int maxSize, String cacheDir) {
		super(maxSize);
		this.cacheDir = cacheDir;
	}

	@Override
	
	protected final int sizeOf(String key, Bitmap bitmap) {
		// Bytes per row times rows, e.g. a 100x100 ARGB_8888 bitmap counts 40000, which matches
		// the byte-based maxSize.
		return bitmap.getRowBytes() * bitmap.getHeight();
	}

	@Override
	protected final void entryRemoved(boolean evicted, String key,
			Bitmap oldValue, Bitmap newValue) {
		// Evictions and replacements are only logged; nothing is written out here.
		Log.v("imgcache", key + "   hard cache is full , push to soft cache");
	}

	@Override
	public final Bitmap getBitmap(String key) {
		Bitmap result = get(key);
		if (result == null) {
			// Md5Utils drops the query string, so URLs that differ only after '?' share one file.
			File file = new File(cacheDir + Md5Utils.md5(key));
			if (file.exists()) {
				result = BitmapFactory.decodeFile(file.toString());
				if (result != null) {
					put(key, result);
				}

			}
		}
		return result;
	}

	@Override
	public final void putBitmap(String key, Bitmap bitmap) {
		put(key, bitmap);
		if (bitmap == null) {
			return;
		}
		try {
			if (TextUtils.isEmpty(key) || TextUtils.isEmpty(cacheDir)) {
				return;
			}

			File file = new File(cacheDir + Md5Utils.md5(key));
			// An existing file is never rewritten, so a changed image under the same key keeps its
			// old file.
			if (!file.exists()) {

				if (!file.getParentFile().exists()) {
					file.getParentFile().mkdirs();
				}
				file.createNewFile();
				FileOutputStream out = new FileOutputStream(file);
				// Keys ending in png are saved losslessly as PNG, all others as JPEG at quality
				// 100.
				if (key.endsWith("png"))
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				else
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.flush();
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			// a half-written file would block later writes for this key
			new File(cacheDir + Md5Utils.md5(key)).delete();
		}

	}

}
