package com.beldetec.sahagun;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * WatchableApplication class extends Application and implements
 * ActivityLifecycleCallbacks, logging the life cycle methods of activities and
 * counting them. It also reports the current network type.
 * 
 */
public class WatchableApplication extends Application implements Application.ActivityLifecycleCallbacks {

	private String TAG = WatchableApplication.class.getSimpleName();

	/**
	 * Raised on create, start and resume, and lowered on pause, stop and destroy. One activity in
	 * the foreground counts 3, after pause and stop it counts 1, and after destroy 0.
	 */
	public static int active = 0;
	public ContentResolver contentResolver = null;

	public static final String SPEED_NO_CONNECTION = "NO_CONNECTION";

	/**
	 * Registers itself for the activity life cycle callbacks and keeps the
	 * application's content resolver.
	 * */
	@Override
	public void onCreate() {
		super.onCreate();
		registerActivityLifecycleCallbacks(this);
		contentResolver = getContentResolver();
	}

	/**
	 * Checks whether the mobile device is connected to data network and gets
	 * the current network type.
	 * 
	 * @return String represents type of network to which the device is
	 *         connected
	 * */
	public String getNetworkType() {
		// This is also the result for a network that is neither mobile, WiMAX nor Wi-Fi, because
		// speedBuilder then stays empty and this value is kept.
		String speed = "MOBILE_2G";
		StringBuilder speedBuilder = new StringBuilder();
		speedBuilder.append("");

		ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active; that, or a network not yet
		// or no longer connected, leads to NO_CONNECTION.
		NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();

		if (activeNetwork != null && activeNetwork.isConnected()) {
			int networkType = activeNetwork.getType();
			int subType = activeNetwork.getSubtype();
			if (networkType == ConnectivityManager.TYPE_MOBILE || networkType == ConnectivityManager.TYPE_WIMAX) {
				speedBuilder.append("MOBILE");
				// WiMAX and the LTE subtype give _4G. The listed UMTS, HSPA and EVDO subtypes
				// give _3G, and any other mobile subtype gives _2G.
				if (networkType == ConnectivityManager.TYPE_WIMAX
						|| subType == TelephonyManager.NETWORK_TYPE_LTE) {
					speedBuilder.append("_4G");
				} else if (subType == TelephonyManager.NETWORK_TYPE_UMTS || subType == TelephonyManager.NETWORK_TYPE_HSDPA
						|| subType == TelephonyManager.NETWORK_TYPE_HSUPA || subType == TelephonyManager.NETWORK_TYPE_HSPA
						|| subType == TelephonyManager.NETWORK_TYPE_EVDO_0 || subType == TelephonyManager.NETWORK_TYPE_EVDO_A) {
					speedBuilder.append("_3G");
				} else {
					speedBuilder.append("_2G");
				}
			} else if (networkType == ConnectivityManager.TYPE_WIFI) {
				speedBuilder.append("WIFI");
			}
			if (speedBuilder.toString().length() > 0) {
				speed = speedBuilder.toString();
			}
		} else {
			if ((activeNetwork != null) && activeNetwork.isConnected()) {
				speed = "MOBILE_2G";
			} else {
				// WatchableActivity.checkNetwork looks for this string before it shows its toast.
				speed = SPEED_NO_CONNECTION;
			}
		}

		return speed;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		Log.i(TAG, "Tracking Activity Created: " + activity.getLocalClassName());
		active++;
	}

	@Override
	public void onActivityStarted(Activity activity) {
		Log.i(TAG, "Tracking Activity Started: " + activity.getLocalClassName());
		active++;
	}

	@Override
	public void onActivityResumed(Activity activity) {
		Log.i(TAG, "Tracking Activity Resumed: " + activity.getLocalClassName());
		active++;
	}

	@Override
	public void onActivityPaused(Activity activity) {
		Log.i(TAG, "Tracking Activity Paused: " + activity.getLocalClassName());
		active--;
	}

	@Override
	public void onActivityStopped(Activity activity) {
		Log.i(TAG, " Tracking Activity Stopped;" + activity.getLocalClassName());
		active--;
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		Log.i(TAG, "Tracking Activity SaveInstanceState: " + activity.getLocalClassName());
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		Log.i(TAG, "Tracking Activity Destroyed: " + activity.getLocalClassName());
		active--;
		// This is zero only when every increment has been matched by a decrement.
		if (active == 0) {
			Log.i(TAG, "App is destroyed and in background: " + activity.getLocalClassName());
		}
	}

}
