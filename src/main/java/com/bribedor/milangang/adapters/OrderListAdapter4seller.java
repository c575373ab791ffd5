/*
 * Binds seller orders to list rows, each row holding an order summary and a nested product list.
 * Each order stores its own product adapter, created on first bind and reused afterwards, so that
 * adapter's collapsed or expanded state outlives row recycling. Product clicks, the action button
 * and the toggle container get listeners that hold this adapter and the order or product adapter.
 * The toggle shows only for orders with more than two products, with text and arrow chosen from
 * the product adapter's amShouqi flag.
 */
package com.bribedor.milangang.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribedor.milangang.Models.SellerOrder.OrderItem4seller;
import com.bribedor.milangang.R;
import com.bribedor.milangang.util.NumberFormatUtil;
import com.bribedor.milangang.views.MListView;

import java.util.List;

public class OrderListAdapter4seller extends BaseAdapter {
	
    Context context;
    private List<OrderItem4seller> dataSourcesInfos;
    private int currentPosition;
    
    public OrderListAdapter4seller(Context context,List<OrderItem4seller> dataSources) {
        this.context = context;
        dataSourcesInfos = dataSources;
    }

	@Override
	public int getCount() {
		return this.dataSourcesInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return dataSourcesInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		OrderItem4seller orderInfo = dataSourcesInfos.get(position);
        SellerOrderViewHolder holder;
        // On first use the row is inflated, its child views are looked up once and the holder is
        // stored as the tag; recycled rows take the holder from the tag instead.
        if (convertView == null)
        {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.act_orderlist_item4seller, null);
            holder = new SellerOrderViewHolder();
            holder.orderIdText = (TextView) convertView.findViewById(R.id.tv_orderlist_orderid);
            holder.statusText = (TextView) convertView.findViewById(R.id.tv_orderlist_orderstatus);
            holder.nameText = (TextView) convertView.findViewById(R.id.orderli_tv_maijia0);
            holder.totalText = (TextView) convertView.findViewById(R.id.tv_orderlist_ordertotal);
            holder.dateText = (TextView) convertView.findViewById(R.id.tv_orderlist_orderdate);
            holder.productList = (MListView) convertView.findViewById(R.id.lv_orderlist_productlist);
            holder.actionButton = (Button) convertView.findViewById(R.id.orderli_btn_vieworder);
            holder.toggleText = (TextView) convertView.findViewById(R.id.order4seller_shousuo_tv);
            holder.expandIcon = (ImageView) convertView.findViewById(R.id.order4seller_shousuo_img);
            holder.container = (LinearLayout) convertView.findViewById(R.id.order4seller_shousuo_llt);
            convertView.setTag(holder);
        }
        else
        {
            holder = (SellerOrderViewHolder) convertView.getTag();
        }
        OrderListProductAdapter4seller adapter = null;
        // Keeping the adapter on the order model means a recycled row bound to the same order
        // again gets the same amShouqi state rather than a fresh collapsed one.
        if (orderInfo.getOrderListProductAdapter() == null)
        {
            adapter = new OrderListProductAdapter4seller(context,orderInfo.getOrderProducts());
            orderInfo.setOrderListProductAdapter(adapter);
        }
        else
        {
            adapter = orderInfo.getOrderListProductAdapter();
        }
        holder.productList.setAdapter(adapter);
        // Listeners are replaced on every bind because a recycled row may last have shown a
        // different order.
        holder.productList.setOnItemClickListener(new SellerOrderItemClickListener(this,orderInfo));
        holder.orderIdText.setText(orderInfo.getOrderId() + "");
        holder.statusText.setText(orderInfo.getOrderStatus());
        holder.nameText.setText(orderInfo.getBuyCompanyName());
        // The total is converted to float before formatting and prefixed with a yuan sign.
        holder.totalText.setText("￥"+NumberFormatUtil.formatFloat(orderInfo.getTotalPrice().floatValue()));
        // The creation time fills the placeholder of the xiadantime string resource.
        holder.dateText.setText(String.format(context.getResources().getString(R.string.xiadantime), orderInfo.getCreateTime()));
        holder.actionButton.setOnClickListener(new SellerOrderButtonClickListener(this,orderInfo));
        // only lists with more than two products can be collapsed or expanded
        if(adapter.dataSources.size()<=2){
        	holder.container.setVisibility(View.GONE);
        }else{
        	holder.container.setVisibility(View.VISIBLE);
            if(adapter.amShouqi){
            	// Collapsed state: the text gives the number of hidden products and the arrow
            	// points down, e.g. five products with two shown gives 3.
            	holder.toggleText.setText(String.format(context.getResources().getString(R.string.order_zhankai), adapter.dataSources.size()-2));
            	holder.expandIcon.setBackgroundResource(R.drawable.arrawdown);
            }else{
            	// Expanded state: the collapse text with an upward arrow.
            	holder.toggleText.setText(context.getResources().getString(R.string.order_shouqi));
            	holder.expandIcon.setBackgroundResource(R.drawable.arrawup);
            }
        	holder.container.setOnClickListener(new ToggleProductListClickListener(this,adapter));
        }
        return convertView;
	}


	

}
