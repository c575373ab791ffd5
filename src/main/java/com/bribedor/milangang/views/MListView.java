/*
 * ListView that by default measures itself tall enough to hold all its rows, so its height follows
 * its content rather than the space offered. setAutoIncr(false) restores normal measuring, and the
 * other overrides only log or forward.
 */
package com.bribedor.milangang.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ListView;

public class MListView extends ListView
{
	/**
	 * Read on every measure pass, so a change takes effect at the next measure.
	 */
	public boolean autoScri=true;
	public MListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	public MListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	public MListView(Context context)
	{
		super(context);
	}
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		// Uses the same "move" tag as onLayout, so intercept and layout passes can be followed
		// together in the log.
		Log.d("move", "listview onintercept");
		return super.onInterceptTouchEvent(ev);
	}
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		Log.d("move", "onlayout");
		super.onLayout(changed, l, t, r, b);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		if(autoScri)
		{
			// MAX_VALUE >> 2 fits the size bits of a MeasureSpec, whose top two bits hold the
			// mode. With AT_MOST and this huge limit, ListView measures every row and reports
			// their summed height.
			super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
		}else{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		
		return super.onTouchEvent(ev);
	}
	public void setAutoIncr(boolean auto)
	{
		autoScri=auto;
	}
}
