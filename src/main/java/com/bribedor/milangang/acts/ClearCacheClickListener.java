/*
 * Shows the loading view on the UI thread, then runs ClearCacheTask on a new thread so file
 * deletion does not block the UI.
 */
package com.bribedor.milangang.acts;

import android.view.View;

final class ClearCacheClickListener implements View.OnClickListener {

    final SettingAct settingAct;

    ClearCacheClickListener(SettingAct settingAct) {
        this.settingAct = settingAct;
    }

    @Override
    public void onClick(View v) {
        this.settingAct.showLoading();
        // 开线程
        new Thread(new ClearCacheTask(this)).start();
    }
}
