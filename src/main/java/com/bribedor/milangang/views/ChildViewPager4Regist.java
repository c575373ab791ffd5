/*
 * A ViewPager that consumes move events without passing them to ViewPager, so a finger drag cannot
 * swipe pages. Other events still go to ViewPager's handling.
 */
package com.bribedor.milangang.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ChildViewPager4Regist extends ViewPager{

	public ChildViewPager4Regist(Context context) {
		super(context);
	}
	
	public ChildViewPager4Regist(Context context,AttributeSet attributeSet) {
		super(context, attributeSet);
	}
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if(ev.getAction()==MotionEvent.ACTION_MOVE)
			return true;
		return super.onTouchEvent(ev);
	}
}
