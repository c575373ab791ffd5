/*
 * Builds one row per supplier group for the cart edit screen, reading the groups from the
 * activity's cartModel. Each row shows a check-all box, the supplier name, a nested list of that
 * supplier's items and the total of the checked items. Click listeners reach back to the activity
 * through this adapter's activity field, and rows are recycled through a BuyCarEditViewHolder kept
 * in the view tag.
 */
package com.bribedor.milangang.acts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bribedor.milangang.Models.ShoppingCarListModel;
import com.bribedor.milangang.R;
import com.bribedor.milangang.adapters.SmallAdapterEdit;
import com.bribedor.milangang.util.NumberFormatUtil;
import com.bribedor.milangang.views.MListView;

final class BuyCarEditAdapter extends BaseAdapter {
    final BuyCarActEdit activity;

    BuyCarEditAdapter(final BuyCarActEdit act) {
        activity = act;
    }

    @Override
    public final int getCount() {
        // Zero while the model or its item list is still null, so the list shows no rows instead
        // of failing.
        int n = 0;
        if (activity.cartModel != null && activity.cartModel.getItems() != null) {
            n = activity.cartModel.getItems().size();
        }
        return n;
    }

    @Override
    public final Object getItem(final int n) {
        return null;
    }

    @Override
    public final long getItemId(final int n) {
        return 0;
    }

    @Override
    public final View getView(final int i, View convertView, final ViewGroup vg) {
        BuyCarEditViewHolder h;
        // Views are looked up once per inflated row and cached in the tag; a recycled row reuses
        // that holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity)
                .inflate(R.layout.li_buycar_array_edit, null);
            
            h = new BuyCarEditViewHolder();
            h.checkAll = (CheckBox)convertView.findViewById(R.id.topcb);
            h.title = (TextView)convertView.findViewById(R.id.top_title);
            h.childList = (MListView)convertView.findViewById(R.id.childlv);
            h.totalPrice = (TextView)convertView.findViewById(R.id.tv_totalprice);
            h.freightHint = (TextView)convertView.findViewById(R.id.tv_iscludeyunfei);
            h.settleButton = (Button)convertView.findViewById(R.id.btn_jiesuan);
            convertView.setTag(h);
        } else {
            h = (BuyCarEditViewHolder)convertView.getTag();
        }
        
        final ShoppingCarListModel.ShoppingCarArray array = 
                this.activity.cartModel.getItems().get(i);
        // One pass finds three values. all is true only if every item is checked, and it stays
        // true for an empty group. nCheck is true if any item is checked. sum adds price times
        // quantity of the checked items, so checked items at 2.5 x 2 and 10 x 1 give 15.
        float sum = 0.0f;
        boolean nCheck = false;
        boolean all = true;
        for (int j = 0; j < array.getDetailList().size(); ++j) {
            if (!array.getDetailList().get(j).isIsCheck() && all) {
                all = false;
            }
            if (array.getDetailList().get(j).isIsCheck()) {
                nCheck = true;
            }
            if (array.getDetailList().get(j).isIsCheck()) {
                final float price = array.getDetailList().get(j).getPrice();
                sum += price * array.getDetailList().get(j).getQuantity();
            }
        }
        h.checkAll.setChecked(all);
        h.title.setText(array.getSupplierName());
        
        // The nested adapter lives on the group model, so it outlives row recycling. On reuse its
        // list is refilled from the current details, and it is reattached only if the recycled
        // row's list holds another adapter.
        if (array.adapterEdit == null) {
            array.adapterEdit = new SmallAdapterEdit(array.getDetailList(), activity, activity);
            h.childList.setAdapter(array.adapterEdit);
        }
        else {
            array.adapterEdit.list.clear();
            array.adapterEdit.list.addAll(array.getDetailList());
            if (!array.adapterEdit.equals(h.childList.getAdapter())){
                h.childList.setAdapter(array.adapterEdit);
            }
            array.adapterEdit.notifyDataSetChanged();
        }
        
        h.totalPrice.setText("￥ " + NumberFormatUtil.formatFloat(sum));
        h.settleButton.setEnabled(nCheck);
        // Listeners are set again on every bind because a recycled row may now show a different
        // group.
        h.settleButton.setOnClickListener(new BuyCarEditDeleteListener(this, array));
        h.title.setOnClickListener(new BuyCarEditSupplierTitleListener(this, array));
        h.checkAll.setOnClickListener(new BuyCarEditCheckAllListener(this, array, h));
        return convertView;
    }
}
