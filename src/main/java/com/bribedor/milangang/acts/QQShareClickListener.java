/*
 * Calls TestAct.share with QQ.NAME when clicked, selecting the QQ platform of the ShareSDK
 * library.
 */
package com.bribedor.milangang.acts;

import android.view.View;

import cn.sharesdk.tencent.qq.QQ;

final class QQShareClickListener implements View.OnClickListener {

    final TestAct testAct;

    QQShareClickListener(TestAct testAct) {
        this.testAct = testAct;
    }

    @Override
    public void onClick(View v) {
        this.testAct.share(QQ.NAME);
    }
}
