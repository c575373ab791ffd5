/*
 * Builds the follows screen from two tabs. getTitles and getFragments return entries in matching
 * order, followed products at index 0 and followed stores at index 1, so each title belongs to the
 * fragment at the same index.
 */
package com.bribedor.milangang.acts;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bribedor.milangang.base.BaseViewPageFragmentAct;
import com.bribedor.milangang.fragments.ProductListFragment;
import com.bribedor.milangang.fragments.StoreListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注
 */
public class Act_MyAttations extends BaseViewPageFragmentAct {
    @Override
    public final String[] getTitles() {
        return new String[]{"关注商品","关注微商"};
    }

    @Override
    public final List<Fragment> getFragments() {
        // Each call creates new fragment instances rather than reusing earlier ones.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ProductListFragment());
        fragments.add(new StoreListFragment());
        return fragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is set after super.onCreate, once the base activity has set up its views.
        setTitleText("我的关注");

    }
}
