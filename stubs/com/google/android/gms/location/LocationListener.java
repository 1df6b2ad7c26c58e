/*
 * Stand-in for Google Play services (com.google.android.gms), which needs the Play services app on
 * a device. Only what the app calls is here; see README.md.
 */
package com.google.android.gms.location;

import android.location.Location;

/** Receives location updates. */
public interface LocationListener {
	void onLocationChanged(Location location);
}
