/*
 * Lists the products of the order being confirmed, reading each row from the activity's
 * confirmOrder product list at display time. Rows are recycled through a ProductViewHolder stored
 * as the view's tag, and each bind fills size, quantity, image, name and price.
 */
package com.bribedor.milangang.acts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribedor.milangang.Models.ShoppingCarListModel;
import com.bribedor.milangang.R;
import com.bribedor.milangang.util.NumberFormatUtil;
import com.bribedor.milangang.views.MNetImageView;

/**
 * Adapter for the product list in the order confirmation page.
 */
final class ProductListAdapter extends BaseAdapter {

    final OrderSureAct activity;

    ProductListAdapter(OrderSureAct activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // Counts live from confirmOrder, so confirmOrder and its product list must be set before
        // the list is shown.
        return activity.confirmOrder.getProductList().size();
    }

    @Override
    public final Object getItem(int position) {
        // getItem and getItemId give null and 0 for every row, so any code that needs a product
        // must fetch it from confirmOrder by position.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ProductViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the row layout's root layout parameters are not
            // applied.
            convertView = LayoutInflater.from(activity).inflate(R.layout.li_orderproducts, null);
            holder = new ProductViewHolder();
            holder.size = (TextView) convertView.findViewById(R.id.pli_chima);
            holder.name = (TextView) convertView.findViewById(R.id.pli_name);
            holder.price = (TextView) convertView.findViewById(R.id.pli_price);
            holder.count = (TextView) convertView.findViewById(R.id.pli_count);
            holder.image = (MNetImageView) convertView.findViewById(R.id.pli_img);
            convertView.setTag(holder);
        } else {
            holder = (ProductViewHolder) convertView.getTag();
        }
        ShoppingCarListModel.ShoppingCarArray.BuyCarCell product = activity.confirmOrder.getProductList().get(position);
        // A missing or empty size sets the label to empty text, so a recycled row does not keep
        // the previous row's size.
        if (NumberFormatUtil.isNullOrEmpty(product.getSize())) {
            holder.size.setText("");
        } else {
            holder.size.setText("尺码/规格：" + product.getSize());
        }
        // Quantity is shown as, for example, "x2" for two units.
        holder.count.setText("x" + product.getQuantity());
        holder.image.setImageUrl(product.getProductImagePath());
        holder.name.setText(product.getProductName());
        holder.price.setText("￥ " + NumberFormatUtil.formatDouble(product.getPrice()));
        return convertView;
    }
}
