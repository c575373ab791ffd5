// Stand-in API server (not part of the app): the server's data, in memory. It is the JSON tree of the one
// data file (stubs/data.json, or the file the system property api.data names), parsed with Gson; handlers
// read and change the tree directly. The server runs one call at a time, locked on this object: code
// outside a handler that touches the tree while the server runs should synchronize on it too.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;

public final class State {

	/** User keys that are the server's own and never sent to the app (see publicUser). */
	private static final String[] PRIVATE_USER_KEYS = { "Password", "PayPassword" };

	public final JsonObject root;

	public State(JsonObject root) {
		this.root = root;
	}

	/** The data file: system property api.data, else stubs/data.json (relative to the working directory). */
	public static Path dataFile() {
		return Paths.get(System.getProperty("api.data", "stubs/data.json"));
	}

	/** A fresh state from the data file (each call parses it again, so each server starts from the seed). */
	public static State load() throws IOException {
		return load(dataFile());
	}

	public static State load(Path file) throws IOException {
		try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
			return new State(JsonParser.parseReader(in).getAsJsonObject());
		}
	}

	/** The top-level array of that name (created empty when the data file has none). */
	public JsonArray array(String name) {
		JsonElement e = root.get(name);
		if (e == null || !e.isJsonArray()) {
			e = new JsonArray();
			root.add(name, e);
		}
		return e.getAsJsonArray();
	}

	/** The top-level object of that name (created empty when the data file has none). */
	public JsonObject object(String name) {
		JsonElement e = root.get(name);
		if (e == null || !e.isJsonObject()) {
			e = new JsonObject();
			root.add(name, e);
		}
		return e.getAsJsonObject();
	}

	/** The first object of the top-level array whose numeric key equals id, or null. */
	public JsonObject find(String arrayName, String key, long id) {
		for (JsonElement e : array(arrayName)) {
			JsonObject o = e.getAsJsonObject();
			JsonElement v = o.get(key);
			if (v != null && v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber() && v.getAsLong() == id) {
				return o;
			}
		}
		return null;
	}

	/** One more than the largest numeric key in the top-level array (1 when it is empty). */
	public long nextId(String arrayName, String key) {
		long max = 0;
		for (JsonElement e : array(arrayName)) {
			JsonElement v = e.getAsJsonObject().get(key);
			if (v != null && v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber()) {
				max = Math.max(max, v.getAsLong());
			}
		}
		return max + 1;
	}

	/** Users: the array "Users", keyed by UserID; each holds the User fields plus Password (plain text). */
	public JsonObject userById(int userId) {
		return find("Users", "UserID", userId);
	}

	public JsonObject userByName(String userName) {
		if (userName == null) {
			return null;
		}
		for (JsonElement e : array("Users")) {
			JsonObject u = e.getAsJsonObject();
			if (userName.equals(u.get("UserName").getAsString())) {
				return u;
			}
		}
		return null;
	}

	/** True when hash is what the app sends for the user's password (ApiRequests.encodeToHex). */
	public static boolean passwordMatches(JsonObject user, String hash) {
		JsonElement p = user.get("Password");
		return p != null && hash != null && encodeToHex(p.getAsString()).equalsIgnoreCase(hash);
	}

	/** The user the uid, username and password parameters name together, or null. */
	JsonObject authenticate(String uid, String username, String password) {
		int id;
		try {
			id = Integer.parseInt(uid == null ? "" : uid.trim());
		} catch (NumberFormatException e) {
			return null;
		}
		JsonObject u = id > 0 ? userById(id) : null;
		if (u == null || username == null || !username.equals(u.get("UserName").getAsString())) {
			return null;
		}
		return passwordMatches(u, password) ? u : null;
	}

	/** The call's authenticated user, or ApiError("请先登录"). */
	public JsonObject requireUser(Request r) throws ApiError {
		if (r.user() == null) {
			throw new ApiError("请先登录");
		}
		return r.user();
	}

	/** A copy of the user as the app gets it (Models/User): without the server's private keys. */
	public static JsonObject publicUser(JsonObject user) {
		JsonObject copy = user.deepCopy();
		for (String k : PRIVATE_USER_KEYS) {
			copy.remove(k);
		}
		return copy;
	}

	/**
	 * The app's password hash: lowercase hex of MD5(UTF-16BE(Base64(MD5(UTF-16BE(p))))), the Base64
	 * without a line break (json/ApiRequests.encodeToHex with http/Md5Utils.md5NoBom).
	 */
	public static String encodeToHex(String plain) {
		String b64 = Base64.getEncoder().encodeToString(md5(plain.getBytes(StandardCharsets.UTF_16BE)));
		byte[] d = md5(b64.getBytes(StandardCharsets.UTF_16BE));
		StringBuilder sb = new StringBuilder();
		for (byte b : d) {
			sb.append(String.format("%02x", b & 0xFF));
		}
		return sb.toString();
	}

	private static byte[] md5(byte[] in) {
		try {
			return MessageDigest.getInstance("MD5").digest(in);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Page pageIndex (1-based) of pageSize items; beyond the end an empty array. */
	public static JsonArray page(JsonArray all, int pageIndex, int pageSize) {
		JsonArray out = new JsonArray();
		if (pageIndex < 1) {
			pageIndex = 1;
		}
		if (pageSize < 1) {
			pageSize = 20;
		}
		long from = (long) (pageIndex - 1) * pageSize;
		for (long i = from; i < all.size() && i < from + pageSize; i++) {
			out.add(all.get((int) i));
		}
		return out;
	}

	/** The time now as the data file writes times: yyyy-MM-dd HH:mm:ss. */
	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** The value of key as a string, "" when missing or null. */
	static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	/** Sorts newest first: by CreateTime, then by the id key, both descending. */
	static void newestFirst(List<JsonObject> list, String idKey) {
		list.sort((a, b) -> {
			int c = str(b, "CreateTime").compareTo(str(a, "CreateTime"));
			return c != 0 ? c : Long.compare(b.get(idKey).getAsLong(), a.get(idKey).getAsLong());
		});
	}
}
