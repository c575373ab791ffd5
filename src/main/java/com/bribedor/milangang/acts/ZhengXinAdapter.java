/*
 * Adapter that shows each item of Act_ZhengXinList's model as a row with a description and a date
 * range. Row views are reused through ZhengXinHolder tags.
 */
package com.bribedor.milangang.acts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribedor.milangang.Models.ZhengXinModel;
import com.bribedor.milangang.R;

final class ZhengXinAdapter extends BaseAdapter {
	final Act_ZhengXinList zhengXinList;

	ZhengXinAdapter(Act_ZhengXinList t) {
		zhengXinList = t;
	}

	@Override
	public int getCount() {
		// The count is read from the model on every call, so model must be set before the list
		// asks for rows, and the adapter must be notified after the items change.
		return zhengXinList.model.getItems().size();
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
		ZhengXinHolder holder;
		if (convertView == null) {
			// A null convertView means a new row: it is inflated and its holder is tagged onto it.
			// A recycled row only reads the tag.
			convertView = LayoutInflater.from(zhengXinList).inflate(
					R.layout.zhengxin_li, null);
			holder = new ZhengXinHolder();
			holder.contentView = (TextView) convertView
					.findViewById(R.id.zhengxin_li_tv_content);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.zhengxin_li_tv_time);
			convertView.setTag(holder);
		} else
			holder = (ZhengXinHolder) convertView.getTag();

		ZhengXinModel.ZhengXin model = zhengXinList.model
				.getItems().get(position);
		holder.contentView.setText(model.getCreditDes());
		// The start and end descriptions are joined with the separator 至 ("to"), so each row shows
		// one range in the form start 至 end.
		holder.timeView.setText(model.getCreditStartDateDesc() + " 至  "
				+ model.getCreditEndDateDesc());

		return convertView;
	}
}
