/*
 * Shows shopping cart entries read-only: checkbox, image, unit price, name, size and quantity. At
 * construction it copies the given entries into its own list, so later changes to the caller's
 * list do not reach it. The checkbox listener gets this adapter, the entry and the row holder.
 */
package com.bribedor.milangang.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bribedor.milangang.Models.ShoppingCarListModel;
import com.bribedor.milangang.Models.ShoppingCarListModel.ShoppingCarArray.BuyCarCell;
import com.bribedor.milangang.R;
import com.bribedor.milangang.callback.UpdateBuyCarCallback;
import com.bribedor.milangang.util.NumberFormatUtil;
import com.bribedor.milangang.views.MNetImageView;

import java.util.ArrayList;
import java.util.List;

public class SmallAdapter extends BaseAdapter {

	/**
	 * getCount and getView read only this copied list.
	 */
	public List<BuyCarCell> list = new ArrayList<ShoppingCarListModel.ShoppingCarArray.BuyCarCell>();
	Context mContext;
	UpdateBuyCarCallback delegate;
	
	public SmallAdapter(List<BuyCarCell> blist,Context mContext,UpdateBuyCarCallback callback) {
		// Copies the entries rather than keeping a reference; a null blist throws here.
		list.addAll(blist);
		this.mContext = mContext;
		delegate = callback;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(final int i, View convertView, ViewGroup viewGroup) {
		CartItemViewHolder ch;
		if (convertView == null) {
			ch = new CartItemViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.li_buycar_li, null);
			ch.checkBox = (CheckBox) convertView.findViewById(R.id.cb_lili_buycar);
			ch.image = (MNetImageView) convertView.findViewById(R.id.lili_img);
			ch.priceText = (TextView) convertView.findViewById(R.id.lili_tv_danjia);
			ch.nameText = (TextView) convertView.findViewById(R.id.lili_tvname);
			ch.sizeText = (TextView) convertView.findViewById(R.id.lili_tvchima);
			ch.countText = (TextView) convertView.findViewById(R.id.lili_tvcount);
			convertView.setTag(ch);
		} else {
			ch = (CartItemViewHolder) convertView.getTag();
		}
		final BuyCarCell car = list.get(i);
		// Checked state comes from the entry on every bind, so a recycled row never keeps the
		// previous entry's state.
		ch.checkBox.setChecked(car.isIsCheck());
		ch.image.setImageUrlWithOutAnim(car.getProductImagePath());
		ch.priceText.setText("￥ "+NumberFormatUtil.formatDouble(car.getPrice()));
		ch.nameText.setText(car.getProductName());
		// The size is cleared when empty so a recycled row drops a stale size.
		if(NumberFormatUtil.isNullOrEmpty(car.getSize())){
			ch.sizeText.setText("");
		}else{
			ch.sizeText.setText("尺码/规格："+car.getSize());
		}
		ch.countText.setText("x" +car.getQuantity()+"");
		// A new listener on each bind ties the click to the entry the row now shows.
		ch.checkBox.setOnClickListener(new CartCheckClickListener(this,car,ch));
		return convertView;
	}
}
