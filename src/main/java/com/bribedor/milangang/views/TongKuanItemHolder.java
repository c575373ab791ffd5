/*
 * Holds the picture, name and price views of one cell. initUI must run first; then either initData
 * overload fills the views from a same-style product or from a store group product.
 */
package com.bribedor.milangang.views;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bribedor.milangang.Models.PItem_DataSource;
import com.bribedor.milangang.Models.Product4Group;
import com.bribedor.milangang.R;
import com.bribedor.milangang.util.NumberFormatUtil;

/**
 * One same-style cell (item_tongkuan, or the tk1..tk4 cells of the product page): picture, name
 * and price.
 */
public class TongKuanItemHolder {
	public MNetImageView img;
	public TextView tv_name;
	public TextView tv_price;

	/**
	 * Finds the three views inside a cell that is already on screen.
	 */
	public void initUI(View root) {
		img = (MNetImageView) root.findViewById(R.id.item_tk_img);
		tv_name = (TextView) root.findViewById(R.id.item_tk_tvname);
		tv_price = (TextView) root.findViewById(R.id.item_tk_tvprice);
	}

	/**
	 * A same-style product: the 640 picture when there is one, and the sale price, or the first
	 * price tier when no sale price is set.
	 */
	public void initData(PItem_DataSource item) {
		String image = item.getProductImage640();
		// An empty or null 640 address falls back to getProdctImage.
		img.setImageUrl(TextUtils.isEmpty(image) ? item.getProdctImage() : image);
		tv_name.setText(item.getProductName());
		float price = item.getSalePrice();
		// E.g. a sale price of 0 with tiers whose first price is 59.5 shows "￥" plus 59.5
		// formatted. With no tiers, the price of 0 or below is shown as it is.
		if (price <= 0 && item.getProductPrice() != null && item.getProductPrice().size() > 0) {
			price = item.getProductPrice().get(0).getPrice();
		}
		tv_price.setText("￥" + NumberFormatUtil.formatFloat(price));
	}

	/**
	 * A product of a store's product group.
	 */
	public void initData(Product4Group.PItem item) {
		img.setImageUrl(item.getImagePath());
		tv_name.setText(item.getProductName());
		// The group price is joined as it is, not through NumberFormatUtil.
		tv_price.setText("￥" + item.getPrice());
	}
}
