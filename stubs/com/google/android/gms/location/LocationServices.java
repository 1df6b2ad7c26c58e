/*
 * Stand-in for Google Play services (com.google.android.gms), which needs the Play services app on
 * a device. Only what the app calls is here; see README.md.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

/** The location API, answered from the device's LocationManager. */
public class LocationServices {

	public static final Object API = new Object();

	public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

	public static class FusedLocationProviderApi {

		/** The newest last-known location among the device's providers, or null when none has one. */
		public Location getLastLocation(GoogleApiClient client) {
			LocationManager locationManager = (LocationManager) client.getContext()
					.getSystemService(Context.LOCATION_SERVICE);
			Location newest = null;
			for (String provider : locationManager.getProviders(false)) {
				Location location = locationManager.getLastKnownLocation(provider);
				if (location != null && (newest == null || location.getTime() > newest.getTime())) {
					newest = location;
				}
			}
			return newest;
		}

		/** Passes each enabled provider's new locations to listener until the client disconnects. */
		public void requestLocationUpdates(GoogleApiClient client, LocationRequest request,
				final LocationListener listener) {
			LocationManager locationManager = (LocationManager) client.getContext()
					.getSystemService(Context.LOCATION_SERVICE);
			android.location.LocationListener forward = new android.location.LocationListener() {
				public void onLocationChanged(Location location) {
					listener.onLocationChanged(location);
				}

				public void onStatusChanged(String provider, int status, Bundle extras) {
				}

				public void onProviderEnabled(String provider) {
				}

				public void onProviderDisabled(String provider) {
				}
			};
			for (String provider : locationManager.getProviders(true)) {
				locationManager.requestLocationUpdates(provider, 0, 0, forward, Looper.getMainLooper());
			}
			client.locationUpdates.add(forward);
		}
	}
}
