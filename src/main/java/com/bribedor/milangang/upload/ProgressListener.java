/*
 * Callback that receives the bytes sent so far and the expected total during an upload.
 */
package com.bribedor.milangang.upload;

public interface ProgressListener {
	public void onProgress(long transferred, long total);
}
