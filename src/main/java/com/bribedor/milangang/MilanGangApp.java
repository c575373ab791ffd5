/*
 * Holds app-wide state that any screen reaches through getInstance: screen metrics, the
 * unread-message counters and the last location. onCreate stores the static instance first, puts
 * the installed version into a map of common parameters, hands that map to ApiRequests.initialize,
 * then records the screen size and rounded density. getInstance returns null until onCreate has
 * run. requestLocation takes the city from a system property rather than a location service, and
 * isWifiConnected asks the ConnectivityManager.
 */
package com.bribedor.milangang;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import com.bribedor.milangang.callback.LocationCallback;
import com.bribedor.milangang.json.ApiRequests;

import java.util.HashMap;
import java.util.Map;

public class MilanGangApp extends Application {

	private static MilanGangApp instance;

	// screen width, height (px) and density rounded to an int
	private int screenWidth;
	private int screenHeight;
	private int screenDensity;

	// unread private messages (type 1), system messages (type 4) and their sum, set by HomeService
	public int privateMsgCount;
	public int systemMsgCount;
	public int unreadMsgCount;

	// the last location fix; only its city is used (search "city" param)
	public com.baidu.location.a_2 lastLocation;

	public static MilanGangApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		Map<String, String> commonParams = new HashMap<String, String>();
		// the installed version, so that checkversion can tell whether a newer one exists
		try {
			// If the package lookup fails, the two version keys are left out of the map and
			// startup carries on.
			PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
			commonParams.put("versionCode", String.valueOf(pi.versionCode));
			commonParams.put("versionName", pi.versionName);
		} catch (PackageManager.NameNotFoundException e) {
		}
		// The version keys are put before this call, so the map already holds them when
		// ApiRequests receives it.
		ApiRequests.initialize(this, commonParams);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		setScreenWidth(dm.widthPixels);
		setScreenHeight(dm.heightPixels);
		// Adding 0.5 and then truncating rounds to the nearest int: 1.5 becomes 2, 2.75 becomes 3
		// (3.25 truncated), and 0.75 becomes 1.
		setScreenDensity((int) (dm.density + 0.5f));
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
	}

	public int getScreenDensity() {
		return screenDensity;
	}

	public void setScreenDensity(int screenDensity) {
		this.screenDensity = screenDensity;
	}

	/**
	 * No location service here: the city comes from the setting "milangang.city"
	 * (system property). Without it the callback gets null (could not locate).
	 */
	public void requestLocation(LocationCallback callback) {
		String city = System.getProperty("milangang.city");
		// A missing or empty property leaves lastLocation as an earlier call set it, while the
		// callback below still receives null.
		if (city != null && city.length() > 0) {
			lastLocation = new com.baidu.location.a_2();
			lastLocation.b.b = city;
		}
		// A null callback is allowed; the city is still stored.
		if (callback != null) {
			callback.onReceiveLocation(city == null || city.length() == 0 ? null : lastLocation);
		}
	}

	public boolean isWifiConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no connectivity service, no Wi-Fi is reported.
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return info != null && info.isConnected();
	}
}
