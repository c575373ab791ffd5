/*
 * Inflates a category row layout and sizes it from the given width. setProgress seeks
 * nineoldandroids animators whose values land in an LLTHolder rather than on views. It then copies
 * those values onto the views: the description's alpha, the title bar's width and a horizontal
 * scroll. Only the width constructor inflates the layout and finds the views that setProgress
 * uses.
 */
package com.bribedor.milangang.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.bribedor.milangang.R;

public class Cate1Layout_New extends LinearLayout {
	int imgId=1;
	ValueAnimator animation_llt;
	ValueAnimator animation_x;
	ValueAnimator animation_des;
	ValueAnimator animation_title;
	int tv_titleId=2;
	/**
	 * Sizes are fractions of the row width. For width 640 the image side is 108, the row height is
	 * 150 and the image area is 168.
	 */
	float imgScale=0.16875f;
	LLTHolder lltHolder=new LLTHolder();
	RelativeLayout rlt_imghead;
	public LinearLayout llt_titletop;
	public MNetImageView imgView;
	public TextView tv_title;
	public TextView tv_des;
	ImageView imgarraw;
	LinearLayout llt_parent;
	int mWidth;
	int mHeight;
	float mHeightScale=0.234375f;
	float newImgAreaScale=0.2625f;
	int minLw;
	int maxLw;
	float minLWScale;
	float imgAreaWScale;
	public Cate1Layout_New(Context context,AttributeSet attributeSet) {
		super(context,attributeSet);
	}
	public Cate1Layout_New(Context context,int width,float wscale ,float minlwscal) {
		super(context);
		mWidth=width;
		minLWScale=minlwscal;
		imgAreaWScale=wscale;
		mHeight=(int)(mWidth*mHeightScale);
		// AbsListView params let the row serve as a list item of the fixed size.
		setLayoutParams(new AbsListView.LayoutParams(mWidth,mHeight));
		llt_parent=(LinearLayout)LayoutInflater.from(context).inflate(R.layout.li_cate1, null);
		addView(llt_parent,new LinearLayout.LayoutParams(mWidth,mHeight));
		minLw=(int)(mWidth*minLWScale);
		// With width 640, maxLw is 640 - 168 = 472.
		maxLw=(int)(mWidth-mWidth*newImgAreaScale);
		imgView=(MNetImageView)findViewById(R.id.imghead);
		rlt_imghead=(RelativeLayout)findViewById(R.id.rlt_imghead);
		int imgAW=(int)(mWidth*newImgAreaScale);
		int img_size=(int)(mWidth*imgScale);
		LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(imgAW,mHeight);
		rlt_imghead.setLayoutParams(lp);
		// The image keeps its inflated RelativeLayout params; only its width and height are
		// changed.
		RelativeLayout.LayoutParams ltp=(RelativeLayout.LayoutParams)imgView.getLayoutParams();
		ltp.width=img_size;
		ltp.height=img_size;
		imgView.setLayoutParams(ltp);
		
		tv_title=(TextView)findViewById(R.id.tv_title);
		tv_des=(TextView)findViewById(R.id.tv_des);
		llt_titletop=(LinearLayout)findViewById(R.id.llt_title);
	}
	
	/**
	 * Each animator is created once. ObjectAnimator finds the holder's setters by property name,
	 * so "width", "color", "color_title" and "x" must match setWidth, setColor, setColor_title and
	 * setX.
	 */
	void createAnimtion(){
		if(animation_llt==null)
			animation_llt=ObjectAnimator.ofInt(lltHolder,"width",0,maxLw-minLw).setDuration(1500);
		if(animation_des==null){
			animation_des=ObjectAnimator.ofInt(lltHolder,"color",0,255).setDuration(1500);
		}
		if(animation_title==null)
			animation_title=ObjectAnimator.ofInt(lltHolder,"color_title",0xff7b7c7e,0xfff15723).setDuration(1500);
		if(animation_x==null)
			animation_x=ObjectAnimator.ofInt(lltHolder,"x", (int)(imgAreaWScale* mWidth),0).setDuration(1500);
	}
	
	public void setProgress(float progess,boolean isSelected){
		// The title bar shows only on a selected row with progress at or below 0.97.
		if(progess<=0.97f&&isSelected)
			llt_titletop.setVisibility(View.VISIBLE);
		else
			llt_titletop.setVisibility(View.GONE);
		createAnimtion();
			animation_llt.setCurrentPlayTime((long)(1500*progess));
			animation_des.setCurrentPlayTime((long)(1500*progess));
			animation_x.setCurrentPlayTime((long)(1500*progess));
			// The holder's color runs from 0 to 255 and is used as the alpha of a grey (137, 137,
			// 137) description.
			tv_des.setTextColor(Color.argb(lltHolder.getColor(), 137, 137, 137));
			RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)	llt_titletop.getLayoutParams();
			// With width 640, minLWScale 0.5 and imgAreaWScale 0.2625, x runs from 168 to 0. That
			// gives a width of 640 - 320 - 0 - 0 + 2 = 322 at progress 0 and 640 - 0 - 168 - 0 + 2
			// = 474 at progress 1.
			layoutParams.width=(int)(mWidth-mWidth*(1-minLWScale)*(1-progess)-(mWidth*imgAreaWScale-lltHolder.getX())-mWidth*(newImgAreaScale-imgAreaWScale)+2);
			llt_titletop.setLayoutParams(layoutParams);
			// Scrolls the row's content left by the holder's x, so the image area slides out as x
			// shrinks.
			this.scrollTo(lltHolder.getX(), 0);
			if(!isSelected){
				animation_title.setCurrentPlayTime((long)(1500*progess));
			}
			else
				animation_title.setCurrentPlayTime(1500);
			// Above 0.95 the title always takes the normal colour. Below that, a selected row uses
			// the open colour.
			if(progess>0.95f)
				tv_title.setTextColor(getResources().getColor(R.color.cate1_li_tvname));
			else if(isSelected){
				tv_title.setTextColor(getResources().getColor(R.color.cate1_li_tvname_openchoose));
			}
			else
				tv_title.setTextColor(getResources().getColor(R.color.cate1_li_tvname));
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	// Property holder driven by the ObjectAnimators above
	public class LLTHolder {
		int width;
		int color;
		int color_title;
		int x;

		public int getColor() {
			return color;
		}

		public int getColor_title() {
			return color_title;
		}

		public int getWidth() {
			return width;
		}

		public int getX() {
			return x;
		}

		public void setColor(int color) {
			this.color = color;
		}

		public void setColor_title(int color_title) {
			this.color_title = color_title;
		}

		public void setWidth(int width) {
			this.width = width;
		}

		public void setX(int x) {
			this.x = x;
		}

	}
	
}
