/*
 * Inflates the pull-to-load footer layout without a parent and exposes its root as rltpp, so a
 * caller can attach it; the label is looked up once.
 */
package com.bribedor.milangang.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bribedor.milangang.R;

public class FootView
{
	Context mContext;
	public	RelativeLayout rltpp;
	 TextView tv;
	public FootView(Context ctx)
	{
		mContext = ctx;
		rltpp=(RelativeLayout)LayoutInflater.from(mContext)
                .inflate(R.layout.sqc_pullrefreshview_footer,  null);
		tv = (TextView) rltpp.findViewById(R.id.pull_to_load_text);
	}
}
