/*
 * List adapter for the products on the first order-confirmation step. Each row shows one entry of
 * the activity's order result product list and wires its own listeners: plus and minus buttons,
 * and taps on the price and count that open edit dialogs. Those listeners change the product model
 * and call recalcTotal on the activity.
 */
package com.bribedor.milangang.acts.sellerorders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.bribedor.milangang.Models.SellerOrder.OrderProducts4Seller;
import com.bribedor.milangang.R;
import com.bribedor.milangang.util.NumberFormatUtil;
import com.bribedor.milangang.views.MNetImageView;

final class OrderSure1ProductAdapter extends BaseAdapter {
    final OrderSure1_Act sure1Act;
    OrderSure1ProductAdapter(OrderSure1_Act sure1Act) {
        this.sure1Act = sure1Act;
    }

    @Override
    public final int getCount() {
        // The count is read from the live list on every call, so list edits appear once the
        // adapter is refreshed.
        return sure1Act.orderResult.getProductList().size();
    }

    @Override
    public final Object getItem(int i) {
        // Rows are built from the index alone, so no item object or stable id is offered.
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return 0;
    }

    @Override
    public final View getView(int i, View recycleView, ViewGroup viewGroup) {
        OrderProducts4Seller d = sure1Act.orderResult.getProductList().get(i);
        ProductViewHolder vh = new ProductViewHolder();

        // A new row is inflated on every call, replacing the passed-in view. Each row therefore
        // gets a fresh holder and fresh listeners bound to this product.
        recycleView = LayoutInflater.from(sure1Act).inflate(R.layout.odsure1_pitem, viewGroup, false);
        vh.productImage = (MNetImageView) recycleView.findViewById(R.id.os1_img);
        vh.nameText = (TextView) recycleView.findViewById(R.id.os1_name);
        vh.specText = (TextView) recycleView.findViewById(R.id.os1_guige);
        vh.priceText = (TextView) recycleView.findViewById(R.id.os1_et_price);
        vh.addButton = (Button) recycleView.findViewById(R.id.os1_btn_add);
        vh.removeButton = (Button) recycleView.findViewById(R.id.os1_btn_remove);
        vh.countText = (TextView) recycleView.findViewById(R.id.os1_tv_count);
        recycleView.setTag(vh);

        vh.nameText.setText(d.getProductName());
        vh.productImage.setShowBorder(true);
        vh.productImage.setImageUrlWithOutAnim(d.getSmallImageUrlString());
        // Plus is off at the upper bound 99999999 and minus is off at 1. A quantity of 0, which
        // the count dialog accepts, leaves minus enabled.
        vh.addButton.setEnabled(d.getQuantity() != 99999999);
        vh.removeButton.setEnabled(d.getQuantity() != 1);
        vh.addButton.setOnClickListener(new ProductIncreaseClickListener(this, d));
        vh.removeButton.setOnClickListener(new ProductDecreaseClickListener(this, d));
        vh.priceText.setText(NumberFormatUtil.formatFloat(d.getPrice().floatValue()) + "");
        vh.countText.setText(d.getQuantity() + "");
        // The holder is handed over so the dialogs can prefill from the text shown in this row.
        vh.priceText.setOnClickListener(new ProductPriceEditClickListener(this, vh, d));
        vh.countText.setOnClickListener(new ProductQuantityEditClickListener(this, vh, d));

        // Without a size, the label is set to an empty string explicitly.
        if (!NumberFormatUtil.isNullOrEmpty(d.getSize())) {
            vh.specText.setText("尺码/规格：" + d.getSize());
        } else {
            vh.specText.setText("");
        }

        return recycleView;
    }
}
