/*
 * A ViewPager that takes every touch from its children and hands the gesture to its parent
 * whenever a move is more vertical than horizontal. Otherwise it keeps the gesture for paging. A
 * release with under 5 px of horizontal movement is reported to the click listener.
 */
package com.bribedor.milangang.views;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ChildViewPager extends ViewPager {
	OnChildViewPagerOnClickListerner childViewPagerOnClickListerner;
	PointF  downPoint=new PointF();
	PointF currectPoint=new PointF();

	public ChildViewPager(Context context) {
		super(context);
	}
	public ChildViewPager(Context context,AttributeSet attributeSet) {
		super(context,attributeSet);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Always intercepting means child views never receive touches.
		return true;
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		currectPoint.x=ev.getX();
		currectPoint.y=ev.getY();
		int action=ev.getAction();
		if(action==MotionEvent.ACTION_DOWN){
			downPoint.x=ev.getX();
			downPoint.y=ev.getY();
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		if(action==MotionEvent.ACTION_MOVE){
			// There is no distance threshold: 1 px vertical against 0 px horizontal already hands
			// the gesture to the parent.
			if(Math.abs(currectPoint.y-downPoint.y)>Math.abs(currectPoint.x-downPoint.x)){
				getParent().requestDisallowInterceptTouchEvent(false);
			}else
				getParent().requestDisallowInterceptTouchEvent(true);
		}
		
		// A tap is still passed on to ViewPager after the listener is called.
		if(action==MotionEvent.ACTION_UP&&(Math.abs(currectPoint.x-downPoint.x)<5)){
			if(childViewPagerOnClickListerner!=null)
			childViewPagerOnClickListerner.onViewPagerClicked();
		}
		return super.onTouchEvent(ev);
	}
	public void setOnChildViewPagerOnClickListerner(OnChildViewPagerOnClickListerner childViewPagerOnClickListerner){
		this.childViewPagerOnClickListerner=childViewPagerOnClickListerner;
	}
}
