/*
 * Feeds a grid of material items, each cell showing the item's product image from its URL and its
 * product name. Cells are recycled through an ImageTextHolder kept as the view's tag, so
 * findViewById runs only when a new cell is inflated.
 */
package com.bribedor.milangang.acts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribedor.milangang.Models.MaterialItemsModel;
import com.bribedor.milangang.R;
import com.bribedor.milangang.views.MNetImageView;

import java.util.ArrayList;
import java.util.List;

final class MaterialGridAdapter extends BaseAdapter {
    /**
     * Starts as an empty list, and getCount also guards a null list by returning 0.
     */
    List<MaterialItemsModel.MaterialItem> items = new ArrayList<MaterialItemsModel.MaterialItem>();
    final Act_CaiLiaoList activity;

     MaterialGridAdapter(Act_CaiLiaoList act_CaiLiaoList) {
        activity = act_CaiLiaoList;
    }

    @Override
    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        // getItem and getItemId give nothing useful, so callers must read items by position
        // directly instead of through the adapter.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ImageTextHolder holder;
        if (convertView==null){
            // Inflating with a null parent means the item layout's root layout parameters are not
            // applied.
            convertView= LayoutInflater.from(activity).inflate(R.layout.gridview_item, null);
            holder=new ImageTextHolder();
            holder.image = (MNetImageView) convertView.findViewById(R.id.gi_img);
            holder.title = (TextView) convertView.findViewById(R.id.gi_tv);
            convertView.setTag(holder);
        }else{
            holder= (ImageTextHolder) convertView.getTag();
        }
        holder.image.setImageUrl(items.get(position).getProductImage());
        holder.title.setText(items.get(position).getProductName());
        return convertView;
    }

}
