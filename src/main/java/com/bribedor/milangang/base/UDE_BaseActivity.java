/*
 * Activity base that, after the base onCreate has created the loading controller and receiver,
 * calls initView, initData and initEvents in that order.
 */
package com.bribedor.milangang.base;

import android.os.Bundle;

public abstract class UDE_BaseActivity extends BaseActivity {
    public abstract void initView();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void initEvents(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData(savedInstanceState);
        initEvents(savedInstanceState);
    }
}
