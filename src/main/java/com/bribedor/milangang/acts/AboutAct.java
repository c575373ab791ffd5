/*
 * Shows an about screen: initView puts the text passed in the "msg" intent extra into the layout's
 * only referenced text view, and initData sets the fixed about title; no events are wired.
 */
package com.bribedor.milangang.acts;

import android.os.Bundle;
import android.widget.TextView;

import com.bribedor.milangang.R;
import com.bribedor.milangang.base.Act_TitleBack;

public class AboutAct extends Act_TitleBack {
    @Override
    public final void initView() {
        setContentView(R.layout.act_about);
        String msg = getIntent().getStringExtra("msg");
        TextView textView = (TextView) findViewById(R.id.tv);
        textView.setText(msg);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        setTitle(R.string.title_about);
    }

    @Override
    public final void initEvents(Bundle savedInstanceState) {
    }
}
