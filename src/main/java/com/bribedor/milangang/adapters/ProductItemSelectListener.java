/*
 * Item-click handler for an order's product list. It takes the clicked row's OrderDetailInfo from
 * the AdapterView and opens ProductDetailAct for its product id.
 */
package com.bribedor.milangang.adapters;

import android.view.View;
import android.widget.AdapterView;

import com.bribedor.milangang.Models.OrderDetailInfo;
import com.bribedor.milangang.acts.ProductDetailAct;

final class ProductItemSelectListener implements AdapterView.OnItemClickListener {
    final OrderListAdapter adapter;

    ProductItemSelectListener(OrderListAdapter orderListAdapter) {
        this.adapter = orderListAdapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int row, long id) {
        // The list's items must be OrderDetailInfo objects, or this cast throws
        // ClassCastException.
        OrderDetailInfo detailInfo = (OrderDetailInfo) adapterView.getItemAtPosition(row);
        // A missing item, or a product id of 0 or below, opens nothing.
        if (detailInfo != null && detailInfo.getProductId() > 0) {
            ProductDetailAct.start(adapter.context, detailInfo.getProductId());
        }
    }
}
