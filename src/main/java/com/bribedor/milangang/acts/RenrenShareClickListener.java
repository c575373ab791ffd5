/*
 * Calls TestAct.share with Renren.NAME when clicked, selecting the Renren platform of the ShareSDK
 * library.
 */
package com.bribedor.milangang.acts;

import android.view.View;

import cn.sharesdk.renren.Renren;

final class RenrenShareClickListener implements View.OnClickListener {

    final TestAct testAct;

    RenrenShareClickListener(TestAct testAct) {
        this.testAct = testAct;
    }

    @Override
    public void onClick(View v) {
        this.testAct.share(Renren.NAME);
    }
}
