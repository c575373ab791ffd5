/*
 * Lets the user pick an image from the phone, grouped by folder, or take a photo, and then opens a
 * look-alike product search for it. initData starts LoadImagesRunnable on a background thread.
 * buildFolderBeans and showImages turn the loaded folders into list entries and grid contents.
 * Taps on the folder name or on the mask go to FolderMenuClickListener, and grid taps go to
 * PhotoItemClickListener. showFolderPopup and dismissFolderPopup slide the folder list in and out
 * over a dimming mask. A camera shot is saved to PathConfig.PHOTOS_DIR in onActivityResult and
 * stored in selectedImage, which openSimilarProducts hands to PhotoProdAct under the extra "path".
 */
package com.bribedor.milangang.acts;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bribedor.milangang.Models.ImageBean;
import com.bribedor.milangang.R;
import com.bribedor.milangang.adapters.ChildAdapter;
import com.bribedor.milangang.base.Act_TitleBack;
import com.bribedor.milangang.storage.PathConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拍照搜索: pick a picture from the phone's images (grouped by folder) or take one, then search
 * products that look like it (PhotoProdAct).
 */
public class PhotoPicActivity extends Act_TitleBack {

	/**
	 * Folder name to the paths of its images, filled by LoadImagesRunnable.
	 */
	HashMap<String, List<String>> folderImages = new HashMap<String, List<String>>();

	List<String> imagePaths = new ArrayList<String>();

	/**
	 * The "所有图片" entry, always first in folderList.
	 */
	ImageBean allFolder;

	List<ImageBean> folderList = new ArrayList<ImageBean>();

	Handler handler = new PhotoPicHandler(this);

	GridView photoGrid;

	/**
	 * The folder list shown over the grid.
	 */
	ListView folderListView;

	TextView folderNameText;

	/**
	 * The photo grid's adapter; cell 0 is the camera.
	 */
	ChildAdapter photoAdapter;

	/**
	 * Path sent to PhotoProdAct. openSimilarProducts reads it as it stands, so it must be set
	 * before that call.
	 */
	String selectedImage;

	/**
	 * Dims the grid while the folder list is shown.
	 */
	View maskView;

	@Override
	public final void initView() {
		setContentView(R.layout.act_photopic);
		setTitleText("选择图片");
		photoGrid = (GridView) findViewById(R.id.gv_photos);
		folderListView = (ListView) findViewById(R.id.lv_folders);
		folderNameText = (TextView) findViewById(R.id.tv_folder);
		maskView = findViewById(R.id.v_mask);
		photoGrid.setOnItemClickListener(new PhotoItemClickListener(this));
		folderNameText.setOnClickListener(new FolderMenuClickListener(this));
		maskView.setOnClickListener(new FolderMenuClickListener(this));
	}

	@Override
	public final void initData(Bundle savedInstanceState) {
		// Loading runs off the main thread so the scan of the images does not block the screen
		// from appearing.
		new Thread(new LoadImagesRunnable(this)).start();
	}

	@Override
	public final void initEvents(Bundle savedInstanceState) {
	}

	/**
	 * One entry per folder: its name, image count and first image.
	 */
	static List<ImageBean> buildFolderBeans(Map<String, List<String>> folders) {
		// Order follows the map's iteration order, so folders come out unsorted. For {"Camera":
		// [a, b, c]} the entry is Camera, count 3, cover a, because the first path in each list
		// becomes the cover.
		List<ImageBean> beans = new ArrayList<ImageBean>();
		for (Map.Entry<String, List<String>> entry : folders.entrySet()) {
			List<String> paths = entry.getValue();
			ImageBean bean = new ImageBean();
			bean.setFolderName(entry.getKey());
			bean.setImageCounts(paths.size());
			bean.setTopImagePath(paths.get(0));
			beans.add(bean);
		}
		return beans;
	}

	/**
	 * Shows the given images in the grid, after the camera cell.
	 */
	final void showImages(List<String> list) {
		// The adapter is built once, on the first call, and later calls only swap its list. Both
		// branches pass the same value 1, so a new folder keeps the same grid mode.
		if (photoAdapter == null) {
			photoAdapter = new ChildAdapter(this, list, photoGrid);
			photoAdapter.photoSign = 1;
			photoGrid.setAdapter(photoAdapter);
		} else {
			photoAdapter.setList(list, 1);
		}
	}

	final boolean isFolderPopupShowing() {
		return folderListView.getVisibility() == View.VISIBLE;
	}

	final void showFolderPopup() {
		folderListView.setVisibility(View.VISIBLE);
		// Y moves from one full height of the list itself (1, RELATIVE_TO_SELF) to 0, so the list
		// rises from just below its resting place in 200 ms while the mask fades in over the same
		// time.
		TranslateAnimation slideUp = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
		slideUp.setDuration(200);
		folderListView.startAnimation(slideUp);
		maskView.setVisibility(View.VISIBLE);
		AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
		fadeIn.setDuration(200);
		maskView.startAnimation(fadeIn);
	}

	/**
	 * Hides the folder list; the mask fades out and is hidden by FadeAnimationListener.
	 */
	final void dismissFolderPopup() {
		if (!isFolderPopupShowing()) {
			return;
		}
		// The list disappears at once, and only the mask animates. Its hiding waits for the fade
		// listener, so the mask stays visible until the fade ends.
		folderListView.setVisibility(View.GONE);
		AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
		fadeOut.setDuration(200);
		fadeOut.setAnimationListener(new FadeAnimationListener(this));
		maskView.startAnimation(fadeOut);
	}

	/**
	 * Takes a picture; the camera's picture comes back in onActivityResult.
	 */
	final void openCamera() {
		// Request code 1 is the value onActivityResult checks; changing one means changing the
		// other.
		startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
	}

	/**
	 * Searches products like the selected picture.
	 */
	final void openSimilarProducts() {
		Intent intent = new Intent(this, PhotoProdAct.class);
		intent.putExtra("path", selectedImage);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The camera hands back its picture as the "data" extra; it is saved under PHOTOS_DIR so it
		// can be uploaded like a picked one.
		if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
			Bitmap photo = (Bitmap) data.getExtras().get("data");
			if (photo == null) {
				return;
			}
			// A millisecond timestamp names the file, so successive shots do not overwrite each
			// other. mkdirs creates PHOTOS_DIR when it does not exist yet.
			File file = new File(PathConfig.PHOTOS_DIR, System.currentTimeMillis() + ".jpg");
			file.getParentFile().mkdirs();
			try {
				FileOutputStream out = new FileOutputStream(file);
				// JPEG at quality 90 of the bitmap the camera returned in its extras.
				photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
			} catch (Exception e) {
				e.printStackTrace();
				// On a write failure the method returns before selectedImage is set, so no search
				// starts.
				return;
			}
			selectedImage = file.getAbsolutePath();
			openSimilarProducts();
		}
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open folder list and only leaves the screen when the list is
		// already hidden.
		if (isFolderPopupShowing()) {
			dismissFolderPopup();
			return;
		}
		super.onBackPressed();
	}
}
