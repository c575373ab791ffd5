/*
 * Pushes changed data from a broadcast into the seller order list's pages. An "odd" extra updates
 * the fragment of the page now shown, and a "tkd" extra updates the fragment at index 4. The two
 * extras are checked independently, so one broadcast can carry both.
 */
package com.bribedor.milangang.acts.sellerorders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bribedor.milangang.Models.SellerOrder.OD_Result;
import com.bribedor.milangang.Models.SellerOrder.TuiKuanDetail;
import com.bribedor.milangang.fragments.OrderListFragment4Seller;
import com.bribedor.milangang.fragments.TuiKuanFragment4Seller;

final class OrderListUpdateReceiver extends BroadcastReceiver {
    final Act_OrderList4Seller listAct;
    OrderListUpdateReceiver(Act_OrderList4Seller listAct) {
        this.listAct = listAct;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        OD_Result odresult = (OD_Result) intent.getSerializableExtra("odd");
        // Only pages below 4 are cast to the order list fragment type, and only the visible page
        // is updated; the other pages keep their old copy.
        if (odresult != null && listAct.viewPager.getCurrentItem() < 4) {
            ((OrderListFragment4Seller)listAct.fragments.get(listAct.viewPager.getCurrentItem())).updateOrderItem(odresult);
        }
        // A changed refund goes to the refund page, the last one.
        TuiKuanDetail refund = (TuiKuanDetail) intent.getSerializableExtra("tkd");
        if (refund != null) {
            ((TuiKuanFragment4Seller) listAct.fragments.get(4)).updateTKItem(refund);
        }
    }
}
