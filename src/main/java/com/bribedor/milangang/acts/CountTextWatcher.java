/*
 * Recomputes the order summary on the product detail screen each time one size's count field
 * changes. The new count is stored in that size's sizeList entry, and a piece total is derived
 * from it. The highest price tier of the product's first data source that the total reaches sets
 * the unit price. The unit price, piece count and total price labels are then rewritten.
 */
package com.bribedor.milangang.acts;

import android.text.Editable;
import android.text.TextWatcher;

import com.bribedor.milangang.Models.PItem_DataSource;
import com.bribedor.milangang.util.NumberFormatUtil;

import java.util.List;

final class CountTextWatcher implements TextWatcher
{
	final ProductDetailAct activity;
	/**
	 * Index into the activity's sizeList of the size row whose count field this watcher follows.
	 */
	int position = 0;

	public CountTextWatcher(ProductDetailAct productDetailAct, int position)
	{
		this.activity = productDetailAct;
		this.position = position;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start,
                                        int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
                                    int count)
	{
		try
		{
			int marketType = this.activity.product.getMarketType();
			List<PItem_DataSource> dataSource = this.activity.product.getDataSource();
			// Only the first data source's price tiers are read; an empty list throws here, and
			// the catch leaves the labels unchanged.
			List<PItem_DataSource.DataSource_ProductPrice> prices = dataSource.get(0).getProductPrice();
			int amount = 0;
			// Empty text counts 0. Non-numeric text throws here, before the stored count is
			// touched, and the catch leaves every label unchanged.
			int i = s.length() == 0 ? 0 : Integer.valueOf(s.toString());
			// Unless market type is 2, the amount is the sum of every size's count, e.g. counts 3,
			// 0 and 9 give 12; for type 2 it is only this row's count.
			if(marketType != 2)
			{
				this.activity.sizeList.get(this.position).curCount = i;
				for(int j = 0; j < this.activity.sizeList.size(); j++)
					amount += this.activity.sizeList.get(j).curCount;
			}
			else
			{
				this.activity.sizeList.get(this.position).curCount = i;
				amount = i;
			}
			// highest price tier whose minimum amount is reached, else the first tier
			int tier = prices.size() - 1;
			while(tier >= 0)
			{
				if(amount >= prices.get(tier).getMinAmount())
					break;
				tier--;
			}
			// Example: tiers with minimum amounts 1, 10 and 50 and an amount of 12 stop at index
			// 1; an amount of 0 passes no tier, ends at -1, and falls back to index 0.
			if(tier < 0)
				tier = 0;
			float price = prices.get(tier).getPrice();
			this.activity.unitPriceText.setText("￥ " + NumberFormatUtil.formatFloat(price));
			this.activity.pieceCountText.setText("" + amount);
			// The total is computed before formatting, e.g. a unit price of 8.5 for 12 pieces
			// gives 102.
			this.activity.totalPriceText.setText("￥ " + NumberFormatUtil.formatFloat(price * (float)amount));
		}
		catch (Exception e) {
		}
	}
}
