/*
 * Binds order detail lines to product rows showing name, bordered image, price, quantity and, in
 * some cases, a size line. The order type given at construction applies to every row. getCount
 * always returns the full list size and does not depend on amShouqi.
 */
package com.bribedor.milangang.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribedor.milangang.Models.OrderDetailInfo;
import com.bribedor.milangang.R;
import com.bribedor.milangang.util.NumberFormatUtil;
import com.bribedor.milangang.views.MNetImageView;

import java.util.List;

public class OrderListProductAdapter extends BaseAdapter {

    private Context context;
    private List<OrderDetailInfo> dataSources;
    private int orderType;
    
    public boolean amShouqi = true;

    public OrderListProductAdapter(Context context,List<OrderDetailInfo> dsources,int ordertype) {
        this.context = context;
        dataSources = dsources;
        orderType = ordertype;
    }

    @Override
    public int getCount() {
    	return dataSources.size();
    }

    @Override
    public Object getItem(int position) {
       return dataSources.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	ProductRowViewHolder holder;
        if(convertView == null){
            LayoutInflater inflater = LayoutInflater.from(this.context);
            convertView = inflater.inflate(R.layout.orderlist_productlist_item, null);
            holder = new ProductRowViewHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_orderlist_productname);
            holder.photo = (MNetImageView) convertView.findViewById(R.id.iv_productname);
            holder.subtotalText = (TextView) convertView.findViewById(R.id.tv_orderlist_saler);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_orderlist_price);
            holder.countText = (TextView) convertView.findViewById(R.id.tv_orderlist_quantity);
            holder.sizeText = (TextView) convertView.findViewById(R.id.tv_orderlist_guige);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ProductRowViewHolder) convertView.getTag();
        }
        OrderDetailInfo orderInfo = dataSources.get(position);
        holder.titleText.setText(orderInfo.getProductName());
        holder.photo.setShowBorder(true);
        holder.photo.setImageUrlWithOutAnim(orderInfo.getImageUrl());
        // Price is formatted from its float value, prefixed with a yuan sign and a space.
        holder.priceText.setText("￥ " + NumberFormatUtil.formatFloat(orderInfo.getPrice().floatValue()));
        holder.countText.setText("X "+ orderInfo.getQuantity());
        // The size shows only when the order type is not 2, the product type is not 1 and
        // isNullOrEmpty reports the size as non-empty; with order type 2, for example, it is
        // always blank.
        if(orderType!=2&&orderInfo.getProductType()!=1&&!NumberFormatUtil.isNullOrEmpty(orderInfo.getSize())){
        	holder.sizeText.setText("尺码/规格："+orderInfo.getSize());
        }else{
        	// Cleared rather than left alone so a recycled row never keeps the previous product's
        	// size.
        	holder.sizeText.setText("");
        }
        return convertView;
    }
}
