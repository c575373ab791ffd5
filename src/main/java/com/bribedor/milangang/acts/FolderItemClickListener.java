package com.bribedor.milangang.acts;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

final class FolderItemClickListener implements AdapterView.OnItemClickListener {
	final PhotoPicHandler handler;

	 FolderItemClickListener(PhotoPicHandler photoPicHandler) {
		handler = photoPicHandler;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		handler.activity.dismissFolderPopup();
		// Position 0 is the all-images entry that LoadImagesRunnable adds first, so it shows the
		// full list instead of a per-folder lookup. The popup is closed in both cases.
		if(position!=0){
			String folderName = handler.activity.folderList.get(position).getFolderName();
			List<String> list = handler.activity.folderImages.get(folderName);
			handler.activity.showImages(list);
			handler.activity.folderNameText.setText(folderName);
		}else{
			List<String> list = handler.activity.imagePaths;
			handler.activity.showImages(list);
			handler.activity.folderNameText.setText("所有图片");
		}
		
	}
}
