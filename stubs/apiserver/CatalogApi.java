// Stand-in API server (not part of the app): the catalog area's methods.
package apiserver;

final class CatalogApi {

	static void register(ApiServer s, State st) {
	}
}
