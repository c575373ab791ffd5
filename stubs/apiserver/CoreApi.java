// Stand-in API server (not part of the app): the core methods: version check, login, unread message
// counts and push notifications.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class CoreApi {

	private CoreApi() {
	}

	static void register(ApiServer s, State st) {
		s.on("download", "checkversion", r -> checkVersion(r, st));
		s.on("account", "login", r -> login(r, st));
		s.on("order", "GetUnreadMessageCount", r -> unreadMessageCount(r, st));
		s.on("order", "PushMessageContract", r -> pushMessages(r, st));
	}

	/**
	 * Data → Models/CheckVersion {Name, UpdateContent, Url, Force, NeedNew} from the data file's "Version".
	 * The app's version comes from versionCode (a number) or version / versionName ("1.0"); when it sends
	 * none it counts as the oldest, so NeedNew is true whenever the data file has a version at all.
	 */
	static JsonElement checkVersion(Request r, State st) throws ApiError {
		JsonObject v = st.object("Version");
		int latestCode = v.has("VersionCode") ? v.get("VersionCode").getAsInt() : 0;
		String latestName = v.has("Name") ? v.get("Name").getAsString() : "";
		boolean needNew;
		String name = r.param("versionName", r.param("version"));
		if (r.param("versionCode") != null) {
			needNew = latestCode > r.intParam("versionCode", 0);
		} else if (name != null && !name.isEmpty()) {
			needNew = compareVersions(latestName, name) > 0;
		} else {
			needNew = latestCode > 0 || !latestName.isEmpty();
		}
		JsonObject d = new JsonObject();
		d.addProperty("Name", latestName);
		d.addProperty("UpdateContent", v.has("UpdateContent") ? v.get("UpdateContent").getAsString() : "");
		d.addProperty("Url", v.has("Url") ? v.get("Url").getAsString() : "");
		d.addProperty("Force", needNew && v.has("Force") && v.get("Force").getAsBoolean());
		d.addProperty("NeedNew", needNew);
		return d;
	}

	/** "1.10" > "1.9"; parts that are not numbers count as 0. */
	static int compareVersions(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int c = Integer.compare(number(x, i), number(y, i));
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}

	private static int number(String[] parts, int i) {
		try {
			return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** username + the app's password hash → the User (Models/User fields), else "用户名或密码错误". */
	static JsonElement login(Request r, State st) throws ApiError {
		JsonObject u = st.userByName(r.param("username"));
		if (u == null || !State.passwordMatches(u, r.param("password"))) {
			throw new ApiError("用户名或密码错误");
		}
		return State.publicUser(u);
	}

	/**
	 * Data → MsgCountResult {Items:[{MessageType, MessageTypeDesc, Rowcounts}]}: one row per type of the
	 * data file's "MessageTypes", counting the user's messages ("Messages") with Status 0 (unread).
	 */
	static JsonElement unreadMessageCount(Request r, State st) throws ApiError {
		int uid = st.requireUser(r).get("UserID").getAsInt();
		JsonArray items = new JsonArray();
		for (JsonElement t : st.array("MessageTypes")) {
			int type = t.getAsJsonObject().get("MessageType").getAsInt();
			int count = 0;
			for (JsonElement e : st.array("Messages")) {
				JsonObject m = e.getAsJsonObject();
				if (m.get("UserID").getAsInt() == uid && m.get("MessageType").getAsInt() == type
						&& m.get("Status").getAsInt() == 0) {
					count++;
				}
			}
			JsonObject row = new JsonObject();
			row.addProperty("MessageType", type);
			row.add("MessageTypeDesc", t.getAsJsonObject().get("MessageTypeDesc"));
			row.addProperty("Rowcounts", count);
			items.add(row);
		}
		JsonObject d = new JsonObject();
		d.add("Items", items);
		return d;
	}

	/**
	 * Data → PushItemS {Items:[{Title, Content, Type, ProductId, OrderId, Sid, Url}]}: the user's
	 * notifications ("Pushes") not yet delivered, which are then marked Delivered.
	 */
	static JsonElement pushMessages(Request r, State st) throws ApiError {
		int uid = st.requireUser(r).get("UserID").getAsInt();
		JsonArray items = new JsonArray();
		for (JsonElement e : st.array("Pushes")) {
			JsonObject p = e.getAsJsonObject();
			if (p.get("UserID").getAsInt() != uid || (p.has("Delivered") && p.get("Delivered").getAsBoolean())) {
				continue;
			}
			JsonObject item = new JsonObject();
			for (String k : new String[] { "Title", "Content", "Type", "ProductId", "OrderId", "Sid", "Url" }) {
				if (p.has(k)) {
					item.add(k, p.get(k));
				}
			}
			items.add(item);
			p.addProperty("Delivered", true);
		}
		JsonObject d = new JsonObject();
		d.add("Items", items);
		return d;
	}
}
