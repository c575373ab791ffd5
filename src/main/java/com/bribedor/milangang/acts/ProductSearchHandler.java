package com.bribedor.milangang.acts;

import android.os.Handler;
import android.os.Message;

import com.bribedor.milangang.Models.TuSearchProduct;

import java.util.List;

/**
 * Handler that processes the results of photo product search.
 */
final class ProductSearchHandler extends Handler {

    final PhotoProdAct activity;

    ProductSearchHandler(PhotoProdAct activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // 0 is the parse-failure code and 1 the success code from ProductSearchRunnable. Both are
        // handled alike, since a failed parse may still bring products: the adapter is refreshed
        // and the empty message shows when no products exist. Other codes leave the loading state
        // visible.
        // ProductSearchRunnable passes the products it parsed; they join the list here, on the
        // main thread.
        if (msg.obj != null) {
            activity.products.addAll((List<TuSearchProduct>) msg.obj);
        }
        switch (msg.what) {
            case 0:
                // Search result could not be parsed: what was parsed before the failure is shown
                // as on success
            case 1:
                // Search completed successfully
                activity.productAdapter.notifyDataSetChanged();
                activity.hideLoading();
                if (activity.products.size() == 0) {
                    activity.showResult("没有搜到相似商品，请换一张图片试试");
                }
                break;
        }
    }
}
