/*
 * Uploads one image file as the "File1" part of a multipart request to the image-search endpoint,
 * reporting progress to a listener. Files over 500000 bytes are first decoded at a reduced sample
 * size, turned upright by their EXIF orientation and written as a JPEG to a shared temporary path;
 * that copy is uploaded instead. A null path sends the request without a file part. A missing
 * file, a failed decode or any exception returns null.
 */
package com.bribedor.milangang.upload;

import org.apache.http.entity.mime.FormBodyPart;
import org.apache.http.entity.mime.content.FileBody;

import com.bribedor.milangang.storage.PathConfig;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageUploader {
	
	/**
	 * read degree for exif orientation
	 */
	private static int readExifOrientation(String path) {
		
		// If the file can't be read, oExif stays null and the method falls back to 0 degrees.
		ExifInterface oExif = null;
		try {
			oExif = new ExifInterface(path);
		} catch (IOException e) {
			
		}
		
		int digree = 0;
		
		if (oExif != null) {
			
			int orientation = oExif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
			
			if (orientation != -1) {
				
				// Only the three pure rotation tags map to degrees. Normal, flipped and transposed
				// orientations all stay at 0.
				switch (orientation) {
					case ExifInterface.ORIENTATION_ROTATE_90:
						digree = 90;
						break;
						
					case ExifInterface.ORIENTATION_ROTATE_180:
						digree = 180;
						break;
						
					case ExifInterface.ORIENTATION_ROTATE_270:
						digree = 270;
						break;
				}
			}
		}
		
		return digree;
	}
	
	public static String uploadImage(Context context, String imagePath, ProgressListener listener){
		String result = null;
		ProgressRequestEntity re = new ProgressRequestEntity(listener);
		try {
			final String resultFile = PathConfig.TMP_IMAGE_FILE;
			if(imagePath != null){
				File file = new File(imagePath);
				if(!file.exists()){
					return result;
				}
				com.bribedor.milangang.util.Logger.log("sqc", "file is size i s "+file.length());
				// large images are downsampled (and rotated upright) into a temporary file before upload
				if(file.length() > 500000){
					// Rounds the size ratio to the nearest whole number. For example, 1200000
					// bytes gives 2.4, which rounds to 2, while 700000 bytes gives 1.4, which
					// rounds to 1, so that file decodes at full size.
					int scale = Math.round(file.length() / 500000f);
					
					BitmapFactory.Options optionsDecode = new BitmapFactory.Options();
					optionsDecode.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(imagePath, optionsDecode);
					optionsDecode.inJustDecodeBounds = false;
					
					int degree = readExifOrientation(imagePath);
					
					optionsDecode.inSampleSize = scale;
					Log.d("sqc", "options.inSampleSize "+optionsDecode.inSampleSize);
					Bitmap bitmap = BitmapFactory.decodeFile(imagePath, optionsDecode);
					// 解码失败时不上传（否则会传上一次留下的临时文件）
					if(bitmap == null)
						return result;
					if(degree == 0){
						try {
							saveBitmap(bitmap, resultFile);
						} catch(IOException e) {
							e.printStackTrace();
							return result;
						}
					}else {
						Matrix m = new Matrix();
						m.postRotate(degree);
						// Rotating by the EXIF angle bakes the orientation into the pixels,
						// because the JPEG written by compress carries no orientation tag.
						Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
						bitmap.recycle();
						try {
							saveBitmap(rotated, resultFile);
						} catch(IOException e) {
							e.printStackTrace();
							return result;
						}
					}
					// The upload switches to the temporary copy, so the original file is left
					// untouched.
					file = new File(resultFile);
					com.bribedor.milangang.util.Logger.log("sqc", "处理后 ：file is size i s "+file.length());
				}
				re.addPart(new FormBodyPart("File1", new FileBody(file, "application/octet-stream", null)));
			}
			// Runs on the calling thread and blocks until the server answers or the request fails.
			result = HttpUploader.postMultipart(context, "http://appapi.example/api/looklike.ashx?method=searchimg", re);
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}
	
	
	/**
	 * Replaces any earlier file at resultFile, creating parent directories as needed, and writes
	 * the bitmap as a JPEG at quality 100. A null bitmap or an empty path writes nothing.
	 */
	private static void saveBitmap(Bitmap bitmap, String resultFile) throws IOException {
		if (bitmap != null && !TextUtils.isEmpty(resultFile)) {
			File file = new File(resultFile);
			if (file.exists()) {
				file.delete();
			}
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			file.createNewFile();
			
			FileOutputStream fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
		}
	}
}
