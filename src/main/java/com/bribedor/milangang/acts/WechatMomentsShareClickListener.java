/*
 * Calls TestAct.share with WechatMoments.NAME when clicked, selecting the WeChat Moments platform
 * of the ShareSDK library.
 */
package com.bribedor.milangang.acts;

import android.view.View;

import cn.sharesdk.wechat.moments.WechatMoments;

final class WechatMomentsShareClickListener implements View.OnClickListener {

    final TestAct testAct;

    WechatMomentsShareClickListener(TestAct testAct) {
        this.testAct = testAct;
    }

    @Override
    public void onClick(View v) {
        this.testAct.share(WechatMoments.NAME);
    }
}
