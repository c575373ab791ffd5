/*
 * Edit-mode view of cart entries, with minus, plus and count buttons for the quantity and a
 * checkbox per row. It works on its own copy of the entries given at construction. Each bind sets
 * the button enabled states from the current quantity. It also attaches new listeners holding this
 * adapter, the row holder and the entry, so recycled rows act on the entry they now show.
 */
package com.bribedor.milangang.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bribedor.milangang.Models.ShoppingCarListModel;
import com.bribedor.milangang.Models.ShoppingCarListModel.ShoppingCarArray.BuyCarCell;
import com.bribedor.milangang.R;
import com.bribedor.milangang.callback.UpdateBuyCarCallback;
import com.bribedor.milangang.util.NumberFormatUtil;
import com.bribedor.milangang.views.MNetImageView;

import java.util.ArrayList;
import java.util.List;

public class SmallAdapterEdit extends BaseAdapter {

	public List<BuyCarCell> list = new ArrayList<ShoppingCarListModel.ShoppingCarArray.BuyCarCell>();
	Context mContext;
	UpdateBuyCarCallback delegate;

	public SmallAdapterEdit(List<BuyCarCell> blist, Context mContext,
			UpdateBuyCarCallback callback) {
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
		EditCartItemViewHolder ch;
		if (null == convertView) {
			ch = new EditCartItemViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.li_buycar_li_edit, null);
			ch.checkBox = (CheckBox) convertView.findViewById(R.id.cb_lili_buycar);
			ch.image = (MNetImageView) convertView.findViewById(R.id.lili_img);
			ch.priceText = (TextView) convertView.findViewById(R.id.lili_tv_danjia);
			ch.sizeText = (TextView) convertView.findViewById(R.id.lili_tvchima);
			ch.minusButton = (ImageButton) convertView.findViewById(R.id.lichi__btn_jian);
			ch.plusButton = (ImageButton) convertView.findViewById(R.id.lichi__btn_jia);
			ch.countButton = (Button) convertView.findViewById(R.id.lichi__tv_count);
			convertView.setTag(ch);
		} else {
			ch = (EditCartItemViewHolder) convertView.getTag();
		}
		final BuyCarCell car = list.get(i);
		ch.checkBox.setChecked(car.isIsCheck());
		ch.image.setImageUrlWithOutAnim(car.getProductImagePath());
		ch.priceText.setText("￥ "+NumberFormatUtil.formatDouble(car.getPrice()));
		if(NumberFormatUtil.isNullOrEmpty(car.getSize())){
			ch.sizeText.setText("");
		}else{
			ch.sizeText.setText("尺码/规格："+car.getSize());
		}
		// The quantity is shown as the count button's label.
		ch.countButton.setText(car.getQuantity() + "");
		// Both buttons are enabled again first because a recycled row may still carry a button
		// disabled for an entry at a limit.
		ch.minusButton.setEnabled(true);
		ch.plusButton.setEnabled(true);
		// At quantity 1 minus is disabled, e.g. 1 disables it and 2 leaves it on.
		if (car.getQuantity() == 1) {
			ch.minusButton.setEnabled(false);
		}
		// Plus is disabled only at Integer.MAX_VALUE, the largest int, where one more would
		// overflow.
		if (car.getQuantity() == Integer.MAX_VALUE) {
			ch.plusButton.setEnabled(false);
		}
		ch.minusButton.setOnClickListener(new CartDecreaseClickListener(this,ch,car));
		ch.plusButton.setOnClickListener(new CartIncreaseClickListener(this,ch,car));
		ch.countButton.setOnClickListener(new CartCountEditClickListener(this,ch,car));
		ch.checkBox.setOnClickListener(new CartCheckToggleListener(this,car,ch));
		return convertView;
	}
}
