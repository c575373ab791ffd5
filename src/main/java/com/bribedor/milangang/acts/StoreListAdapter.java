/*
 * Binds the search screen's shops list into rows showing image, name, province and city, and grade
 * as a rating. Binding the last row loads the next page when no load is running and more pages
 * remain. Rows fade and slide in while the animating flag is true and the header is not shown.
 * notifyDataSetChanged clears that flag before refreshing, and ResetAnimFlagRunnable sets it false
 * again 500 ms later.
 */
package com.bribedor.milangang.acts;

import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bribedor.milangang.Models.DianPu;
import com.bribedor.milangang.R;
import com.bribedor.milangang.views.MNetImageView;

final class StoreListAdapter extends BaseAdapter
{
	final SearchActGroup activity;
	/**
	 * Position of the previously bound row, -1 before any bind; the current position is compared
	 * with it to pick the slide direction.
	 */
	int lastPosition = -1;
	/**
	 * Set false by notifyDataSetChanged and ResetAnimFlagRunnable; rows animate only while it is
	 * true.
	 */
	boolean animating = false;

	StoreListAdapter(SearchActGroup searchActGroup)
	{
		this.activity = searchActGroup;
	}

	@Override
	public final int getCount()
	{
		return this.activity.shops.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		StoreItemHolder holder = null;
		if (convertView == null)
		{
			convertView = LayoutInflater.from(this.activity).inflate(R.layout.dplist_item, null);
			holder = new StoreItemHolder();
			holder.image = ((MNetImageView)convertView.findViewById(R.id.dpli_img));
			holder.nameView = ((TextView)convertView.findViewById(R.id.dpli_name));
			holder.modelView = ((TextView)convertView.findViewById(R.id.dpitem_model));
			holder.ratingBar = ((RatingBar)convertView.findViewById(R.id.dpitem_rate));
			convertView.setTag(holder);
		}
		else {
			holder = (StoreItemHolder)convertView.getTag();
		}
		DianPu shop = this.activity.shops.get(position);
		holder.image.setImageUrl(shop.getImageUrl());
		holder.nameView.setText(shop.getStoreName());
		// The second setText wins, so the name shows with its HTML markup rendered.
		holder.nameView.setText(Html.fromHtml(shop.getStoreName()));
		holder.modelView.setText(shop.getProvinceName() + "  " + shop.getCityName());
		holder.ratingBar.setRating(shop.getGrade());
		// reaching the last row loads the next page
		if ((position == this.activity.shops.size() - 1) && (!this.activity.loading) && (this.activity.hasMore)) {
			this.activity.loadShops(0);
		}
		if ((this.animating) && (!this.activity.headerShown))
		{
			AlphaAnimation fadeIn = new AlphaAnimation(0.3F, 1.0F);

			TranslateAnimation moveFromBelow = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
					Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);

			TranslateAnimation moveFromAbove = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
					Animation.RELATIVE_TO_SELF, -1.0F, Animation.RELATIVE_TO_SELF, 0.0F);

			// Passing true shares the set's interpolator across its parts, and the 500 ms duration
			// below applies to both the fade from 30% opacity and the slide.
			AnimationSet animSet = new AnimationSet(true);
			animSet.addAnimation(fadeIn);

			// A position past the previous one, e.g. 7 after 6, slides up from one row height
			// below; otherwise the row drops in from one row height above.
			if (position > this.lastPosition)
				animSet.addAnimation(moveFromBelow);
			else {
				animSet.addAnimation(moveFromAbove);
			}
			animSet.setDuration(500L);
			convertView.startAnimation(animSet);
		}
		this.lastPosition = position;
		return convertView;
	}
	@Override
	public final void notifyDataSetChanged() {
		this.animating = false;
		super.notifyDataSetChanged();
		// A Handler created here binds to the calling thread's looper, so this method must run on
		// a thread that has one.
		new Handler().postDelayed(new ResetAnimFlagRunnable(this), 500L);
	}
}
