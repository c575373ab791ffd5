/*
 * Shows the express company name of each logistics entry as a simple dropdown row. The TextView
 * itself is stored as the row's tag, so recycled rows skip the lookup. getItem returns null and
 * getItemId returns 0, so callers read the selected entry from their own list by position.
 */
package com.bribedor.milangang.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribedor.milangang.Models.SellerOrder.ExpressInfo;
import com.bribedor.milangang.R;

import java.util.ArrayList;

public class SingleStringAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ExpressInfo.Loginstics> dataSources;

    public SingleStringAdapter(Context context,ArrayList<ExpressInfo.Loginstics> dataSource) {
        this.context = context;
        this.dataSources = dataSource;
    }

    @Override
    public int getCount() {
        // The list is held by reference, so the caller's changes show once the view is redrawn.
        return dataSources.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        TextView tv;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.drop_down_item, null);
            tv = (TextView) convertView.findViewById(R.id.tv_value);
            convertView.setTag(tv);
        }else{
            tv = (TextView) convertView.getTag();
        }
        tv.setText(dataSources.get(i).getExpressCompany());
        return convertView;
    }
}
