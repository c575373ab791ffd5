/*
 * Shows one to three price tiers. The constructor inflates the layout into this view and looks up
 * both containers once. setDatas then uses the single-price row for one entry, or the multi-row
 * panel for two or three entries, where each child view pairs a top and a bottom string and the
 * third child is hidden when only two are given.
 */
package com.bribedor.milangang.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bribedor.milangang.R;

public class JieTiPriceView extends RelativeLayout
{
	RelativeLayout rlt_more,rlt_1;
	TextView tv_one;
	JieTiPriceView_Child child1,child2,child3;
	public JieTiPriceView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.subview_jietiprice, this);
		rlt_1=(RelativeLayout)findViewById(R.id.rlt_1);
		rlt_more=(RelativeLayout)findViewById(R.id.rlt_more);
		child1=(JieTiPriceView_Child)rlt_more.findViewById(R.id.child1);
		child2=(JieTiPriceView_Child)rlt_more.findViewById(R.id.child2);
		child3=(JieTiPriceView_Child)rlt_more.findViewById(R.id.child3);
		tv_one=(TextView) findViewById(R.id.tv_price);
	}
	/**
	 * tops must be non-null. bottoms must hold as many entries as the child rows filled and is not
	 * read for a single entry. Entries past the third are ignored.
	 */
	public void setDatas(String[] tops,String[] bottoms)
	{
		// An empty array hides the whole view; a later call with entries shows it again, as it
		// shows the third row again after a call with two.
		this.setVisibility(View.VISIBLE);
		if (tops.length==0) {
			this.setVisibility(View.GONE);
		}else if(tops.length==1){
			rlt_1.setVisibility(View.VISIBLE);
			rlt_more.setVisibility(View.GONE);
			tv_one.setText(tops[0]);
		}else{
			rlt_1.setVisibility(View.GONE);
			rlt_more.setVisibility(View.VISIBLE);
			child1.setData(tops[0], bottoms[0]);
			child2.setData(tops[1], bottoms[1]);
			if(tops.length==2)
			{
				child3.setVisibility(View.GONE);
			}else{
				child3.setVisibility(View.VISIBLE);
				child3.setData(tops[2], bottoms[2]);
			}
		}
	}
}
