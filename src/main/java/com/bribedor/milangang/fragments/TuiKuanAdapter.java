/*
 * List adapter for the seller's refund requests in TuiKuanFragment4Seller. It reads the fragment's
 * items list directly for the count and for each row, and does not keep a copy. Each row is
 * inflated from tuikuan_li once, and its TextViews are kept in a TuiKuanViewHolder stored as the
 * view's tag. Recycled rows are then only refilled with the refund's id, status, buyer, order type
 * and id, total, apply time and refund amount.
 */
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
		// Read live from the fragment, so after items changes the adapter must be notified before
		// the list redraws.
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
		// A null view means no row to recycle, so one is inflated and its holder stored as the
		// tag. Otherwise the tag holds the holder built earlier.
		if (contentView == null) {

			// attachToRoot false: the list attaches the row itself, and parent only supplies
			// layout params.
			contentView = LayoutInflater.from(fragment.activity).inflate(
					R.layout.tuikuan_li, parent, false);
			holder = new TuiKuanViewHolder();
			holder.refundId = (TextView) contentView
					.findViewById(R.id.tuikuan_li_tv_orderid);
			holder.orderStatus = (TextView) contentView
					.findViewById(R.id.tuikuan_li_tv_orderstatus);
			holder.buyer = (TextView) contentView
					.findViewById(R.id.tuikuan_li_tv_buyer);

			holder.orderId = (TextView) contentView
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

		TuiKuanItem item = fragment.items.get(position);
		// The refund id is turned into text and substituted into the tuikaun_li_tkid format
		// string; id 123 fills the placeholder with "123".
		holder.refundId.setText(String.format(fragment.getResources().getString(R.string.tuikaun_li_tkid),item.getID()+""));
		holder.orderStatus.setText(item.getRefundAcceptanceStatusDesc());
		holder.buyer.setText(item.getBuyCompanyName());
		// A full-width colon is appended to the order type description, which labels the order id
		// that follows.
		holder.orderType.setText(item.getOrderTypeDesc()+"：");
		holder.orderId.setText(item.getOrderID()+"");
		// The price is shown after "￥" exactly as the getter's value prints, with no rounding or
		// formatting.
		holder.totalMoney.setText("￥"+item.getTotalPrice());
		// Uses the server's create-time string as it is, inside the tuikuan_applytime format.
		holder.orderTime.setText(String.format(fragment.getResources().getString(R.string.tuikuan_applytime),item.getCreateTimeString()));
		holder.refundMoney.setText("￥"+item.getRefundMoney());
		return contentView;
	}

}
