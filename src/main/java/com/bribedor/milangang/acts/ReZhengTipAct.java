/*
 * Tip page for users who have not finished company verification; it only shows a layout and a
 * title.
 */
package com.bribedor.milangang.acts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bribedor.milangang.R;
import com.bribedor.milangang.base.Act_TitleBack;

/**
 * 未认证用户的提示页: 请先完成企业认证
 */
public class ReZhengTipAct extends Act_TitleBack {
    /**
     * Opens the tip page from any given context; no extras are needed.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ReZhengTipAct.class);
        context.startActivity(starter);
    }

    @Override
    public final void initView() {
        setContentView(R.layout.act_rezhengtip);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // The title comes from a string resource and is set in initData, after initView has set
        // the layout.
        setTitle(R.string.rezheng_title);
    }

    @Override
    public final void initEvents(Bundle savedInstanceState) {
    }
}
