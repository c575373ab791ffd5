/*
 * Feeds a photo grid in which photoSign leading cells show a button background and the remaining
 * cells show images loaded through BitmapLoader from the file paths in list. Grid positions are
 * shifted by photoSign to reach list indexes, both when binding and in checkIndex. Selection lives
 * in mSelectMap keyed by list index: checkIndex keeps a single entry, getSelectItems reads it
 * back, and setList replaces the data and clears it. Each MyImageView reports its measured size to
 * a ChildPointListener, and mPoint is passed to every loadBitmap call.
 */
package com.bribedor.milangang.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.bribedor.milangang.R;
import com.bribedor.milangang.util.BitmapLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChildAdapter extends BaseAdapter {
	public ChildAdapter(Context context, List<String> list, GridView mGridView) {
		this.list = list;
		this.mGridView = mGridView;
		mInflater = LayoutInflater.from(context);
	}

	public List<String> list;

	/**
	 * Keyed by list index, not grid position; only entries mapped to true count as selected.
	 */
	private HashMap<Integer, Boolean> mSelectMap = new HashMap<Integer, Boolean>();
	public int mCurrectSelectIndex = -1;

	protected LayoutInflater mInflater;

	Point mPoint = new Point(0, 0);
	GridView mGridView;

	/**
	 * Number of extra cells placed before the photos; getCount adds it, so 10 paths with photoSign
	 * 1 give 11 cells.
	 */
	public int photoSign = 0;

	/**
	 * Pops the view from half size up to 1.3, then settles back to 1.0, running the X and Y scale
	 * animations together over 150 ms.
	 */
	private void addAnimation(View view) {
		float[] vaules = new float[] { 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1f, 1.1f,
				1.2f, 1.3f, 1.25f, 1.2f, 1.15f, 1.1f, 1.0f };
		AnimatorSet set = new AnimatorSet();
		set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", vaules),
				ObjectAnimator.ofFloat(view, "scaleY", vaules));
		set.setDuration(150);
		set.start();
	}

	/**
	 * Clears the map first so at most one index is selected; with photoSign 1, grid position 3
	 * stores list index 2.
	 */
	public void checkIndex(int position) {
		mSelectMap.clear();
		position -= photoSign;
		mSelectMap.put(position, true);
	}

	@Override
	public int getCount() {
		return list.size() + photoSign;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<Integer> getSelectItems() {
		List<Integer> retList = new ArrayList<Integer>();
		for (Map.Entry<Integer, Boolean> entry : mSelectMap.entrySet()) {
			if (entry.getValue()) {
				retList.add(entry.getKey());
			}
		}
		return retList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridItemHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.grid_child_item, null);
			holder = new GridItemHolder();
			holder.image = (MyImageView) convertView
					.findViewById(R.id.child_image);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.child_checkbox);
			holder.image.setMeasureListener(new ChildPointListener(this));
			convertView.setTag(holder);
		} else {
			holder = (GridItemHolder) convertView.getTag();
		}

		holder.checkBox.setClickable(false);
		// Converts the grid position to a list index; a negative result means the cell is one of
		// the leading button cells.
		position = position - photoSign;
		if (position >= 0) {
			final String currentFilePath = list.get(position);
			holder.image.setTag(currentFilePath);
			// If no bitmap comes back right away, the placeholder drawable is shown instead.
			Bitmap bitmap = BitmapLoader.getInstance().loadBitmap(currentFilePath,
					mPoint, new ChildImageCallback(this));
			if (bitmap != null) {
				holder.image.setImageBitmap(bitmap);
			} else {
				holder.image.setImageResource(R.drawable.friends_sends_pictures_no);
			}
			holder.image.setBackgroundDrawable(null);
		} else {
			holder.checkBox.setVisibility(View.GONE);
			holder.image.setBackgroundResource(R.drawable.photo_btn);
			holder.image.setImageBitmap(null);
			holder.image.setImageResource(0);
			holder.image.setClickable(false);
		}

		holder.checkBox.setVisibility(View.GONE);
		return convertView;
	}

	/**
	 * Old selections are dropped because their indexes refer to the previous list.
	 */
	public void setList(List<String> list, int sign) {
		this.list = list;
		photoSign = sign;
		mSelectMap.clear();
		notifyDataSetChanged();
	}

}
