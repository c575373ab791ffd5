/*
 * Logs each upload progress report as uploaded and total counts under the debug tag "sqc"; it
 * changes no state of the ProductSearchRunnable it holds.
 */
package com.bribedor.milangang.acts;

import android.util.Log;

import com.bribedor.milangang.upload.ProgressListener;

final class UploadProgressListener implements ProgressListener
{
	final ProductSearchRunnable host;
	UploadProgressListener(ProductSearchRunnable runnable)
	{
		this.host = runnable;
	}

	@Override
	public final void onProgress(long uploaded, long total)
	{
		Log.d("sqc", "上传了 " + uploaded + "   共有 " + total);
	}
}
