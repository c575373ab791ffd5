// Stand-in API server (not part of the app): the buyer area's methods.
package apiserver;

final class BuyerApi {

	static void register(ApiServer s, State st) {
	}
}
