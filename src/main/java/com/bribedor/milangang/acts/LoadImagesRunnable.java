/*
 * Queries the shared media store for JPEG and PNG images, newest modified first. It fills the
 * activity's flat path list, its folder-name-to-paths map and its folder list, and the first
 * accepted image creates the all-images entry ahead of the per-folder entries. Once the scan ends
 * it sends message 1 to the activity's handler, which fills the grid and the folder list.
 */
package com.bribedor.milangang.acts;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.bribedor.milangang.Models.ImageBean;
import com.bribedor.milangang.util.CommonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Background task that queries the MediaStore for JPEG/PNG images,
 * organizes them by folder, and posts results to the handler.
 */
final class LoadImagesRunnable implements Runnable {
    final PhotoPicActivity activity;

    LoadImagesRunnable(PhotoPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = activity.getContentResolver();
        // Sorting by date_modified descending makes each folder's list and the flat list
        // newest-first, so the first image seen also becomes the all-images cover.
        Cursor cursor = resolver.query(
                imageUri,
                null,
                "mime_type=? or mime_type=?",
                new String[]{"image/jpeg", "image/png"},
                "date_modified desc"
        );
        while (cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndex("_data"));
            // Rows whose path fails the image-file check are skipped entirely and appear in no
            // list.
            if (CommonUtil.isImageFile(path)) {
                File parentFile = new File(path).getParentFile();
                // Folders are keyed by directory name alone, so directories with the same name in
                // different places merge into one entry.
                String folderName = parentFile.getName();
                if (!activity.folderImages.containsKey(folderName)) {
                    List<String> paths = new ArrayList<>();
                    paths.add(path);
                    activity.folderImages.put(folderName, paths);
                } else {
                    activity.folderImages.get(folderName).add(path);
                }
                activity.imagePaths.add(path);
                // Create the "all images" folder entry on first encounter
                if (activity.allFolder == null) {
                    activity.allFolder = new ImageBean();
                    activity.allFolder.setFolderName("所有图片");
                    activity.allFolder.setTopImagePath(path);
                    activity.folderList.add(activity.allFolder);
                }
            }
        }
        cursor.close();

        // Append per-folder entries
        List<ImageBean> folderBeans = PhotoPicActivity.buildFolderBeans(activity.folderImages);
        // A null result from buildFolderBeans leaves the folder list holding at most the
        // all-images entry.
        if (folderBeans != null) {
            activity.folderList.addAll(folderBeans);
        }
        // Message 1 is sent only after the cursor is closed and every list is filled, so the
        // handler sees the finished scan.
        activity.handler.sendEmptyMessage(1);
    }
}
