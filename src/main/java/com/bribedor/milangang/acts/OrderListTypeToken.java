package com.bribedor.milangang.acts;

import com.bribedor.milangang.Models.MOrderInfo;

import java.util.ArrayList;

/**
 * Captures the generic type ArrayList of MOrderInfo for Gson, which needs a subclass to keep the
 * element type at runtime.
 */
final class OrderListTypeToken
extends com.google.gson.reflect.TypeToken<ArrayList<MOrderInfo>> {
    final OrderListActivity activity;

    OrderListTypeToken(final OrderListActivity act) {
        activity = act;
    }
}
