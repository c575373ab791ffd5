/*
 * Handles picks in the photo folder list: the popup is dismissed first, then the grid shows the
 * chosen folder's images and the header shows its name.
 */
package com.bribedor.milangang.acts;

import android.view.View;
import android.widget.AdapterView;

final class FolderItemClickListener implements AdapterView.OnItemClickListener {
	final PhotoPicHandler handler;

	 FolderItemClickListener(PhotoPicHandler photoPicHandler) {
		handler = photoPicHandler;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		handler.activity.dismissFolderPopup();
		// Row 0 is the all-images entry that LoadImagesRunnable adds before the per-folder
		// entries, so it maps to the full path list instead of a folder key.
		if(position!=0){
			String folderName = handler.activity.folderList.get(position).getFolderName();
			handler.activity.showImages(handler.activity.folderImages.get(folderName));
			handler.activity.folderNameText.setText(folderName);
		}else{
			handler.activity.showImages(handler.activity.imagePaths);
			handler.activity.folderNameText.setText("所有图片");
		}
		
	}
}
