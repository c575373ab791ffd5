/*
 * List adapter that draws each entry of Act_Tongkuan's items from the item_tongkuan layout. It
 * uses the view holder pattern, so recycled rows skip both inflation and view lookup.
 */
package com.bribedor.milangang.acts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribedor.milangang.R;
import com.bribedor.milangang.views.MNetImageView;
import com.bribedor.milangang.views.TongKuanItemHolder;

final class TongkuanAdapter extends BaseAdapter {
	final Act_Tongkuan tongkuan;

	TongkuanAdapter(Act_Tongkuan t) {
		tongkuan = t;
	}

	@Override
	public int getCount() {
		return tongkuan.items.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId return placeholders, so code that needs a row's data reads
		// tongkuan.items by position, as TongkuanItemClickListener does.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TongKuanItemHolder holder;
		// The first use of a row inflates it and stores the image, name and price views in a
		// holder set as the view's tag. A recycled convertView reuses that tag instead.
		if (convertView == null) {
			holder = new TongKuanItemHolder();
			convertView = LayoutInflater.from(tongkuan).inflate(
					R.layout.item_tongkuan, null);
			holder.img = (MNetImageView) convertView
					.findViewById(R.id.item_tk_img);
			holder.tv_name = (TextView) convertView
					.findViewById(R.id.item_tk_tvname);
			holder.tv_price = (TextView) convertView
					.findViewById(R.id.item_tk_tvprice);

			convertView.setTag(holder);
		} else {
			holder = (TongKuanItemHolder) convertView.getTag();
		}
		// Each call rebinds the holder, so a recycled row never keeps data from its previous
		// position.
		holder.initData(tongkuan.items.get(position));

		return convertView;
	}

}
