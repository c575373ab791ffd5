/*
 * Lists image folders, each row showing the folder's top image and its name with the image count.
 * Top images are requested from the BitmapLoader singleton, always with the same size point. The
 * measure listener on each row's image view holds this adapter.
 */
package com.bribedor.milangang.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribedor.milangang.Models.ImageBean;
import com.bribedor.milangang.R;
import com.bribedor.milangang.util.BitmapLoader;

import java.util.List;

public class PhotoMenuAdapter extends BaseAdapter {
	Context mContext;
	List<ImageBean> list;
	/**
	 * A single point shared by every row and passed to every bitmap load; it starts at 0,0.
	 */
	Point mPoint = new Point(0, 0);

	public PhotoMenuAdapter(Context mContext, List<ImageBean> list) {
		this.mContext = mContext;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TitleImageHolder holder = null;
		if (null == convertView) {
			holder = new TitleImageHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.li_pcate, null);
			holder.titleText = (TextView) convertView.findViewById(R.id.li_pcate_tv);
			holder.image = (MyImageView) convertView.findViewById(R.id.li_pcate_img);
			convertView.setTag(holder);
		} else {
			holder = (TitleImageHolder) convertView.getTag();
		}
		holder.image.setMeasureListener(new PhotoPointListener(this));
		ImageBean ib = list.get(position);
		holder.titleText.setText(new StringBuilder(String.valueOf(ib.getFolderName())).append(" (")
				.append(ib.getImageCounts()).append(")").toString());
		// The first row shows only the folder name, without a count, replacing the text set just
		// above.
		if (position == 0) {
			holder.titleText.setText(ib.getFolderName());
		}
		// A returned bitmap is shown at once. Otherwise a placeholder is set and the callback
		// receives this row's view, where it finds the image by its path tag.
		holder.image.setTag(ib.getTopImagePath());
		Bitmap cachedImage = BitmapLoader.getInstance().loadBitmap(ib.getTopImagePath(), mPoint, new PhotoImageCallback(this,convertView));
		if (cachedImage != null) {
			holder.image.setImageBitmap(cachedImage);
		} else {
			holder.image.setImageResource(R.drawable.friends_sends_pictures_no);
		}
		return convertView;
	}
}
