/*
 * Calls TestAct.share with Wechat.NAME when clicked, selecting the WeChat friends platform of the
 * ShareSDK library.
 */
package com.bribedor.milangang.acts;

import android.view.View;

import cn.sharesdk.wechat.friends.Wechat;

final class WechatShareClickListener implements View.OnClickListener {

    final TestAct testAct;

    WechatShareClickListener(TestAct testAct) {
        this.testAct = testAct;
    }

    @Override
    public void onClick(View v) {
        this.testAct.share(Wechat.NAME);
    }
}
