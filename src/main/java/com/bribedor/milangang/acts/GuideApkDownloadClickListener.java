/*
 * Starts an update download from the guide screen, using the application context and the URL of
 * the CheckVersion it was given.
 */
package com.bribedor.milangang.acts;

import android.view.View;

import com.apkupdate.download.ApkDownloader;
import com.bribedor.milangang.Models.CheckVersion;

import java.util.Date;

final class GuideApkDownloadClickListener implements View.OnClickListener {

    final YinDaoActivity yinDaoActivity;
    private final CheckVersion checkVersion;

    GuideApkDownloadClickListener(YinDaoActivity yinDaoActivity_, CheckVersion checkVersion_) {
        this.yinDaoActivity = yinDaoActivity_;
        this.checkVersion = checkVersion_;
    }

    @Override
    public void onClick(View v) {
        // The file name is a fixed shop-name prefix, then the current epoch milliseconds, then
        // ".apk". A reading of 1234 gives the prefix followed by "1234.apk".
        ApkDownloader downloader =
                new ApkDownloader(this.yinDaoActivity.getApplicationContext(), this.checkVersion.getUrl(), "示例店" + new Date().getTime()
                        + ".apk");
        downloader.start();
    }
}
