/*
 * Holds a growing list of group product items shown as cells. addDatas appends a page and clearall
 * empties the list, and both redraw the view. Binding each cell is left to the holder's initData.
 * Paging goes through the context: if it implements Refreshable, binding the last cell asks it for
 * more.
 */
package com.bribedor.milangang.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribedor.milangang.Models.Product4Group;
import com.bribedor.milangang.R;
import com.bribedor.milangang.views.MNetImageView;
import com.bribedor.milangang.views.TongKuanItemHolder;

import java.util.ArrayList;
import java.util.List;

public class ProductGroupAdapter extends BaseAdapter{
	Context mContext;
	public List<Product4Group.PItem> datas;

	public ProductGroupAdapter(Context context) {
		this.mContext = context;
		// The adapter owns this list, so addDatas copies incoming items into it rather than
		// keeping the caller's list.
		this.datas = new ArrayList<Product4Group.PItem>();
	}
	public void addDatas(List<Product4Group.PItem> datas){
		// Appends in order and keeps duplicates, e.g. two pages of 20 give 40 cells.
		this.datas.addAll(datas);
		notifyDataSetChanged();
	}
	public void clearall(){
		this.datas.clear();
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TongKuanItemHolder ih ;
		if(null==convertView){
			ih = new TongKuanItemHolder();
			convertView =  LayoutInflater.from(mContext).inflate(R.layout.item_tongkuan, null);
			 ih.img = (MNetImageView) convertView.findViewById(R.id.item_tk_img);
			 ih.tv_name = (TextView) convertView.findViewById(R.id.item_tk_tvname);
			 ih.tv_price = (TextView) convertView.findViewById(R.id.item_tk_tvprice);
			 convertView.setTag(ih);
		}else{
			ih = (TongKuanItemHolder) convertView.getTag();
		}
		ih.initData(datas.get(position));
		// reaching the last cell asks the screen for the next page
		if (position == datas.size() - 1 && mContext instanceof Refreshable) {
			((Refreshable) mContext).refresh();
		}
		return convertView;
	}
	
}
