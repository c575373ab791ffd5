/*
 * Feeds PhotoPicActivity a fake media store listing three PNGs and walks its flow: the picture
 * grid with a camera cell in front, the folder list, picking a picture, and taking a photo. Both
 * picking and taking end in a start of PhotoProdAct with a file path. FakeMedia serves one "_data"
 * column from its static paths, which the test sets before registering the provider under the
 * "media" authority, so the activity's query sees them. The pictures come from
 * PhotoProdActTest.picture under the app's files directory, and the activity fills its adapter
 * asynchronously, so the test waits for it before counting.
 */
package com.bribedor.milangang.acts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.bribedor.milangang.AppTestRunner;
import com.bribedor.milangang.Ui;

@RunWith(AppTestRunner.class)
public class PhotoPicActivityTest {

	/** The phone's picture store: the files put in it, newest first. */
	public static class FakeMedia extends ContentProvider {
		/**
		 * This is static so the test can set it before the provider is built; while it is empty, a
		 * query returns a cursor with no rows.
		 */
		static String[] paths = new String[0];

		/**
		 * Returning true reports the provider as loaded, so queries reach it.
		 */
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// Projection, selection, args and sort are all ignored, so every query returns every
			// path in array order under the one "_data" column.
			MatrixCursor c = new MatrixCursor(new String[] { "_data" });
			for (String p : paths) {
				c.addRow(new Object[] { p });
			}
			return c;
		}

		/**
		 * Nothing writes to this store: the type lookup and insert return null, and delete and
		 * update report 0 rows.
		 */
		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** J18: the pictures by folder with the camera cell first; a picture → the search; a photo taken → the search. */
	@Test
	public void pickAPictureOrTakeOne() throws Exception {
		File camera = PhotoProdActTest.picture("DCIM/Camera/red.png", 0xD04040);
		File white = PhotoProdActTest.picture("Pictures/white.png", 0xF2F2F2);
		File grey = PhotoProdActTest.picture("Pictures/grey.png", 0x808080);
		// Rows come back in this order: the camera picture first, then the two in Pictures.
		FakeMedia.paths = new String[] { camera.getPath(), white.getPath(), grey.getPath() };
		// Registering under the "media" authority makes the activity's media query resolve to
		// FakeMedia.
		Robolectric.buildContentProvider(FakeMedia.class).create("media");

		// HomeAct and SearchActGroup both hide their photo button (and HomeAct binds no listener to it): started
		// with the intent HomeAct's btn_photo case builds
		PhotoPicActivity act = Robolectric.buildActivity(PhotoPicActivity.class).setup().get();
		// The adapter is set off the main thread's first pass, so the counts below are only valid
		// after the wait.
		Ui.await(() -> act.photoAdapter != null);
		// Four cells are the three pictures plus the camera cell at position 0; folderList holds
		// three entries for the two folders on disk.
		assertEquals(4, act.photoGrid.getAdapter().getCount());
		assertEquals(3, act.folderList.size());

		act.folderNameText.performClick();
		assertEquals(View.VISIBLE, act.folderListView.getVisibility());
		// Pictures may sit at index 1 or 2 of the folder list, so its index is looked up rather
		// than fixed.
		int pictures = act.folderList.get(1).getFolderName().equals("Pictures") ? 1 : 2;
		act.folderListView.performItemClick(null, pictures, 0);
		assertEquals("Pictures", act.folderNameText.getText().toString());
		// After choosing Pictures, three cells remain: the camera cell and that folder's two
		// pictures.
		assertEquals(3, act.photoGrid.getAdapter().getCount());

		// Position 1 is the first picture after the camera cell, white.png, and its path must
		// travel in the "path" extra.
		act.photoGrid.performItemClick(null, 1, 0);
		Intent search = shadowOf(act).getNextStartedActivity();
		assertEquals(PhotoProdAct.class.getName(), search.getComponent().getClassName());
		assertEquals(white.getPath(), search.getStringExtra("path"));

		// Position 0 is the camera cell, which asks for an image capture.
		act.photoGrid.performItemClick(null, 0, 0);
		Intent take = shadowOf(act).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.getAction());
		Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		photo.eraseColor(0xFFE04040);
		// This delivers an 8×8 bitmap in the "data" extra as the camera's result; idling the main
		// looper lets the activity save it before the next start is read.
		shadowOf(act).receiveResult(take, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		shadowOf(Looper.getMainLooper()).idle();
		Intent taken = shadowOf(act).getNextStartedActivity();
		assertEquals(PhotoProdAct.class.getName(), taken.getComponent().getClassName());
		// A non-empty file at the passed path shows the bitmap was written out.
		assertTrue(new File(taken.getStringExtra("path")).length() > 0);
	}
}
