/*
 * Confirm button for deleting cart items. It holds the edit activity and the JSON array of items
 * to remove. On click it sends the array as text to ApiRequests.removeBatch and passes the
 * activity as both of that call's last two arguments.
 */
package com.bribedor.milangang.acts;

import android.view.View;

import com.bribedor.milangang.json.ApiRequests;

import org.json.JSONArray;

final class BuyCarEditDeleteConfirmListener implements View.OnClickListener {
    
    final BuyCarActEdit activity;
    private final JSONArray cartJson;

    BuyCarEditDeleteConfirmListener(final BuyCarActEdit act, final JSONArray json) {
        activity = act;
        cartJson = json;
    }

    @Override
    public final void onClick(final View v) {
        // Serialized at click time, so changes made to the array after construction are included.
        ApiRequests.removeBatch(this.cartJson.toString(), this.activity, this.activity);
    }
}
