/*
 * Adds a mode, switched with setIsModel, in which a horizontal drag flips one page for every 100
 * px without animation and wraps past either end. In that mode every event is reported as handled.
 */
package com.bribedor.milangang.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ChildViewPager4PDetail  extends  ChildViewPage4OverScroll {
	boolean isModel=false;
	int cellChangeW=100;
	
	public ChildViewPager4PDetail(Context context,AttributeSet attributeSet) {
		super(context, attributeSet);
	}
	public ChildViewPager4PDetail(Context context) {
		super(context);
	}
	
	
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action=ev.getAction();
		// Calls the superclass first so the current point is updated for this event before the
		// distance is measured.
		boolean isHandle=super.onTouchEvent(ev);
		if(action==MotionEvent.ACTION_MOVE&&isModel){
			if(getAdapter()!=null&&getAdapter().getCount()>0){
				if(currectPoint.x-downPoint.x<-cellChangeW){
					int page=getCurrentItem();
					page++;
					setCurrentItem(page<=getAdapter().getCount()-1?page:0,false);
					// Moving the down point to the current point means the next flip needs another
					// 100 px. It also means a later release is measured from here when the
					// superclass checks for a tap.
					downPoint.x=currectPoint.x;
				}else if(currectPoint.x-downPoint.x>cellChangeW){
					int page=getCurrentItem();
					page--;
					setCurrentItem(page>=0?page:getAdapter().getCount()-1,false);
					downPoint.x=currectPoint.x;
				}
			}
		}
		// In this mode the event is reported as handled whatever ViewPager returned.
		return isModel?true:isHandle;
	}
	public void setIsModel(boolean isModel){
		this.isModel=isModel;
	}
}
