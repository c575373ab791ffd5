// Stand-in API server (not part of the app): one call as a handler sees it: the .ashx file, the method,
// the form parameters (query string + body, or the fields of a multipart body), the uploaded files and
// the user the uid/username/password parameters authenticate (null when they do not).
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class Request {

	private final String file;
	private final String method;
	private final Map<String, String> params;
	private final List<UploadedFile> files;
	private final JsonObject user;
	String message = "";

	Request(String file, String method, Map<String, String> params, List<UploadedFile> files, JsonObject user) {
		this.file = file;
		this.method = method;
		this.params = params;
		this.files = files;
		this.user = user;
	}

	/** The .ashx file name in lower case without the extension, e.g. "order". */
	public String file() {
		return file;
	}

	public String method() {
		return method;
	}

	public Map<String, String> params() {
		return Collections.unmodifiableMap(params);
	}

	/** The parameter's value, or null when it is not sent; the exact name first, then ignoring case. */
	public String param(String name) {
		String v = params.get(name);
		if (v == null) {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (e.getKey().equalsIgnoreCase(name)) {
					return e.getValue();
				}
			}
		}
		return v;
	}

	public String param(String name, String def) {
		String v = param(name);
		return v == null ? def : v;
	}

	/** The value, or ApiError("缺少参数 name") when it is missing or empty. */
	public String requireParam(String name) throws ApiError {
		String v = param(name);
		if (v == null || v.isEmpty()) {
			throw new ApiError("缺少参数 " + name);
		}
		return v;
	}

	/** Missing or empty gives def; a value that is not a number gives ApiError. */
	public int intParam(String name, int def) throws ApiError {
		String v = param(name);
		if (v == null || v.trim().isEmpty()) {
			return def;
		}
		try {
			return Integer.parseInt(v.trim());
		} catch (NumberFormatException e) {
			try {
				return (int) Double.parseDouble(v.trim());
			} catch (NumberFormatException e2) {
				throw new ApiError("参数错误 " + name);
			}
		}
	}

	public long longParam(String name, long def) throws ApiError {
		String v = param(name);
		if (v == null || v.trim().isEmpty()) {
			return def;
		}
		try {
			return Long.parseLong(v.trim());
		} catch (NumberFormatException e) {
			try {
				return (long) Double.parseDouble(v.trim());
			} catch (NumberFormatException e2) {
				throw new ApiError("参数错误 " + name);
			}
		}
	}

	public double doubleParam(String name, double def) throws ApiError {
		String v = param(name);
		if (v == null || v.trim().isEmpty()) {
			return def;
		}
		try {
			return Double.parseDouble(v.trim());
		} catch (NumberFormatException e) {
			throw new ApiError("参数错误 " + name);
		}
	}

	/** "true" / "1" (any case) is true; missing or empty gives def. */
	public boolean boolParam(String name, boolean def) {
		String v = param(name);
		if (v == null || v.trim().isEmpty()) {
			return def;
		}
		v = v.trim();
		return v.equalsIgnoreCase("true") || v.equals("1");
	}

	/** A parameter that carries JSON (list, data, info, model, Cids ...); missing or bad JSON gives ApiError. */
	public JsonElement jsonParam(String name) throws ApiError {
		String v = requireParam(name);
		try {
			return JsonParser.parseString(v);
		} catch (JsonParseException e) {
			throw new ApiError("参数错误 " + name);
		}
	}

	/** The authenticated user's live object in the state (changes stick), or null. See State.requireUser. */
	public JsonObject user() {
		return user;
	}

	/** The authenticated user's UserID, or 0. */
	public int userId() {
		return user == null ? 0 : user.get("UserID").getAsInt();
	}

	public List<UploadedFile> files() {
		return Collections.unmodifiableList(files);
	}

	/** The uploaded file of that form field, or null. */
	public UploadedFile file(String field) {
		for (UploadedFile f : files) {
			if (f.field.equalsIgnoreCase(field)) {
				return f;
			}
		}
		return null;
	}

	/** The Message of a Status 1 reply (default ""). */
	public void setMessage(String message) {
		this.message = message == null ? "" : message;
	}
}
