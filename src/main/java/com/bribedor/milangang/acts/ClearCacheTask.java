/*
 * Deletes the files directly inside PathConfig.IMAGES_DIR on a worker thread and sums their
 * lengths. It then posts message 1 with that byte total to settingAct.handler, so the result is
 * shown on the handler's thread.
 */
package com.bribedor.milangang.acts;

import android.os.Message;
import android.util.Log;

import com.bribedor.milangang.storage.PathConfig;

import java.io.File;

final class ClearCacheTask implements Runnable {

    final ClearCacheClickListener clearCacheClickListener;

    ClearCacheTask(ClearCacheClickListener clearCacheClickListener) {
        this.clearCacheClickListener = clearCacheClickListener;
    }

    @Override
    public void run() {
        try {
            // An interrupt only prints the stack trace; the clearing still goes ahead.
            Thread.sleep(300);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }

        // 清楚缓存
        long size = 0;

        File dir = new File(PathConfig.IMAGES_DIR);
        if (dir.exists()) {
            Log.d("sqc", "total size is " + dir.getTotalSpace());
            Log.d("sqc", "getUsableSpace size is " + dir.getUsableSpace());
            Log.d("sqc", "getFreeSpace size is " + dir.getFreeSpace());
            Log.d("sqc", "getFreeSpace size is " + dir.length());
            for (File f : dir.listFiles()) {
                // The length is read before delete, so a file counts toward the total even if its
                // delete fails.
                size = size + f.length();
                f.delete();
            }
        }

        // Sent even when the directory does not exist, with a size of 0.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = size;
        this.clearCacheClickListener.settingAct.handler.sendMessage(msg);
    }
}
