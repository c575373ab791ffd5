package com.bribedor.milangang.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribedor.milangang.Models.SellerOrder.TuiKuanResult.TuiKuanItem;
import com.bribedor.milangang.R;

public class TuiKuanAdapter extends
		BaseAdapter {

	final TuiKuanFragment4Seller fragment;
	
	public TuiKuanAdapter(TuiKuanFragment4Seller pFragment) {
		this.fragment=pFragment;
	}

	@Override
	public int getCount() {
		return fragment.items.size();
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
	public View getView(int position, View contentView, ViewGroup parent) {
		TuiKuanViewHolder holder = null;
		if (contentView == null) {

			contentView = LayoutInflater.from(fragment.activity).inflate(
					R.layout.tuikuan_li, parent, false);
			holder = new TuiKuanViewHolder();
			holder.orderId = (TextView) contentView
					.findViewById(R.id.tuikuan_li_tv_orderid);
			holder.orderStatus = (TextView) contentView
					.findViewById(R.id.tuikuan_li_tv_orderstatus);
			holder.buyer = (TextView) contentView
					.findViewById(R.id.tuikuan_li_tv_buyer);

			holder.orderSn = (TextView) contentView
					.findViewById(R.id.tuikuan_li_tv_orderoooid);

			holder.orderType = (TextView) contentView
					.findViewById(R.id.tuikuan_li_tv_ordertpye);

			holder.totalMoney = (TextView) contentView
					.findViewById(R.id.tuikuan_li_tv_money);

			holder.orderTime = (TextView) contentView
					.findViewById(R.id.tuikuan_li_tv_ordertiem);

			holder.refundMoney = (TextView) contentView
					.findViewById(R.id.tuikuan_li_tv_order_tkmoney);
			contentView.setTag(holder);
		} else {
			holder = (TuiKuanViewHolder) contentView.getTag();
		}

		TuiKuanItem cs = fragment.items.get(position);
		holder.orderId.setText(String.format(fragment.getResources().getString(R.string.tuikaun_li_tkid),cs.getID()+""));
		holder.orderStatus.setText(cs.getRefundAcceptanceStatusDesc());
		holder.buyer.setText(cs.getBuyCompanyName());
		holder.orderType.setText(cs.getOrderTypeDesc()+"：");
		holder.orderSn.setText(cs.getOrderID()+"");
		holder.totalMoney.setText("￥"+cs.getTotalPrice());
		holder.orderTime.setText(String.format(fragment.getResources().getString(R.string.tuikuan_applytime),cs.getCreateTimeString()));
		holder.refundMoney.setText("￥"+cs.getRefundMoney());
		return contentView;
	}

}
