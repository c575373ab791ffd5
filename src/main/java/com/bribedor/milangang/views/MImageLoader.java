/*
 * Volley ImageLoader subclass whose constructor passes its queue and bitmap cache straight to the
 * parent.
 */
package com.bribedor.milangang.views;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

public class MImageLoader extends ImageLoader
{

	public MImageLoader(RequestQueue queue, ImageCache imageCache)
	{
		super(queue, imageCache);
	}
}
