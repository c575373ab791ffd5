/*
 * Handles message 1 on its Looper's thread. It hides the settings loading view, shows how much
 * space was freed and sends a media scanner broadcast; other message codes are ignored.
 */
package com.bribedor.milangang.acts;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bribedor.milangang.util.CustomToast;

import java.text.DecimalFormat;

final class CacheClearHandler extends Handler {

    final SettingAct settingAct;

    CacheClearHandler(SettingAct settingAct) {
        this.settingAct = settingAct;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.settingAct.hideLoading();

                // msg.obj must be a boxed Long byte count, as ClearCacheTask sends; any other type
                // throws ClassCastException.
                long size = (Long) msg.obj;

                // Bytes become megabytes with at most two decimals: 3670016 / 1048576 = 3.5, shown
                // as "3.5M".
                DecimalFormat df = new DecimalFormat("0.##");
                CustomToast.show(this.settingAct, "已清除缓存,共释放 " + df.format(size * 1.0 / (1024 * 1024)) + "M" + " 空间",
                        Toast.LENGTH_LONG);

                Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                this.settingAct.sendBroadcast(scanIntent);
                break;
        }
    }
}
