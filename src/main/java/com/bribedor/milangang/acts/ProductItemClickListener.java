package com.bribedor.milangang.acts;

import android.view.View;
import android.widget.AdapterView;

/**
 * Click listener for selecting a product from the search results list.
 */
final class ProductItemClickListener implements AdapterView.OnItemClickListener {

    final PhotoProdAct activity;

    ProductItemClickListener(PhotoProdAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes products directly, so the list must have no header rows shifting the
        // positions.
        ProductDetailAct.start(activity, activity.products.get(position).getProductId());
    }
}
