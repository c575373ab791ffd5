/*
 * Binds product items to list rows and drives paging. The products list is a public field filled
 * from outside. Binding the last row calls the Refreshable delegate so more items can be loaded.
 * Each row shows the name as HTML, a network image, a formatted price, sample and payment badges
 * and the sale count. The similar-items button gets a listener holding this adapter and the
 * product.
 */
package com.bribedor.milangang.adapters;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribedor.milangang.Models.ProductItem;
import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.R;
import com.bribedor.milangang.util.NumberFormatUtil;
import com.bribedor.milangang.views.MNetImageView;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends BaseAdapter {
    /**
     * Callers change this list directly; the adapter does not notify on its own, so after a change
     * notifyDataSetChanged has to be called.
     */
    public List<ProductItem> products= new ArrayList<ProductItem>();
    Context mContext;
    /**
     * May be null, in which case reaching the end triggers no load.
     */
    Refreshable delegate;
    
    public ProductAdapter(Context mContext ,Refreshable callback){
    	this.mContext =mContext;
    	this.delegate = callback;
    }

    @Override
    public int getCount() {
        return products.size();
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
        ProductViewHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.plist_item_new, null);
            holder = new ProductViewHolder();
            holder.image = (MNetImageView) convertView.findViewById(R.id.pli_img);
            holder.nameText = (TextView) convertView.findViewById(R.id.pli_name);
            holder.priceText = (TextView) convertView.findViewById(R.id.pli_price);
            holder.similarButton = (Button) convertView.findViewById(R.id.pli_btnxiangsi);
            holder.sampleIcon = (ImageView) convertView.findViewById(R.id.pli_img_yang);
            holder.payIcon = (ImageView) convertView.findViewById(R.id.pli_img_dai);
            holder.saleCountText = (TextView) convertView.findViewById(R.id.pli_tv_qiding);
            convertView.setTag(holder);
        }else{
            holder = (ProductViewHolder) convertView.getTag();
        }
        final ProductItem p = products.get(i);
        // The name is parsed as HTML, so markup in it is rendered rather than shown as text.
        holder.nameText.setText(Html.fromHtml(p.getName()));
        holder.image.setImageUrl(p.getImageUrl());
        Log.d("sqc", "iam load url "+p.getImageUrl()+"   index is "+i);
        holder.priceText.setText("￥" + NumberFormatUtil.formatAmount(p.getPrice()));
        // The button shows only when getLookLikeCount is not 0.
        holder.similarButton.setVisibility(p.getLookLikeCount() == 0 ? View.GONE : View.VISIBLE);
        holder.sampleIcon.setBackgroundResource(p.getIsSample() == 0 ? R.drawable.pli_yang_no : R.drawable.pli_yang_yes);
        // The payment icon is hidden for unauthorized users or when getHasSFPayAccount is 0.
        if(User.getInstanse().isIsUnautherizedUser() || p.getHasSFPayAccount() == 0)
        	holder.payIcon.setVisibility(View.GONE);
        else
        	holder.payIcon.setVisibility(View.VISIBLE);
        holder.saleCountText.setText("成交量"+p.getSaleCount());
        // The sale count is hidden at zero, e.g. 0 hides it and 12 shows the label followed by 12.
        holder.saleCountText.setVisibility(p.getSaleCount()==0?View.GONE:View.VISIBLE);
        holder.similarButton.setOnClickListener(new SimilarButtonClickListener(this,p));
        // reaching the last row asks the delegate to load more
    	if(i==products.size()-1 && delegate!=null){
    		// This runs every time the last row is bound, not only once, so scrolling back to it
    		// calls refresh again.
    		delegate.refresh();
    	}
        return convertView;
    }
    
    
}
