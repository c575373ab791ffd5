/*
 * Feeds the activity's products list into list rows that show image, name, minimum price and a
 * similar-products button. Rows are recycled: a row is inflated only when no convertView is given.
 * Its PhotoProdItemHolder is kept in the view tag, so later binds skip the findViewById lookups.
 * The button opens PhotoProdAct for that row's product through SimilarButtonClickListener.
 */
package com.bribedor.milangang.acts;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.bribedor.milangang.Models.TuSearchProduct;
import com.bribedor.milangang.R;
import com.bribedor.milangang.util.NumberFormatUtil;
import com.bribedor.milangang.views.MNetImageView;

final class PhotoProdAdapter extends BaseAdapter
{
	final PhotoProdAct activity;

	PhotoProdAdapter(PhotoProdAct photoProdAct)
	{
		activity = photoProdAct;
	}

	@Override
	public final int getCount()
	{
		return activity.products.size();
	}

	@Override
	public final Object getItem(int position)
	{
		// getItem and getItemId return null and 0 for every position, so callers read
		// activity.products by position directly.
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
		PhotoProdItemHolder holder = null;
		TuSearchProduct item = null;
		if(convertView == null)
		{
			convertView = LayoutInflater.from(activity).inflate(R.layout.plist_item, null);
			holder = new PhotoProdItemHolder();
			holder.image = (MNetImageView) convertView.findViewById(R.id.pli_img);
			holder.nameView = (TextView) convertView.findViewById(R.id.pli_name);
			holder.priceView = (TextView) convertView.findViewById(R.id.pli_price);
			holder.similarButton = (Button) convertView.findViewById(R.id.pli_btnxiangsi);
			convertView.setTag(holder);
		}
		else
		{
			holder = (PhotoProdItemHolder) convertView.getTag();
		}
		item = activity.products.get(position);
		holder.image.setImageUrl(item.getProductImageUrl());
		// Product names are parsed as HTML, so markup in a name renders styled rather than as
		// literal tags.
		holder.nameView.setText(Html.fromHtml(item.getProductName()));
		holder.priceView.setText("￥" + NumberFormatUtil.formatFloat(item.getMinPrice()));
		// GONE rather than INVISIBLE, so a product with no look-alikes leaves no empty gap in the
		// row.
		if(item.getLookLikeCount() == 0)
			holder.similarButton.setVisibility(View.GONE);
		else
			holder.similarButton.setVisibility(View.VISIBLE);
		// A new listener is set on every bind because a recycled row still carries the previous
		// product's listener.
		holder.similarButton.setOnClickListener(new SimilarButtonClickListener(this, item));
		return convertView;
	}
}
