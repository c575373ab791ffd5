/*
 * Volley NetworkImageView that crops to fill, strips query strings from image urls and falls back
 * to a default image for empty or host-less urls. When the device is off Wi-Fi and the
 * SETTING_WIFI preference is on, the url-only setters load an image only if the shared cache
 * already holds it for the current size. Loaded bitmaps fade in unless the no-animation setter was
 * used, an optional border is drawn over the image, and a delegate receives each measured size.
 */
package com.bribedor.milangang.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.bribedor.milangang.MilanGangApp;
import com.bribedor.milangang.R;
import com.bribedor.milangang.storage.PrefsUtil;
import com.bribedor.milangang.http.HttpRequestManager;

public class MNetImageView extends NetworkImageView
{
	public interface MNetImageViewMeasureDelegate
	{
		void onMeasureSize(int w, int h);
	}

	private boolean showBorder = false;
	MNetImageViewMeasureDelegate delegate;
	/**
	 * Cleared by setImageUrlWithOutAnim and set back nowhere in this class, so after that call
	 * every later bitmap on this view appears without the fade.
	 */
	boolean showWithAnim=true;
	public MNetImageView(Context context)
	{
		this(context, null);
	}
	public MNetImageView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}
	public MNetImageView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		// Its ordinal is part of the cache key built below, so changing the scale type later
		// changes which cached entries match.
		setScaleType(ImageView.ScaleType.CENTER_CROP);
	}
	/**
	 * A 200x100 CENTER_CROP view gives "#W200#H100#S6" followed by the url, the key Volley's
	 * ImageLoader stores the bitmap under. A lookup only hits an entry stored at that same size.
	 */
	private String getCacheKey(String url) {
        // Uses the current laid-out size, so before the first layout both values are 0 and the key
        // starts "#W0#H0".
        return (new StringBuilder(url.length() + 12)).append("#W").append(getWidth())
                .append("#H").append(getHeight()).append("#S").append(getScaleType().ordinal()).append(url).toString();
    }
	public boolean isShowBorder()
	{
		return showBorder;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if(showBorder)
		{
			// Clip bounds have exclusive right and bottom edges, so pulling them in by one keeps
			// those sides of the outline visible; for a 100x50 view the rect becomes 0,0 to 99,49.
			Rect r =canvas.getClipBounds();
			r.bottom--;
			r.right--;
			// The default stroke width of 0 draws a one-pixel hairline.
			Paint p=new Paint();
			p.setColor(Color.parseColor("#d5dcdd"));
			p.setStyle(Paint.Style.STROKE);
			canvas.drawRect(r, p);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if(delegate !=null)
		{
			// Runs after each measure pass, which can happen several times per layout, with the
			// size just measured.
			delegate.onMeasureSize(getMeasuredWidth(), getMeasuredHeight());
		}
	}
	String resetUrl(String oldUrl){
		String t = "";
		if(oldUrl!=null)
		{
			int idx=oldUrl.indexOf("?");
			if(idx >= 0){
				oldUrl = oldUrl.substring(0,idx);
			}
			t = oldUrl;
		}
		return t;
	}
	@Override
	public void setImageBitmap(Bitmap b) {
		super.setImageBitmap(b);
		// A null bitmap skips the fade; otherwise alpha goes from 0 to 1 over 1200 ms.
		if(b !=null && showWithAnim) {
			AlphaAnimation a = new AlphaAnimation(0f,1.0f);
			a.setDuration(1200);
			startAnimation(a);
		}
	}

	public void setImageUrl(String url)
	{
		url = resetUrl(url);
		// An empty url still goes through the two-argument overload so the default image gets
		// applied.
		if(TextUtils.isEmpty(url))
		{
			setImageUrl(url, HttpRequestManager.getImageLoader());
		}else{
			// The network is skipped only when both hold: off Wi-Fi, and the SETTING_WIFI
			// preference on, which counts as false when unset.
			if(!MilanGangApp.getInstance().isWifiConnected() && PrefsUtil.getBoolean(getContext(), "SETTING_WIFI", false)){
				 // mb is only tested for null; the bitmap is not set on the view directly here.
				 Bitmap mb=HttpRequestManager.imageCache.getBitmap(getCacheKey(url));
				 if(mb !=null)
				{
					// 交给 Volley 从缓存取图，它记下地址，之后的布局不会换成默认图
					setImageUrl(url, HttpRequestManager.getImageLoader());
				}
				else{
					// An empty url shows the default image instead of downloading on the mobile
					// network.
					setImageUrl("", HttpRequestManager.getImageLoader());
				}
			}else{
				setImageUrl(url, HttpRequestManager.getImageLoader());
			}
		}
	}
	@Override
	public void setImageUrl(String url, ImageLoader imageLoader)
	{
		// Stripped again because other code can call this overload directly.
		url = resetUrl(url);
		try{
			// Example: "abc.jpg" has no host, so getHost() returns null and the hashCode call
			// throws.
			if(!TextUtils.isEmpty(url))
			{
				// throws when the url has no host, the url is then treated as empty
				Uri.parse(url).getHost().hashCode();
			}
			
		}catch(Exception e)
		{
			url="";
		}
		// Set on every call and before super, so both the placeholder and the failure image are
		// this drawable even if a caller set others earlier.
		setDefaultImageResId(R.drawable.defaultimg);
		setErrorImageResId(R.drawable.defaultimg);
		super.setImageUrl(url, imageLoader);
	}
	
	public void setImageUrl(String url, boolean withAnim)
	{
		url=resetUrl(url);
		// The url is already stripped here, and stripping it again downstream does not change it.
		if(!withAnim)
		{
			setImageUrlWithOutAnim(url);
		}else{
			if(TextUtils.isEmpty(url))
			{
				setImageUrl(url, HttpRequestManager.getImageLoader());
			}else{
				// Same Wi-Fi preference rule as the one-argument setter, plus a debug log on this
				// path.
				if(!MilanGangApp.getInstance().isWifiConnected() && PrefsUtil.getBoolean(getContext(), "SETTING_WIFI", false)){
					//非wifi网络下 是否加载wifi
					Log.d("sqc", "非wifi 读本地");
					 Bitmap mb=HttpRequestManager.imageCache.getBitmap(getCacheKey(url));
					 if(mb !=null)
					{
						setImageUrl(url, HttpRequestManager.getImageLoader());
					}
					else{
						setImageUrl("", HttpRequestManager.getImageLoader());
					}
				}else{
					setImageUrl(url, HttpRequestManager.getImageLoader());
				}
			}
		}
	}
	void showWithAnim()
	{
	}
	/**
	 * The flag is cleared before loading, so the bitmap from this very load also shows without the
	 * fade.
	 */
	public void setImageUrlWithOutAnim(String url)
	{
		showWithAnim=false;
		setImageUrl(url);
	}
	/**
	 * Only one delegate is kept: a new one replaces the old, and null stops the callbacks.
	 */
	public void setMNetImageViewMeasureDelegate(
			MNetImageViewMeasureDelegate delegate)
	{
		this.delegate = delegate;
	}
	/**
	 * Takes effect at the next draw, since this setter does not invalidate the view.
	 */
	public void setShowBorder(boolean showBorder)
	{
		this.showBorder = showBorder;
	}
}
