package com.bribedor.milangang.acts;

import android.os.Handler;
import android.os.Message;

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
        // 0 is the parse-failure code and 1 the success code from ProductSearchRunnable. Only
        // success refreshes the adapter, and both show the empty message when no products exist.
        // Other codes leave the loading state visible.
        switch (msg.what) {
            case 0:
                // Search result could not be parsed
                activity.hideLoading();
                if (activity.products.size() == 0) {
                    activity.showResult("没有搜到相似商品，请换一张图片试试");
                }
                break;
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
