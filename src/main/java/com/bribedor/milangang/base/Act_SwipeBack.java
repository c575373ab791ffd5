/*
 * Adds an edge-swipe gesture that slides the activity away and finishes it. It does this by
 * delegating to a SwipeBackActivityHelper that is created at the start of onCreate and completed
 * in onPostCreate. View lookups, the layout getter and the enable switch all go through that
 * helper, so none of them may be called before onCreate.
 */
package com.bribedor.milangang.base;

import android.os.Bundle;
import android.view.View;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.Utils;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

/**
 * Swipe方式
 */
public class Act_SwipeBack extends UDE_BaseActivity implements SwipeBackActivityBase {

    private SwipeBackActivityHelper swipeBackHelper;

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initEvents(Bundle savedInstanceState) {

    }

    /**
     * Views not found in the normal hierarchy are looked up through the helper, but only once the
     * helper exists.
     */
    public View findViewById(int id) {
        View v = super.findViewById(id);
        if (v == null && this.swipeBackHelper != null) {
            return this.swipeBackHelper.findViewById(id);
        }
        return v;
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return this.swipeBackHelper.getSwipeBackLayout();
    }

    protected void onCreate(Bundle savedInstanceState) {
        // The helper is built before super.onCreate because the base onCreate runs initView and
        // the other init hooks, which may already reach getSwipeBackLayout.
        this.swipeBackHelper = new SwipeBackActivityHelper(this);
        this.swipeBackHelper.onActivityCreate();
        getSwipeBackLayout().setEdgeTrackingEnabled(3);
        getSwipeBackLayout().setEdgeSize(1000);
        super.onCreate(savedInstanceState);

    }

    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        this.swipeBackHelper.onPostCreate();
    }

    @Override
    public void scrollToFinishActivity() {
        // The window is made translucent first; the layout then scrolls the page off and finishes
        // it.
        Utils.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }
}
