/*
 * Shows first-level categories as Cate1Layout_New rows sized from the screen width, each with a
 * title, an image and a line of up to three child names. A header progress value passed to
 * setProgress is rescaled, then pushed to each visible row and to the list divider's alpha. Rows
 * are found again through the tag "cate" plus position, and mSelectIndex marks the one row drawn
 * as selected.
 */
package com.bribedor.milangang.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.bribedor.milangang.MilanGangApp;
import com.bribedor.milangang.Models.Cate1;
import com.bribedor.milangang.Models.Cate2;
import com.bribedor.milangang.views.Cate1Layout_New;

import java.util.ArrayList;
import java.util.List;

public class Cate1Adapter extends BaseAdapter {
	Context mContext;
	/**
	 * -1 selects no row; each position is compared against it whenever a row's progress is
	 * applied.
	 */
	public int mSelectIndex = -1;
	public List<Cate1> cates = new ArrayList<Cate1>();
	ListView listView;
	/**
	 * Last rescaled progress, reused by getView so that newly bound rows match the rows already on
	 * screen.
	 */
	float mProgress = 1.0f;
	public Cate1Adapter(Context context, ListView lv) {
		mContext = context;
		listView = lv;
	}
	
	@Override
	public int getCount() {
		return cates == null ? 0 : cates.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	/**
	 * Joins the names of at most the first three child categories, each followed by three tabs; a
	 * category with five children still yields only three names.
	 */
	String getDes(Cate1 cate)
	{
		List<Cate2>items = cate.getItems();
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i < items.size() && i < 3; i++)
		{
			sb.append(items.get(i).getName()).append("\t\t\t");;
		}
		return sb.toString();
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null)
		{
			convertView = new Cate1Layout_New(mContext,MilanGangApp.getInstance().getScreenWidth(), 0.215625f,0.4f);
		}
		Cate1Layout_New cateLayout = (Cate1Layout_New)convertView;
		// This tag lets setProgress find the row later through findViewWithTag; it is rewritten on
		// every bind because rows are recycled.
		cateLayout.setTag("cate" + position);
		boolean isSelected = (mSelectIndex == position ? true : false);
		
		cateLayout.setProgress(mProgress, isSelected);
		cateLayout.tv_des.setText(getDes(cates.get(position)));
		cateLayout.tv_title.setText(cates.get(position).getName());
		cateLayout.imgView.setImageUrl(cates.get(position).getImageUrl());
		return convertView;
	}

	public void setCates(List<Cate1> cateList) {
		cates = cateList;
		notifyDataSetChanged();
	}

	/**
	 * An argument of -1 keeps the previous progress and only reapplies it. Otherwise the range
	 * 0.4..1.0 maps to 0..1: 0.7 gives (0.7-0.4)/0.6 = 0.5, and the divider alpha then becomes
	 * (int)(255*0.5) = 127.
	 */
	public void setProgress(float mHeaderProgress) {
		if(mHeaderProgress != -1)
		{
			mProgress = mHeaderProgress - 0.4f;
			mProgress /= 0.6f;
		}
		
		int first = listView.getFirstVisiblePosition();
		int last = listView.getLastVisiblePosition();
		// Walks only the visible positions; a position whose view is not found by its tag is
		// skipped.
		while(first <= last)
		{
			Cate1Layout_New cateLayout = (Cate1Layout_New) listView.findViewWithTag("cate" + first);
			if(null != cateLayout)
			{
				boolean isSelected = (mSelectIndex == first ? true : false);
				cateLayout.setProgress(mProgress, isSelected);
			}
			first++;
		}
		
		listView.getDivider().setAlpha((int)(255 * mProgress));
	}

}
