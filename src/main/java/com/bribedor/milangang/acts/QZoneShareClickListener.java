/*
 * Calls TestAct.share with QZone.NAME when clicked, selecting the QZone platform of the ShareSDK
 * library.
 */
package com.bribedor.milangang.acts;

import android.view.View;

import cn.sharesdk.tencent.qzone.QZone;

final class QZoneShareClickListener implements View.OnClickListener {

    final TestAct testAct;

    QZoneShareClickListener(TestAct testAct) {
        this.testAct = testAct;
    }

    @Override
    public void onClick(View v) {
        this.testAct.share(QZone.NAME);
    }
}
