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
	 * top goes to the upper text and bottom to the lower one, both from the inflated child layout.
	 */
	public void setData(String top,String bottom){
		tv_top.setText(top);
		tv_down.setText(bottom);
	}
}
