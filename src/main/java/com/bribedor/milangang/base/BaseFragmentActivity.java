/*
 * FragmentActivity base that wraps each page in a top-bar frame. setContentView inflates the
 * shared frame and puts the requested layout into its content area. It gives the back button and
 * the title the same close listener and the menu button a menu listener. The title fields stay
 * null until setContentView has run.
 */
package com.bribedor.milangang.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bribedor.milangang.Models.User;
import com.bribedor.milangang.R;

public class BaseFragmentActivity extends FragmentActivity {
    public LinearLayout topView;//整个顶部布局
    public Button backButton;//顶部左侧返回按钮
    public TextView titleView;//顶部中间标题
    public RelativeLayout contentLayout;//内容主体View
    public RelativeLayout topBgLayout;

    /**
     * 不带切换动画地启动页面
     **/
    public final void startActivityNoAnimation(Intent intent) {
        // This class does not override startActivity, so the 0, 0 transition is what removes the
        // animation, on the parent too when there is one.
        super.startActivity(intent);
        this.overridePendingTransition(0, 0);
        if (getParent() != null) {
            getParent().overridePendingTransition(0, 0);

        }
    }

    /**
     * 快捷设置页面抬头的辅助方法
     **/
    public final void setTitleText(String title) {
        titleView.setText(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void onPause() {
        super.onPause();
        com.d.a.b_2.a(this);
    }

    protected void onResume() {
        super.onResume();
        com.d.a.b_2.b(this);
    }

    @Override
    public void setContentView(int layoutId) {
        super.setContentView(R.layout.act_topviewtitleback);
        // The requested layout is inflated without a parent and added to rlt_content, filling it.
        contentLayout = (RelativeLayout) this.findViewById(R.id.rlt_content);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        contentLayout.addView(LayoutInflater.from(this).inflate(layoutId, null),
                params);
        topView = (LinearLayout) this.findViewById(R.id.topview);
        topBgLayout = (RelativeLayout) topView.findViewById(R.id.rlt_topbg);
        titleView = (TextView) topView.findViewById(R.id.tv_title);
        backButton = (Button) topView.findViewById(R.id.btn_back);
        backButton.setOnClickListener(new BaseFragmentActivityCloseListener(this));
        titleView.setOnClickListener(new BaseFragmentActivityCloseListener(this));
        View b = topView.findViewById(R.id.btn_menu);
        // The menu button is hidden for user ID 0 and shown for any other ID, decided once when
        // the content view is set.
        b.setVisibility(User.getInstanse().getUserID() == 0 ? View.GONE : View.VISIBLE);
        b.setOnClickListener(new BaseFragmentActivityMenuListener(this));

    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(this.getResources().getString(titleId));
    }

}
