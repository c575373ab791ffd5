/*
 * Single-method callback that passes an UpdataBuyCarModel result to its implementer.
 */
package com.bribedor.milangang.callback;

import com.bribedor.milangang.Models.UpdataBuyCarModel;

/**
 * 更新购物车回调
 */
public interface UpdateBuyCarCallback {
    void onUpdateBuyCar(UpdataBuyCarModel result);
}
