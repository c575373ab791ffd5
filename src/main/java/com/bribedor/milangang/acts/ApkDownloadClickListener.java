/*
 * Starts an app update download when clicked. It hands ApkDownloader the application context, the
 * URL from the CheckVersion it was built with, and a file name made from the current time.
 */
package com.bribedor.milangang.acts;

import android.view.View;

import com.apkupdate.download.ApkDownloader;
import com.bribedor.milangang.Models.CheckVersion;

import java.util.Date;

final class ApkDownloadClickListener implements View.OnClickListener {

    final SettingAct settingAct;
    private final CheckVersion checkVersion;

    ApkDownloadClickListener(SettingAct settingAct, CheckVersion checkVersion) {
        this.settingAct = settingAct;
        this.checkVersion = checkVersion;
    }

    @Override
    public void onClick(View v) {
        // The name is the current epoch milliseconds plus ".apk", so a clock reading of 1234 gives
        // "1234.apk"; two clicks in the same millisecond get the same name.
        ApkDownloader downloader =
                new ApkDownloader(this.settingAct.getApplicationContext(), this.checkVersion.getUrl(),
                        new StringBuilder(String.valueOf(new Date().getTime())).append(".apk").toString());
        downloader.start();
    }
}
