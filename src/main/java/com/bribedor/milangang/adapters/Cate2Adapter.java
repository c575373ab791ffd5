/*
 * Supplies second-level category cells inflated from li_cate2 and binds each Cate2 name to its
 * label. setCates swaps in a new list and refreshes, and recycled cells are reused through a
 * ThumbnailHolder stored as the view tag.
 */
package com.bribedor.milangang.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribedor.milangang.Models.Cate2;
import com.bribedor.milangang.R;
import com.bribedor.milangang.views.MNetImageView;

import java.util.List;

public class Cate2Adapter extends BaseAdapter{

  Context mContext;
  /**
   * May be null until setCates runs; getCount then reports zero, so getView is not called for any
   * position.
   */
  public List<Cate2> cates;
  public Cate2Adapter(Context c) {
	mContext = c;
  }

  @Override
  public int getCount() {
    return cates == null ? 0: cates.size();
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
  public View getView(int position, View convertView, ViewGroup parent) {
    ThumbnailHolder holder = null;
    if (convertView == null) {
      holder = new ThumbnailHolder();
      convertView = LayoutInflater.from(mContext).inflate(R.layout.li_cate2,
          null);
      holder.label = (TextView) convertView.findViewById(R.id.cate2_tv_name);
      holder.thumbnail = (MNetImageView) convertView
          .findViewById(R.id.cate2_img);
      convertView.setTag(holder);
    } else {
      holder = (ThumbnailHolder) convertView.getTag();
    }
    holder.label.setText(cates.get(position).getName());
    
    return convertView;
  }
/**
 * Replaces the reference rather than copying it, then notifies so the grid rebinds against the new
 * list.
 */
public void setCates(List<Cate2> cates) {
	this.cates = cates;
	notifyDataSetChanged();
}
}
