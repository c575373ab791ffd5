/*
 * Draws the followed-store list straight from StoreListFragment.stores and drives its paging.
 * getView reuses rows through a StoreViewHolder kept in the view tag and binds one store. When the
 * last row is drawn while idle with more pages, it asks the fragment for the next page. When
 * animating is set, rows slide and fade in; notifyDataSetChanged clears that flag and posts
 * AnimationResetRunnable to clear it again 500 ms later.
 */
package com.bribedor.milangang.fragments;

import android.os.Handler;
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

final class StoreListAdapter extends BaseAdapter {

	final StoreListFragment host;

	StoreListAdapter(StoreListFragment host) {
		this.host = host;
	}

	@Override
	public final int getCount() {
		// Count follows the fragment's list, so new stores show after notifyDataSetChanged.
		return host.stores.size();
	}

	/**
	 * Item and id lookups return nothing; callers index host.stores instead.
	 */
	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	/**
	 * Position of the last drawn row, -1 before any; it sets the slide direction.
	 */
	int lastPosition = -1;

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		StoreViewHolder holder;
		// Inflates and caches the four child views only for new rows; recycled rows take them from
		// the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(host.activity).inflate(R.layout.dplist_item, null);
			holder = new StoreViewHolder();
			holder.imageView = (MNetImageView) convertView
					.findViewById(R.id.dpli_img);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.dpli_name);
			holder.modelView = (TextView) convertView
					.findViewById(R.id.dpitem_model);
			holder.ratingBar = (RatingBar) convertView
					.findViewById((R.id.dpitem_rate));
			convertView.setTag(holder);
		} else {
			holder = (StoreViewHolder) convertView.getTag();
		}
		DianPu store = host.stores.get(position);
		holder.imageView.setImageUrl(store.getImageUrl());
		holder.nameView.setText(store.getStoreName());
		// Location text is province and city joined by two spaces.
		holder.modelView.setText(store.getProvinceName() + "  "
				+ store.getCityName());
		holder.ratingBar.setRating(store.getGrade());
		// 滑到最后一项时加载下一页
		if(position == host.stores.size() - 1 && !host.loading && host.hasMore){
			// loadPage(0) asks for the fragment's pageIndex, which advances only after a page with
			// items.
			host.loadPage(0);
		}
		if (animating) {
			AlphaAnimation fadeIn = new AlphaAnimation(0.3f, 1.0f);
			TranslateAnimation moveFromBelow = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 1.0f,
					Animation.RELATIVE_TO_SELF, 0.0f);
			TranslateAnimation moveFromAbove = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, -1.0f,
					Animation.RELATIVE_TO_SELF, 0.0f);
			AnimationSet set = new AnimationSet(true);
			set.addAnimation(fadeIn);
			// A higher position than last time slides in from one row height below, otherwise from
			// one row above; both fade from 0.3 to full over 500 ms.
			if (position > lastPosition)
				set.addAnimation(moveFromBelow);
			else
				set.addAnimation(moveFromAbove);
			set.setDuration(500);
			convertView.startAnimation(set);
		}
		lastPosition = position;
		return convertView;
	}

	boolean animating = false;

	@Override
	public final void notifyDataSetChanged() {
		animating = false;
		super.notifyDataSetChanged();
		// new Handler() binds to the calling thread's looper, so this must be called on a thread
		// that has one, such as the UI thread.
		new Handler().postDelayed(new AnimationResetRunnable(this), 500);
	}

}
