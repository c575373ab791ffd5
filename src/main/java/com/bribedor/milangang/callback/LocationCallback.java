/*
 * Single-method callback that hands one a_2 location value to its implementer.
 */
package com.bribedor.milangang.callback;

import com.baidu.location.a_2;

/**
 * 定位完成回调
 */
public interface LocationCallback {
    void onReceiveLocation(a_2 location);
}
