/*
 * Calls TestAct.share with TencentWeibo.NAME when clicked, selecting the Tencent Weibo platform of
 * the ShareSDK library.
 */
package com.bribedor.milangang.acts;

import android.view.View;

import cn.sharesdk.tencent.weibo.TencentWeibo;

final class TencentWeiboShareClickListener implements View.OnClickListener {

    final TestAct testAct;

    TencentWeiboShareClickListener(TestAct testAct) {
        this.testAct = testAct;
    }

    @Override
    public void onClick(View v) {
        this.testAct.share(TencentWeibo.NAME);
    }
}
