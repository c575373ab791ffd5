/*
 * Handles the system's download-complete broadcast for an APK. It looks up the finished download
 * by id, takes the file path from its local URI, posts a notification whose tap opens the package
 * installer, shows a toast, and then opens the installer straight away. The notification and the
 * direct launch both use the content URI from DownloadManager rather than the file path. The
 * receiver returns silently when either the path or that URI is missing. Both manager fields are
 * fetched again on every broadcast.
 */
package com.bribedor.milangang.download;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationChannel;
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
            // A missing extra gives id 0, which matches no download, so the cursor is empty and
            // the method returns below.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(id);
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Cursor c = downloadManager.query(query);
            String name = null;
            // The single-id filter yields at most one row; if several came back, the last non-null
            // URI would win.
            while (c.moveToNext()) {
                // apps targeting N+ may not read local_filename (SecurityException): the path comes from local_uri
                String columnValue = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                if (columnValue != null) {
                    name = Uri.parse(columnValue).getPath();
                }
            }
            c.close();
            // no downloaded file, e.g. the download failed or was cancelled; a content:// uri for the
            // installer, since a file:// uri given to another app throws FileUriExposedException
            Uri apkUri = downloadManager.getUriForDownloadedFile(id);
            if (name == null || apkUri == null) {
                return;
            }
            // Keeps the last path segment as the display name, e.g. /storage/Download/app.apk
            // gives app.apk.
            String title = name.substring(name.lastIndexOf("/") + 1, name.length());
            String text = title + "已下载完成";
            Intent notifyIntent = new Intent();
            notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            notifyIntent.setAction(Intent.ACTION_VIEW);
            notifyIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            // Apps targeting API 31 and above must state mutability; the intent is fully built
            // here, so nothing needs to fill it in later.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notifyIntent, PendingIntent.FLAG_IMMUTABLE);

            // since API 26 a notification is shown only on a channel
            notificationManager.createNotificationChannel(new NotificationChannel("download", "下载", NotificationManager.IMPORTANCE_DEFAULT));
            Notification notification = new Notification.Builder(context, "download")
                    .setTicker(name.substring(name.lastIndexOf("/") + 1, name.length()))
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setContentTitle("下载完成").setContentText(text).setContentIntent(pendingIntent)
                    .build();
            // The fixed id 1 replaces the notification of any earlier completed download instead
            // of stacking them.
            notificationManager.notify(1, notification);
            Toast.makeText(context, "下载完成", Toast.LENGTH_SHORT).show();

            File file = new File(name);
            Intent installIntent = new Intent();
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installIntent.setAction(Intent.ACTION_VIEW);
            installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an activity;
            // the read grant lets the installer open the content URI.
            context.startActivity(installIntent);
        } else if (action.equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
        }
    }

}
