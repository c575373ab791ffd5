/*
 * Wraps every page layout in a shared frame with a top bar. setContentView inflates the frame,
 * puts the requested layout inside its content area, and gives the back button, the title and the
 * menu button each a listener that receives this activity. The title fields stay null until
 * setContentView has run, so setTitleText and setTitle only work after it.
 */
package com.bribedor.milangang.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bribedor.milangang.R;

public abstract class Act_TitleBack extends Act_SwipeBack {
    public LinearLayout topView;//整个顶部布局
    public Button backButton;//顶部左侧返回按钮
    TextView titleView;//顶部中间标题
    public RelativeLayout contentLayout;//内容主体View
    public RelativeLayout rootLayout;//整个页面的View

    /**
     * 快捷设置页面抬头的辅助方法
     **/
    public final void setTitleText(String title) {
        titleView.setText(title);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutId) {
        // The passed id is not set directly; the frame is, and the requested layout is inflated
        // into rlt_content below, stretched to fill it.
        super.setContentView(R.layout.act_topviewtitleback);
        contentLayout = (RelativeLayout) this.findViewById(R.id.rlt_content);
        rootLayout = (RelativeLayout) this.findViewById(R.id.rlt_all11);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        contentLayout.addView(LayoutInflater.from(this).inflate(layoutId, null),
                params);
        topView = (LinearLayout) this.findViewById(R.id.topview);
        // Bar children are searched within topView only, so a view with the same id in the page
        // layout is not picked up instead.
        titleView = (TextView) topView.findViewById(R.id.tv_title);
        backButton = (Button) topView.findViewById(R.id.btn_back);
        backButton.setOnClickListener(new TitleBackCloseListener(this));
        titleView.setOnClickListener(new TitleBackFinishListener(this));
        View b = topView.findViewById(R.id.btn_menu);
        b.setOnClickListener(new TitleBackMenuListener(this));
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(this.getResources().getString(titleId));
    }
}
