/*
 * Wraps the stream a ProgressRequestEntity writes to. It forwards every write and reports the
 * running byte count, measured against the entity's contentLength, to a listener.
 */
package com.bribedor.milangang.upload;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ProgressOutputStream extends FilterOutputStream{
	
	final ProgressRequestEntity entity;
	private final ProgressListener listener;
	private long bytesWritten;
	
	public ProgressOutputStream(final ProgressRequestEntity entity, final OutputStream out, final ProgressListener listener){
		super(out);
		this.entity = entity;
		this.listener = listener;
		this.bytesWritten = 0;
	}

	@Override
	public void write(final int oneByte) throws IOException {
		out.write(oneByte);
		bytesWritten++;
		if(listener != null){
			listener.onProgress(bytesWritten, entity.contentLength);
		}
	}
	
	/**
	 * Overrides the array write so each chunk is counted once; FilterOutputStream's default would
	 * push it through write(int) one byte at a time.
	 */
	@Override
	public void write(final byte[] buffer, final int offset, final int length) throws IOException {
		out.write(buffer, offset, length);
		bytesWritten += length;
		if(listener != null){
			listener.onProgress(bytesWritten, entity.contentLength);
		}
	}
	
}
