// Stand-in API server (not part of the app): the seller area's methods.
package apiserver;

final class SellerApi {

	static void register(ApiServer s, State st) {
	}
}
