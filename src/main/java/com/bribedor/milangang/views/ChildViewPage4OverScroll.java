/*
 * A ViewPager that takes every touch from its children and decides on each move whether its parent
 * may take over the gesture. The parent gets it when a drag is mostly vertical and more than 100
 * px, or when it pulls past the first or last page. A release with little horizontal movement is
 * reported to the click listener. The down and current points are public so a subclass can read
 * them after this class handles an event.
 */
package com.bribedor.milangang.views;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class ChildViewPage4OverScroll extends ViewPager {
	OnChildViewPagerOnClickListerner childViewPagerOnClickListerner;
	public PointF downPoint=new PointF();
	public PointF currectPoint=new PointF();

	public ChildViewPage4OverScroll(Context context) {
		super(context);
	}
	public ChildViewPage4OverScroll(Context context,AttributeSet attributeSet) {
		super(context,attributeSet);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		Log.d("sqc", "vp onInterceptTouchEventev : " + ev.getAction()+"   return true");
		// Returning true sends every event to onTouchEvent, so child views never receive touches.
		return true;
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		currectPoint.x=ev.getX();
		currectPoint.y=ev.getY();
		boolean receivedTouchEvent = false;
		Log.d("sqc", "vp onTouchEvent: " + (ev.getAction()));
		int action=ev.getAction();
		if(action==MotionEvent.ACTION_DOWN){
			downPoint.x=ev.getX();
			downPoint.y=ev.getY();
			// On down the parent is blocked from intercepting until a move decides otherwise.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		if(action==MotionEvent.ACTION_MOVE){
			float move_x=currectPoint.x-downPoint.x;
			if(Math.abs(currectPoint.y-downPoint.y)>Math.abs(currectPoint.x-downPoint.x) &&Math.abs(currectPoint.y-downPoint.y)>100){
				getParent().requestDisallowInterceptTouchEvent(false);
			}else if( getCurrentItem()==0&&move_x>0){
				getParent().requestDisallowInterceptTouchEvent(false);
		    }else if(getCurrentItem()==getAdapter().getCount()-1&&move_x<0){
		    	getParent().requestDisallowInterceptTouchEvent(false);
		    }else{
		    	getParent().requestDisallowInterceptTouchEvent(true);
		    }
			
		}
		// A release counts as a tap when horizontal movement since the down is under 5 px;
		// vertical movement is not checked.
		if(action==MotionEvent.ACTION_UP&&(Math.abs(currectPoint.x-downPoint.x)<5)){
			if(childViewPagerOnClickListerner!=null)
			childViewPagerOnClickListerner.onViewPagerClicked();
		}
		// An exception from ViewPager's handling is logged and the event is reported as not
		// handled.
		try {
			receivedTouchEvent = super.onTouchEvent(ev);
		} catch (Exception e) {
			Log.d("sqc", e.getMessage());
		}
		return receivedTouchEvent;
	}
	public void setOnChildViewPagerOnClickListerner(OnChildViewPagerOnClickListerner childViewPagerOnClickListerner){
		this.childViewPagerOnClickListerner=childViewPagerOnClickListerner;
	}
}
