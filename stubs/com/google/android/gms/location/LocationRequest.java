/*
 * Stand-in for Google Play services (com.google.android.gms), which needs the Play services app on
 * a device. Only what the app calls is here; see README.md.
 */
package com.google.android.gms.location;

/** What location updates to ask for; the stand-in asks every enabled provider for each change. */
public class LocationRequest {

	public static LocationRequest create() {
		return new LocationRequest();
	}
}
