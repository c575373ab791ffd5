/*
 * Lists the payment breakdown from Act_Pay's payInfo, one actpay_item row per money detail showing
 * its description and amount. Rows reuse a TwoTextHolder kept as the view tag, and each call reads
 * payInfo afresh, so a replaced payInfo shows once the list redraws.
 */
package com.bribedor.milangang.acts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribedor.milangang.Models.PayInfo.MoneyDescKeyValue;
import com.bribedor.milangang.R;

final class PayDetailAdapter extends BaseAdapter {
	
	final Act_Pay pay;
	
	PayDetailAdapter(Act_Pay pay) {
		this.pay = pay;
	}

	@Override
	public final int getCount() {
		// A null payInfo gives a count of 0, so getView is not asked for rows before payment info
		// is set.
		return pay.payInfo != null ? pay.payInfo.getOrderPayMoneyDetails().size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TwoTextHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(pay).inflate(R.layout.actpay_item, null);
			holder = new TwoTextHolder();
			holder.descView = (TextView) convertView.findViewById(R.id.payli_tv_desc);
			holder.moneyView = (TextView) convertView.findViewById(R.id.payli_tv_money);
			convertView.setTag(holder);
		} else {
			holder = (TwoTextHolder) convertView.getTag();
		}
		// Position indexes the same details list that getCount sized.
		MoneyDescKeyValue kv = pay.payInfo.getOrderPayMoneyDetails().get(position);
		holder.descView.setText(kv.getMoneyDesc());
		// The amount is shown after a full-width yuan sign and a space.
		holder.moneyView.setText("￥ " + kv.getMoneyValue());
		return convertView;
	}
}
