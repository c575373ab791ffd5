package com.bribedor.milangang.download;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import com.bribedor.milangang.R;

import java.io.File;

public class CompleteReceiver extends BroadcastReceiver {
    private DownloadManager downloadManager;
    private NotificationManager notificationManager;

    public void onReceive(Context context, Intent intent) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String action = intent.getAction();
        if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(id);
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Cursor c = downloadManager.query(query);
            String name = null;
            int columnCount = c.getColumnCount();
            while (c.moveToNext()) {
                for (int j = 0; j < columnCount; j++) {
                    String columnName = c.getColumnName(j);
                    String columnValue = c.getString(j);
                    if (columnName.equals("local_filename")) {
                        name = columnValue;
                    }
                }
            }
            c.close();
            // no local file, e.g. the download was cancelled
            if (name == null) {
                return;
            }
            String title = name.substring(name.lastIndexOf("/") + 1, name.length());
            String text = title + "已下载完成";
            Intent intent2 = new Intent();
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent2.setAction(Intent.ACTION_VIEW);
            intent2.setDataAndType(Uri.fromFile(new File(name)), "application/vnd.android.package-archive");
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent2, PendingIntent.FLAG_IMMUTABLE);

            Notification notification = new Notification.Builder(context)
                    .setTicker(name.substring(name.lastIndexOf("/") + 1, name.length()))
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setContentTitle("下载完成").setContentText(text).setContentIntent(pendingIntent)
                    .build();
            notificationManager.notify(1, notification);
            Toast.makeText(context, "下载完成", Toast.LENGTH_SHORT).show();

            File file = new File(name);
            Intent installIntent = new Intent();
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.setAction(Intent.ACTION_VIEW);
            installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            context.startActivity(installIntent);
        } else if (action.equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
        }
    }

}
