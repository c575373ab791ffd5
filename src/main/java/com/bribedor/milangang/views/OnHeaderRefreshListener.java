/*
 * Callback for a header refresh, receiving the SkyPullToRefreshView that raised it.
 */
package com.bribedor.milangang.views;

public interface OnHeaderRefreshListener {
    
    /**
     * 开始刷新头部
     */
    public void onHeaderRefresh(SkyPullToRefreshView view);
}
