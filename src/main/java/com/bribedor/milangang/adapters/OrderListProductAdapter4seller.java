/*
 * Binds a seller order's products to rows of the nested product list, with a collapse mode that
 * limits how many rows the list reports. amShouqi starts true, so a new adapter shows at most the
 * first two products. The owning order adapter reads this flag and dataSources to draw its toggle.
 */
package com.bribedor.milangang.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribedor.milangang.Models.SellerOrder.OrderProducts4Seller;
import com.bribedor.milangang.R;
import com.bribedor.milangang.util.NumberFormatUtil;
import com.bribedor.milangang.views.MNetImageView;

import java.util.List;

public class OrderListProductAdapter4seller extends BaseAdapter {

    private Context context;
    /**
     * Public so the order adapter can count all products, which getCount does not report while
     * collapsed.
     */
    public List<OrderProducts4Seller> dataSources;
    /**
     * True means collapsed; flipping it changes only what getCount returns, so the list needs
     * notifyDataSetChanged before the new row count shows.
     */
    public boolean amShouqi = true;

    public OrderListProductAdapter4seller(Context context,List<OrderProducts4Seller> dsources) {
        this.context = context;
        dataSources = dsources;
    }

    @Override
    public int getCount() {
    	// when collapsed, at most two products are shown
    	if(amShouqi){
    		// E.g. five products gives 2, one gives 1 and an empty list gives 0.
    		return Math.min(2, dataSources.size());
    	}else{
    		return dataSources.size();
    	}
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
    	ProductGridViewHolder holder;
        if(convertView == null){
            LayoutInflater inflater = LayoutInflater.from(this.context);
            convertView = inflater.inflate(R.layout.orderlist_productlist_item_seller, null);
            holder = new ProductGridViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_orderlist_productname);
            holder.productImage = (MNetImageView) convertView.findViewById(R.id.iv_productname);
            holder.sellerText = (TextView) convertView.findViewById(R.id.tv_orderlist_saler);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_orderlist_price);
            holder.quantityText = (TextView) convertView.findViewById(R.id.tv_orderlist_quantity);
            holder.sizeText = (TextView) convertView.findViewById(R.id.tv_orderlist_guige);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ProductGridViewHolder) convertView.getTag();
        }
        OrderProducts4Seller product = dataSources.get(position);
        holder.nameText.setText(product.getProductName());
        holder.productImage.setShowBorder(true);
        holder.productImage.setImageUrlWithOutAnim(product.getSmallImageUrlString());
        // Price is formatted from its float value with a yuan sign prefix.
        holder.priceText.setText("￥"+ NumberFormatUtil.formatFloat(product.getPrice().floatValue()));
        holder.quantityText.setText("X"+ product.getQuantity());
        // The size line shows only for a non-empty size; otherwise it is cleared so a recycled row
        // shows no stale size.
        if(!NumberFormatUtil.isNullOrEmpty(product.getSize())){
        	holder.sizeText.setText("尺码/规格："+ product.getSize());
        }else{
        	holder.sizeText.setText("");
        }
        return convertView;
    }
}
