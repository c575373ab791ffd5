// Stand-in API server (not part of the app): one file part of a multipart/form-data POST.
package apiserver;

public final class UploadedFile {

	/** The form field name (e.g. File1), the client's file name, the part's Content-Type and the bytes. */
	public final String field;
	public final String fileName;
	public final String contentType;
	public final byte[] bytes;

	UploadedFile(String field, String fileName, String contentType, byte[] bytes) {
		this.field = field;
		this.fileName = fileName;
		this.contentType = contentType;
		this.bytes = bytes;
	}
}
