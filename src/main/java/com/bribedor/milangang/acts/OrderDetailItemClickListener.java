/*
 * Opens product detail for a tapped order line. The item is taken from the list's adapter at the
 * tapped position. Taps are ignored when there is no item or its product id is zero or less.
 */
package com.bribedor.milangang.acts;

import android.view.View;
import android.widget.AdapterView;

import com.bribedor.milangang.Models.OrderDetailInfo;

final class OrderDetailItemClickListener implements AdapterView.OnItemClickListener {
    final OrderDetailActivity activity;

    OrderDetailItemClickListener(final OrderDetailActivity act) {
        activity = act;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long l) {
        final OrderDetailInfo item = (OrderDetailInfo)parent.getItemAtPosition(position);
        if (item != null && item.getProductId() > 0) {
            ProductDetailAct.start(activity, item.getProductId());
        }
    }
}
