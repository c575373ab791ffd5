// Stand-in API server (not part of the app): a failed call; the server replies {"Status":0,"Message":message}.
package apiserver;

public class ApiError extends Exception {

	public ApiError(String message) {
		super(message);
	}
}
