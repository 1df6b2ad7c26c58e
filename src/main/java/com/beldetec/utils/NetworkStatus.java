package com.beldetec.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Tells whether a network is connected, and shows the alerts the screens raise when it is not.
 */
public class NetworkStatus {
	Context context = null;

	public NetworkStatus(Context context) {
		this.context = context;
	}

	public boolean isNetWorkAvailable(Context context) {
		return NetworkUtil.getConnectivityStatus(context) != 0;
	}

	public void AlerttoSwitchOnInternet() {
		networkAlerts("Internet is not available. Please switch on mobile data or Wi-Fi and try again.");
	}

	public void networkAlerts(String message) {
		new AlertDialog.Builder(context).setTitle("Attention").setMessage(message)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}
}
