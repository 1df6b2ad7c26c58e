/*
 * Reads the active network from ConnectivityManager.
 */
package com.beldetec.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity status for NetworkChangeReceiver: 0 when not connected, 1 when connected.
 */
public class NetworkUtil {

	public static int getConnectivityStatus(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
		// No active network means null, which counts as 0, and so does one that is not connected.
		return activeNetwork != null && activeNetwork.isConnected() ? 1 : 0;
	}
}
