// Stand-in for the APK update downloader (com.apkupdate.download, not served by any registry):
// start() hands the APK url to Android's DownloadManager, which shows its progress notification;
// download.CompleteReceiver gets ACTION_DOWNLOAD_COMPLETE and offers the installer.
package com.apkupdate.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

public class ApkDownloader {
	private final Context context;
	private final String url;
	private final String fileName;

	public ApkDownloader(Context context, String url, String fileName) {
		this.context = context;
		this.url = url;
		this.fileName = fileName;
	}

	/** Queues the download into the app's external Download dir under fileName. */
	public void start() {
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		request.setTitle(fileName);
		request.setMimeType("application/vnd.android.package-archive");
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
		request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
		DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		manager.enqueue(request);
	}
}
