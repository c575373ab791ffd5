/*
 * Click handler for a product row's look-alike button. It starts PhotoProdAct with only "pid", so
 * PhotoProdAct finds no "path" and runs its product search.
 */
package com.bribedor.milangang.adapters;

import android.content.Intent;
import android.view.View;

import com.bribedor.milangang.Models.ProductItem;
import com.bribedor.milangang.acts.PhotoProdAct;

/**
 * Opens PhotoProdAct for the product captured when this listener was made.
 */
final class SimilarButtonClickListener implements View.OnClickListener {
    final ProductAdapter adapter;
    /**
     * Fixed when the listener is built, so a row showing a different product needs a new listener
     * to open that product.
     */
    private final ProductItem item;

    SimilarButtonClickListener(ProductAdapter productAdapter,final  ProductItem item) {
        super();
        this.adapter = productAdapter;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        // adapter.mContext both builds the intent and starts it.
        Intent intent = new Intent(adapter.mContext, PhotoProdAct.class);
        // The id travels under the extra key "pid"; keys are case-sensitive.
        intent.putExtra("pid", item.getID());
        adapter.mContext.startActivity(intent);
    }
}
