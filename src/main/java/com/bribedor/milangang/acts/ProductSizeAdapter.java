/*
 * Lists the product's sizes, one row per sizeList entry, each with a size name, a count field and
 * plus and minus buttons. Every bind inflates a fresh row with no recycling. It wires new step
 * listeners and a CountTextWatcher for that position, then fills the field from the entry's
 * curCount.
 */
package com.bribedor.milangang.acts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bribedor.milangang.R;

final class ProductSizeAdapter extends BaseAdapter
{
	final ProductDetailAct activity;

	ProductSizeAdapter(ProductDetailAct productDetailAct)
	{
		this.activity = productDetailAct;
	}

	@Override
	public final int getCount() {
		return this.activity.sizeList.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position)
	{
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		View view = LayoutInflater.from(activity).inflate(R.layout.li_chimas, null);
		SizeItemHolder holder = new SizeItemHolder();
		holder.addButton = ((Button)view.findViewById(R.id.lichi__btn_jia));
		holder.minusButton = ((Button)view.findViewById(R.id.lichi__btn_jian));
		holder.countEdit = ((EditText)view.findViewById(R.id.lichi__tv_count));
		holder.sizeName = ((TextView)view.findViewById(R.id.lichi_tvchima));
		// Plus has direction 1 and minus has direction 0. Both get Integer.MAX_VALUE as the cap,
		// which only the increment checks.
		holder.addButton.setOnClickListener(new QuantityStepClickListener(this.activity, holder.countEdit, 1, Integer.MAX_VALUE));
		holder.minusButton.setOnClickListener(new QuantityStepClickListener(this.activity, holder.countEdit, 0, Integer.MAX_VALUE));
		// The watcher is attached before setText, so filling the field also runs CountTextWatcher,
		// which stores this count and rewrites the price labels.
		holder.countEdit.addTextChangedListener(new CountTextWatcher(this.activity, position));
		holder.countEdit.setText("" + this.activity.sizeList.get(position).curCount);
		holder.sizeName.setText(this.activity.sizeList.get(position).getSizeName());
		return view;
	}
}
