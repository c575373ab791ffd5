/*
 * List adapter for BuyCarAct that renders one row per supplier group in the activity's cart model,
 * each with a nested list of that group's detail lines. For each row it works out the select-all
 * state, whether any line is checked and the total of the checked lines. It then reuses or creates
 * the group's SmallAdapter for the nested list and attaches new listeners bound to that group. The
 * shared state is the cart model on the activity, which this adapter and the listeners both read.
 */
package com.bribedor.milangang.acts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bribedor.milangang.Models.ShoppingCarListModel.ShoppingCarArray;
import com.bribedor.milangang.R;
import com.bribedor.milangang.adapters.SmallAdapter;
import com.bribedor.milangang.util.NumberFormatUtil;
import com.bribedor.milangang.views.MListView;

final class BuyCarSupplierAdapter extends BaseAdapter {
	public final int getCount() {
		// A missing model or item list gives an empty list instead of an error.
		return (activity.cartModel == null || activity.cartModel.getItems() == null) ? 0
				: activity.cartModel.getItems().size();
	}

	public final Object getItem(int i) {
		return null;
	}

	public final long getItemId(int i) {
		return 0L;
	}

	public final View getView(final int i, View view, ViewGroup parent) {
		final BuyCarGroupViewHolder holder;
		// isAllCheck starts true, so a group with no detail lines shows its select-all box
		// checked. hasCheck acts as a 0/1 flag for whether any line is checked.
		boolean isAllCheck = true;
		int hasCheck = 0;
		float price = 0.0f;
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(
					R.layout.li_buycar_array, null);
			holder = new BuyCarGroupViewHolder();
			holder.checkAll = (CheckBox) view.findViewById(R.id.topcb);
			holder.title = (TextView) view.findViewById(R.id.top_title);
			holder.childList = (MListView) view.findViewById(R.id.childlv);
			holder.totalPrice = (TextView) view
					.findViewById(R.id.tv_totalprice);
			holder.freightHint = (TextView) view
					.findViewById(R.id.tv_iscludeyunfei);
			holder.settleButton = (Button) view
					.findViewById(R.id.btn_jiesuan);

			view.setTag(holder);

		} else {
			holder = (BuyCarGroupViewHolder) view.getTag();
		}

		final ShoppingCarArray item = activity.cartModel.getItems().get(i);
		// Example: the lines (checked, price 12.5, quantity 2) and (unchecked, price 3, quantity
		// 1) give isAllCheck false, hasCheck 1 and price 25.0. Only checked lines count toward the
		// total.
		for (int j = 0; j < item.getDetailList().size(); j++) {
			if (!item.getDetailList().get(j).isIsCheck() && isAllCheck) {
				isAllCheck = false;
			}
			if (item.getDetailList().get(j).isIsCheck()) {
				hasCheck = 1;
			}

			if (item.getDetailList().get(j).isIsCheck()) {
				float unitPrice = item.getDetailList().get(j).getPrice();
				price = price
						+ (unitPrice * item.getDetailList().get(j).getQuantity());
			}
		}

		holder.checkAll.setChecked(isAllCheck);
		holder.title.setText(item.getSupplierName());

		// The SmallAdapter is cached on the group item, so a recycled row view reuses it. On
		// reuse, its list is refilled from getDetailList. It is reattached only when the recycled
		// ListView holds a different adapter, and it is then notified so the nested rows redraw.
		if (item.adapter == null) {
			item.adapter = new SmallAdapter(item.getDetailList(), activity,
					activity);
			holder.childList.setAdapter(item.adapter);
		} else {
			item.adapter.list.clear();
			item.adapter.list.addAll(item.getDetailList());
			
			if(!item.adapter.equals(holder.childList.getAdapter()))
			{
				holder.childList.setAdapter(item.adapter);
			}
			
			item.adapter.notifyDataSetChanged();
		}

		holder.totalPrice.setText("￥ " + NumberFormatUtil.formatFloat(price));
		//用来灰化按钮的
		holder.settleButton.setEnabled(hasCheck == 1);
		// The listeners are replaced on every bind, so a recycled row never acts on the group it
		// showed before.
		holder.settleButton
				.setOnClickListener(new BuyCarSupplierSettleListener(this, item));

		holder.title.setOnClickListener(new BuyCarSupplierClickListener(this,
				item));
		holder.childList.setOnItemClickListener(new BuyCarItemClickListener(
				this, item));

		holder.checkAll
				.setOnClickListener(new BuyCarSupplierCheckAllListener(this,
						item, holder));

		return view;
	}

	BuyCarSupplierAdapter(BuyCarAct buycaract) {
		super();
		activity = buycaract;
	}

	final BuyCarAct activity;
}
