/*
 * Builds a category row in code: a square image on the left, a single-line title and a description
 * to its right, and a right-aligned bar holding an arrow that overlays the title row. setProgress
 * takes a progress value from 0 to 1 and seeks 1.5 second animators by play time without starting
 * them. As progress rises, the bar narrows from maxLw to minLw and the text colours fade. The
 * constructor fixes maxLw and minLw, and setProgress builds its animators from those values the
 * first time it runs.
 */
package com.bribedor.milangang.views;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bribedor.milangang.R;

public class Cate1Layout extends RelativeLayout {
	/**
	 * Ids 1 and 2 are set on the image and the title so the RelativeLayout rules below can refer
	 * to them.
	 */
	int imgId=1;
	ValueAnimator animation_llt;
	ObjectAnimator animation_des;
	ObjectAnimator animation_title;
	int tv_titleId=2;
	public LinearLayout llt_titletop;
	public MNetImageView imgView;
	public TextView tv_title;
	public TextView tv_des;
	ImageView imgarraw;
	int mWidth;
	int mHeight;
	int minLw;
	int maxLw;
	float minLWScale;
	float imgAreaWScale;
	/**
	 * With width 720, wscale 0.25 and minlwscal 0.5, mHeight is 180, maxLw is 720 - 180 = 540 and
	 * minLw is 360.
	 */
	public Cate1Layout(Context context,int width,float wscale ,float minlwscal) {
		super(context);
		mWidth=width;
		minLWScale=minlwscal;
		imgAreaWScale=wscale;
		mHeight=(int)(mWidth*imgAreaWScale);
		setClickable(true);
		setBackgroundColor(Color.RED);
		minLw=(int)(mWidth*minLWScale);
		maxLw=mWidth-mHeight;
		imgView=new MNetImageView(context);
		imgView.setId(imgId);
		// The image is 90% of the image area's side, with a 5% margin on each side. An area of 180
		// gives an image of 162 and a margin of 9.
		int imgAW=(int)(mWidth*imgAreaWScale);
		int img_size=(int)(imgAW*0.9f);
		int img_poss=(int)(imgAW*0.05f);
		LayoutParams ltp=new LayoutParams(img_size, img_size);
		ltp.setMargins(img_poss, img_poss, img_poss, img_poss);
		addView(imgView, ltp);
		tv_title=new TextView(context);
		tv_title.setSingleLine(true);
		tv_title.setId(tv_titleId);
		LayoutParams ltp1=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ltp1.addRule(RelativeLayout.RIGHT_OF,imgId);
		ltp1.addRule(RelativeLayout.CENTER_VERTICAL);
		addView(tv_title, ltp1);
		tv_des=new TextView(context);
		tv_des.setSingleLine(true);
		LayoutParams ltp2=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ltp2.addRule(RelativeLayout.RIGHT_OF,imgId);
		ltp2.addRule(RelativeLayout.BELOW,tv_titleId);
		addView(tv_des, ltp2);
		
		llt_titletop=new LinearLayout(context);
		llt_titletop.setGravity(Gravity.RIGHT);
		// The bar starts at maxLw wide and aligns to the title's left, top and bottom. Its right
		// gravity pushes the arrow to the bar's far edge.
		LayoutParams ltp3=new LayoutParams(maxLw,LayoutParams.WRAP_CONTENT);
		ltp3.addRule(RelativeLayout.ALIGN_BOTTOM,tv_titleId);
		ltp3.addRule(RelativeLayout.ALIGN_LEFT,tv_titleId);
		ltp3.addRule(RelativeLayout.ALIGN_TOP,tv_titleId);
		addView(llt_titletop,ltp3);
		
		imgarraw=new ImageView(context);
		android.widget.LinearLayout.LayoutParams arraw_ltp=new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		arraw_ltp.gravity=Gravity.CENTER_VERTICAL;
		llt_titletop.addView(imgarraw, arraw_ltp);
		imgarraw.setImageResource(R.drawable.catearraw);
	}
	
	/**
	 * Each animator is created once and reused. They are never started; setProgress seeks them by
	 * play time and copies the bar's width into its layout params. The colors are animated as
	 * ARGB ints.
	 */
	void createAnimtion(){
		if(animation_llt==null)
			animation_llt=ValueAnimator.ofInt(maxLw,minLw).setDuration(1500);
		if(animation_des==null)
			animation_des=ObjectAnimator.ofArgb(tv_des, "textColor",0xff000000,0).setDuration(1500);
		if(animation_title==null)
			animation_title=ObjectAnimator.ofArgb(tv_title, "textColor",0xff000000,0x09999999).setDuration(1500);
	}
	
	public void setProgress(float progess,boolean isSelected){
		// The arrow is hidden only at exactly 1. Any smaller progress shows it.
		if(progess==1)
			imgarraw.setVisibility(View.GONE);
		else
			imgarraw.setVisibility(View.VISIBLE);
		createAnimtion();
		animation_llt.setCurrentPlayTime((long)(1500*progess));
		// The animator was built with ofInt, so its value is an Integer and becomes the bar's
		// width in its layout params.
		llt_titletop.getLayoutParams().width=(Integer)animation_llt.getAnimatedValue();
		llt_titletop.requestLayout();
		animation_des.setCurrentPlayTime((long)(1500*progess));
		// An unselected row jumps the title straight to its end colour whatever the progress.
		if(isSelected)
			animation_title.setCurrentPlayTime((long)(1500*progess));
		else
			animation_title.setCurrentPlayTime(1500);
	}
}
