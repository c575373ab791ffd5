/*
 * Toggle for the photo picker's folder popup. Every click checks isFolderPopupShowing first, so
 * one button both opens and closes the popup.
 */
package com.bribedor.milangang.acts;

import android.view.View;

/**
 * Opens the folder list of the photo picker, or closes it when it is open.
 */
final class FolderMenuClickListener implements View.OnClickListener {
	final PhotoPicActivity activity;

	FolderMenuClickListener(PhotoPicActivity photoPicActivity) {
		activity = photoPicActivity;
	}

	@Override
	public void onClick(View v) {
		if (activity.isFolderPopupShowing()) {
			activity.dismissFolderPopup();
		} else {
			activity.showFolderPopup();
		}
	}
}
