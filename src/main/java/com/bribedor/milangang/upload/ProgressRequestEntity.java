/*
 * Multipart entity that reports upload progress. writeTo wraps the outgoing stream in a
 * ProgressOutputStream, which reads contentLength from this entity.
 */
package com.bribedor.milangang.upload;

import org.apache.http.entity.mime.FormBodyPart;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;

import java.io.IOException;
import java.io.OutputStream;

public final class ProgressRequestEntity extends MultipartEntity{
	
	
	/**
	 * Stays at Long.MAX_VALUE until a part is added. Each addPart then recomputes it from
	 * getContentLength, which can be negative when a part's length is unknown.
	 */
	public long contentLength = Long.MAX_VALUE;
	
	private final ProgressListener listener;
	
	public ProgressRequestEntity(final ProgressListener listener){
		this.listener = listener;
	}
	
	@Override
	public void addPart(final FormBodyPart part) {
		super.addPart(part);
		this.contentLength = getContentLength();
	}

	@Override
	public void addPart(final String name, final ContentBody body) {
		super.addPart(name, body);
		this.contentLength = getContentLength();
	}

	@Override
	public void writeTo(final OutputStream outstream) throws IOException {
		super.writeTo(new ProgressOutputStream(ProgressRequestEntity.this, outstream, listener));
	}
	
}
