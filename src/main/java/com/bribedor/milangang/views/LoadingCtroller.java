/*
 * Manages a full-size loading overlay placed inside a given RelativeLayout: setBase installs it
 * hidden, show reveals it and starts its frame animation, and cancle or a tap on the overlay hides
 * it again. setBase must run first, because until then show and cancle find no overlay and do
 * nothing.
 */
package com.bribedor.milangang.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bribedor.milangang.R;

/**
 * 常规loading加载控制
 * 手动show  手动user or 点击view 
 */
public class LoadingCtroller
{
	Context mContext;
	View progressView;
	public LoadingCtroller(Context c) {
		mContext=c;
	}
	public void cancle()
	{
		if(progressView !=null){
			progressView.setVisibility(View.GONE);
		}
	}
	public void setBase(int layoutId, RelativeLayout rlt){
		// The view is inflated without a parent, so its root's own layout params give way to the
		// full-size params applied in the other overload.
		View view=LayoutInflater.from(mContext).inflate(layoutId, null);
		setBase(view,rlt);
	}
	public void setBase(View v, RelativeLayout rlt)
	{
		// A null view or container leaves any earlier overlay in place and unchanged.
		if(rlt==null || v==null)
		{
			return;
		}
		progressView = v;
		// Adding it as the last child draws it over the container's existing children.
		rlt.addView(v,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		progressView.setVisibility(View.GONE);
		// Setting a click listener also makes the overlay consume taps, so while visible it keeps
		// touches from reaching the views beneath it.
		progressView.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				cancle();
			}
		});
	}
	public   void show()
	{
		try {
			if(progressView !=null)
			{
				progressView.setVisibility(View.VISIBLE);
				ImageView imgView = (ImageView) progressView.findViewById(R.id.imgloading);
				if(imgView!=null){
				    // A drawable that is null or not an AnimationDrawable throws here; the
				    // exception is caught below, and the overlay stays shown without animation.
				    AnimationDrawable animationDrawable = (AnimationDrawable) imgView.getDrawable();
					animationDrawable.start();
				}
			}
		} catch (Exception e) {
		}
	}

}
