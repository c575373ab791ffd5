/*
 * Pop-up menu of four navigation targets, shown centered over the window of a given view with a
 * spinning entrance. Each tap opens the home activity group with a tab index from 0 to 3. The
 * exception is the last target when no user is logged in: it records its index in mEvent and opens
 * the login screen instead.
 */
package com.bribedor.milangang.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.PopupWindow;

import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.R;
import com.bribedor.milangang.acts.ActivityGroup_Home;
import com.bribedor.milangang.acts.LoginAct;

public class PopWindow_Menu implements View.OnClickListener
{
	Context mContext;
	View menuView;
	PopupWindow popupWindow;
	View vSign;
	/**
	 * Set only on the login redirect and never reset here, so it holds the index of the last
	 * redirect.
	 */
	public int mEvent=0;//home cate order mine
	public PopWindow_Menu(Context c,View v)
	{
		mContext = c;
		vSign=v;
		menuView=LayoutInflater.from(mContext).inflate(R.layout.popwindow_subweb_menu, null);
		menuView.findViewById(R.id.home).setOnClickListener(this);
		menuView.findViewById(R.id.cate).setOnClickListener(this);
		menuView.findViewById(R.id.order).setOnClickListener(this);
		menuView.findViewById(R.id.mine).setOnClickListener(this);
		
		popupWindow=new PopupWindow(menuView,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// An empty background drawable, together with outside-touch and focus, lets a touch
		// outside the menu or the back key close it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
	}
	public void dismiss()
	{
		popupWindow.dismiss();
	}
	public boolean isShowing()
	{
		return popupWindow.isShowing();
	}
	
	@Override
	public void onClick(View v)
	{
		// Defaults to 0, so home and any unknown id both map to the first tab.
		int index=0;
		boolean isActivityGroup=false;
		switch (v.getId())
		{
		case R.id.home:
			isActivityGroup = true;
			break;
		case R.id.cate:
			index = 1;
			isActivityGroup = true;
			break;
		case R.id.order:
			index=2;
			isActivityGroup = true;
			break;
		case R.id.mine:
			index = 3;
			if(User.getInstanse().getUserID() <= 0)//未登录就跳加登录页
			{
				isActivityGroup = false;
			}else{
				isActivityGroup = true;
			}
			break;
		default:
			isActivityGroup = true;
			break;
		}
		if (isActivityGroup)
		{
			Intent ift = new Intent(mContext,ActivityGroup_Home.class);
			ift.putExtra("index", index);
			// The popup stays open after either launch; callers close it with dismiss.
			mContext.startActivity(ift);
		}else{
			mEvent=index;
			Intent ift=new Intent(mContext, LoginAct.class);
			mContext.startActivity(ift);
		}
	}
	public void show()
	{
		// vSign only supplies the window; the menu is placed at the window center wherever that
		// view sits.
		popupWindow.showAtLocation(vSign, Gravity.CENTER, 0, 0);
		// Three full turns, 0 to 1080 degrees, around the menu's own center, speeding up over 1000
		// ms.
		RotateAnimation animation=new RotateAnimation(0, 360*3, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(1000);
		animation.setInterpolator(new AccelerateInterpolator() );
		menuView.startAnimation(animation);
	}
}
