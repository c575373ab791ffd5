/*
 * Starts an APK download from the checked version's URL when tapped. The file name includes the
 * current time in milliseconds, so repeated taps produce distinct names.
 */
package com.bribedor.milangang.acts;

import android.view.View;

import com.bribedor.milangang.Models.CheckVersion;

import java.util.Date;

final class HomeUpdateClickListener implements View.OnClickListener {
    final HomeAct activity;
    private final CheckVersion version;

    HomeUpdateClickListener(final HomeAct act, final CheckVersion ver) {
        activity = act;
        version = ver;
    }

    @Override
    public final void onClick(final View view) {
        new com.apkupdate.download.ApkDownloader(
            activity.getApplicationContext(), this.version.getUrl(),
            "示例商城" + new Date().getTime() + ".apk").start();
    }
}
