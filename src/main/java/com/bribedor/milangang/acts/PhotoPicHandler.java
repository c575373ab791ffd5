/*
 * Receives the scan-finished message 1 and fills the photo grid. When any image was found it also
 * attaches the folder list adapter and its click listener.
 */
package com.bribedor.milangang.acts;

import android.os.Handler;
import android.os.Message;

import com.bribedor.milangang.adapters.PhotoMenuAdapter;

final class PhotoPicHandler extends Handler {

	final PhotoPicActivity activity;

	 PhotoPicHandler(PhotoPicActivity photoPicActivity) {
		activity = photoPicActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			if (activity.imagePaths.size() > 0) {
				activity.showImages(activity.imagePaths);
				PhotoMenuAdapter adapter = new PhotoMenuAdapter(activity, activity.folderList);
				activity.folderListView.setAdapter(adapter);
				activity.folderListView.setOnItemClickListener(new FolderItemClickListener(this));
			} else {
				// With no images the folder list gets no adapter or listener and the folder name
				// view is disabled, while the grid is still shown from the empty list.
				activity.folderNameText.setEnabled(false);
				activity.showImages(activity.imagePaths);
			}
			break;
		default:
			break;
		}
	}
}
