/*
 * Binds Act_DataParse's items to rows of the dataparse_li layout, showing average order price,
 * customer amount, order amount, order money and order date, and starts the next page load from
 * inside getView. The adapter keeps no data of its own: count and rows read the activity's items
 * list on every call.
 */
package com.bribedor.milangang.acts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribedor.milangang.R;

final class DataParseListAdapter extends BaseAdapter {

	final Act_DataParse dataParse;
	
	DataParseListAdapter(Act_DataParse dataParse) {
		this.dataParse = dataParse;
	}
	
	@Override
	public final int getCount() {
		return dataParse.items.size();
	}

	@Override
	public final Object getItem(int position) {
		// Rows are read straight from dataParse.items in getView, so no item object or id is
		// exposed here.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// reaching the last row loads the next page
		if (position == dataParse.items.size() - 1 && dataParse.hasMore && !dataParse.loading) {
			// The hasMore and loading checks keep this from starting another load while one is
			// running or after the last page.
			dataParse.loadData(false, 0);
		}
		DataParseViewHolder holder = null;
		// A new row caches its five TextViews in a DataParseViewHolder tag, so recycled rows skip
		// findViewById.
		if (convertView == null) {
			holder = new DataParseViewHolder();
			convertView = LayoutInflater.from(dataParse).inflate(R.layout.dataparse_li, null);
			holder.cellMoney = (TextView) convertView.findViewById(R.id.data_parse_tv_cellmoney);
			holder.visitCount = (TextView) convertView.findViewById(R.id.data_parse_tv_fangwencount);
			holder.orderCount = (TextView) convertView.findViewById(R.id.data_parse_tv_ordercount);
			holder.orderMoney = (TextView) convertView.findViewById(R.id.data_parse_tv_ordermoney);
			holder.time = (TextView) convertView.findViewById(R.id.data_parse_tv_time);
			convertView.setTag(holder);
		} else {
			holder = (DataParseViewHolder) convertView.getTag();
		}
		// Prefixing an empty string turns each value into text; an int passed straight to setText
		// would be taken as a string resource id.
		holder.cellMoney.setText("" + dataParse.items.get(position).getAvgOrderPrice());
		holder.visitCount.setText("" + dataParse.items.get(position).getCutomerAmount());
		holder.orderCount.setText("" + dataParse.items.get(position).getOrderAmount());
		holder.orderMoney.setText("" + dataParse.items.get(position).getOrderMoney());
		holder.time.setText("" + dataParse.items.get(position).getOrderDate());
		return convertView;
	}
}
