package com.bribedor.milangang.upload;

import a.a.a.a.a.a_2;
import a.a.a.a.a.h;
import a.a.a.a.a.a.b_2;

import java.io.IOException;
import java.io.OutputStream;

public final class ProgressRequestEntity extends h{
	
	
	public long contentLength = Long.MAX_VALUE;
	
	private final ProgressListener listener;
	
	public ProgressRequestEntity(final ProgressListener listener){
		this.listener = listener;
	}
	
	@Override
	public void a(final a_2 part) {
		super.a(part);
		this.contentLength = getContentLength();
	}

	@Override
	public void a(final String name, final b_2 body) {
		super.a(name, body);
		this.contentLength = getContentLength();
	}

	@Override
	public void writeTo(final OutputStream outstream) throws IOException {
		super.writeTo(new ProgressOutputStream(ProgressRequestEntity.this, outstream, listener));
	}
	
}
