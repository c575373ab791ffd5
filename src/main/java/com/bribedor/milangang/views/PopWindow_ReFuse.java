/*
 * Full-screen pop-up with a text field whose content panel slides up from one panel height below
 * on show and slides back down before the window closes. Tapping the backdrop or the cancel button
 * closes it. The confirm button calls the listener set by setOnOkListerner, or simply closes the
 * pop-up when none is set, so a listener has to close it itself. While shown, a layout listener
 * scrolls the panel above the soft keyboard.
 */
package com.bribedor.milangang.views;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.bribedor.milangang.R;

public class PopWindow_ReFuse implements View.OnClickListener
{
	Context mContext;
	View refuseView;
	PopupWindow popupWindow;
	View vSign;
	View.OnClickListener okListener;
	public EditText et;
	LinearLayout llt_opt;
	RelativeLayout rlt_a,rlt_bg;
	public int mEvent=0;
	public PopWindow_ReFuse(Context c,View v)
	{
		mContext = c;
		vSign=v;
		refuseView=LayoutInflater.from(mContext).inflate(R.layout.popwin_refusetk, null);
		refuseView.findViewById(R.id.btn_c).setOnClickListener(this);
		refuseView.findViewById(R.id.btn_o).setOnClickListener(this);
		refuseView.findViewById(R.id.rlt_bg).setOnClickListener(this);
		rlt_bg=(RelativeLayout) refuseView.findViewById(R.id.rlt_bg);
		llt_opt=(LinearLayout)refuseView.findViewById(R.id.llt_content);
		et=(EditText) refuseView.findViewById(R.id.et_reson);
		rlt_a = (RelativeLayout) refuseView.findViewById(R.id.rlt_a);
		popupWindow=new PopupWindow(refuseView,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
	}
	 /**
	  * Scrolls root's content rather than moving the window, so everything inside root shifts up
	  * by the same amount as the panel.
	  */
	 private void controlKeyboardLayout(final View root, final View scrollToView)
	 {
		    root.getViewTreeObserver().addOnGlobalLayoutListener(
		            new ViewTreeObserver.OnGlobalLayoutListener()
						
		            {
		        @Override
		        public void onGlobalLayout()
		        {
		            Rect rect = new Rect();
		            root.getWindowVisibleDisplayFrame(rect);//获取root在窗体的可视区域
		 
		            int rootInvisibleHeight = root.getRootView().getHeight()
		                    - rect.bottom;//获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
		            
		 
		            //若不可视区域高度大于100，则键盘显示
		            if (rootInvisibleHeight > 100)
		            {
		                int[] location = new int[2];
		                scrollToView.getLocationInWindow(location);
		                //获取scrollToView在窗体的坐标
		                int srollHeight = (location[1] + scrollToView.getHeight()) - rect.bottom;
		                // Example: a root view height of 1920 and a visible bottom of 1100 leave
		                // 820 hidden; a panel at y 1500 that is 300 tall then scrolls root by 1800
		                // - 1100 = 700.
		                root.scrollTo(0, srollHeight);
		            } else
		            {
		                //键盘隐藏
		                root.scrollTo(0, 0);
		            }
		        }
		    });
	    }
	public void dismiss()
	{
		// Slides the panel down by one full own height over 300 ms; the window itself closes only
		// when the slide ends.
		TranslateAnimation a=new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0,TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 1);
		a.setDuration(300);
		llt_opt.startAnimation(a);
		a.setAnimationListener(new Animation.AnimationListener()
		{
			
			@Override
			public void onAnimationStart(Animation animation)
			{
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation)
			{
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation)
			{
				// Closing here rather than in dismiss lets the slide finish before the window and
				// its content disappear.
				popupWindow.dismiss();
			}
		});
		
	}
	public boolean isShowing()
	{
		return popupWindow.isShowing();
	}
	/**
	 * Returns the field's current text, which is "" when nothing was entered.
	 */
	public String getET()
	{
		return et.getText().toString();
	}
	public void show()
	{
		popupWindow.showAtLocation(vSign, Gravity.CENTER, 0, 0);
		controlKeyboardLayout(rlt_a, llt_opt);
		// Starts one panel height below its place and slides in over 300 ms, the reverse of
		// dismiss.
		TranslateAnimation a=new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0,TranslateAnimation.RELATIVE_TO_SELF, 1,
				TranslateAnimation.RELATIVE_TO_SELF, 0);
		a.setDuration(300);
		llt_opt.startAnimation(a);
	}
	@Override
	public void onClick(View v)
	{
		// The backdrop and the cancel button both animate closed; confirm closes the pop-up only
		// when no listener is set.
		switch (v.getId())
		{
		case R.id.rlt_bg:
			dismiss();
			break;
		case R.id.btn_c:
			dismiss();
			break;
		case R.id.btn_o:
			if(okListener !=null)
			{
				// The pop-up stays open after the listener runs; the listener can read the text
				// with getET and then call dismiss.
				okListener.onClick(v);
			}else{
				dismiss();
			}
			break;
		default:
			break;
		}
	}
	public void setOnOkListerner(View.OnClickListener ls)
	{
		okListener = ls;
	}
}
