// Stand-in API server (not part of the app): the account area's methods.
package apiserver;

final class AccountApi {

	static void register(ApiServer s, State st) {
	}
}
