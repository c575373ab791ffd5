/*
 * Shows KeyValueModel entries as drop-down rows from drop_down_item, displaying each value and
 * reporting its key as the item ID. The row's only TextView is stored directly as the view tag
 * instead of a holder object.
 */
package com.bribedor.milangang.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribedor.milangang.Models.KeyValueModel;
import com.bribedor.milangang.R;

import java.util.ArrayList;

public class KeyValueAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<KeyValueModel> dataSources;
	
	public KeyValueAdapter(Context context,
			ArrayList<KeyValueModel> dataSources) {
		this.context = context;
		this.dataSources = dataSources;
	}

	@Override
	public int getCount() {
		return dataSources.size();
	}

	@Override
	public KeyValueModel getItem(int position) {
		return dataSources.get(position);
	}

	/**
	 * 直接使用key值作为条目ID
	 */
	@Override
	public long getItemId(int position) {
		// Positions map to keys, so two entries with the same key report the same ID.
		return dataSources.get(position).getKey();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv_value;
		
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.drop_down_item, null);
			tv_value = (TextView) convertView.findViewById(R.id.tv_value);
			convertView.setTag(tv_value);
		}
		else {
			// A recycled row already carries its TextView as the tag, so the lookup by id is not
			// repeated.
			tv_value =(TextView) convertView.getTag();
		}
		
		tv_value.setText(dataSources.get(position).getValue());
		
		return convertView;
	}

}
