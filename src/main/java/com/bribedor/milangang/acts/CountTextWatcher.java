package com.bribedor.milangang.acts;

import android.text.Editable;
import android.text.TextWatcher;

import com.bribedor.milangang.Models.PItem_DataSource;
import com.bribedor.milangang.util.NumberFormatUtil;

import java.util.List;

/**
 * Recalculates unit price, piece count and total whenever one size's count text changes.
 */
final class CountTextWatcher implements TextWatcher
{
	final ProductDetailAct activity;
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
			int pricePattern = this.activity.product.getMarketType();
			List dataSource = this.activity.product.getDataSource();
			List subList = ((PItem_DataSource)dataSource.get(0)).getProductPrice();
			int amount = 0;
			// Empty text counts 0. Non-numeric text throws here, before the stored count is
			// touched, and the catch leaves every label unchanged.
			int i = s.length() == 0 ? 0 : Integer.valueOf(s.toString());
			// Market type 2 prices this size's count alone; every other type sums the counts of
			// all sizes.
			if(pricePattern != 2)
			{
				this.activity.sizeList.get(this.position).curCount = i;
				for(int count3 = 0; count3 < this.activity.sizeList.size(); count3++)
					amount += this.activity.sizeList.get(count3).curCount;
			}
			else
			{
				this.activity.sizeList.get(this.position).curCount = i;
				amount = i;
			}
			// highest price tier whose minimum amount is reached, else the first tier
			int count2 = subList.size() - 1;
			// Example: tiers with minimums 1, 10, 50 and amount 12 stop at index 1; amount 0 falls
			// back to index 0.
			while(count2 >= 0)
			{
				if(amount >= ((PItem_DataSource.DataSource_ProductPrice)subList.get(count2)).getMinAmount())
					break;
				count2--;
			}
			if(count2 < 0)
				count2 = 0;
			float price = ((PItem_DataSource.DataSource_ProductPrice)subList.get(count2)).getPrice();
			this.activity.unitPriceText.setText("￥ " + NumberFormatUtil.formatFloat(price));
			this.activity.pieceCountText.setText("" + amount);
			this.activity.totalPriceText.setText("￥ " + NumberFormatUtil.formatFloat(price * (float)amount));
		}
		catch (Exception e) {
		}
	}
}
