package com.bribedor.milangang.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribedor.milangang.R;

public class JieTiPriceView_Child extends LinearLayout
{
	TextView tv_top,tv_down;
	public JieTiPriceView_Child(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.subview_jieti_child, this);
		tv_top=(TextView) findViewById(R.id.tv_up);
		tv_down=(TextView) findViewById(R.id.tv_down);
	}
	/**
	 * t goes to the upper text and t2 to the lower one, both from the inflated child layout.
	 */
	public void setData(String t,String t2){
		tv_top.setText(t);
		tv_down.setText(t2);
	}
}
