/*
 * Stand-in for Google Play services (com.google.android.gms), which needs the Play services app on
 * a device. Only what the app calls is here; see README.md.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

/** A client that connects at once: connect() reports onConnected on the main thread. */
public class GoogleApiClient {

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public static class Builder {
		private final GoogleApiClient client;

		public Builder(Context context) {
			client = new GoogleApiClient(context);
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
			client.callbacks.add(callbacks);
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			client.failedListeners.add(listener);
			return this;
		}

		/**
		 * The API is ignored in this stub, unlike Play services, whose builder records it and
		 * rejects a build with none added.
		 */
		public Builder addApi(Object api) {
			return this;
		}

		public GoogleApiClient build() {
			return client;
		}
	}

	final Context context;
	final List<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();
	final List<OnConnectionFailedListener> failedListeners = new ArrayList<OnConnectionFailedListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean connected = false;
	private Runnable pendingConnect = null;
	/** Location update listeners asked for through this client, removed when it disconnects. */
	public final List<LocationListener> locationUpdates = new ArrayList<LocationListener>();

	GoogleApiClient(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * Here a connection always succeeds on a later main-looper turn and failed listeners are never
	 * called, unlike Play services.
	 */
	public void connect() {
		if (connected || pendingConnect != null) {
			return;
		}
		pendingConnect = new Runnable() {
			public void run() {
				pendingConnect = null;
				connected = true;
				for (ConnectionCallbacks callback : new ArrayList<ConnectionCallbacks>(callbacks)) {
					callback.onConnected(null);
				}
			}
		};
		handler.post(pendingConnect);
	}

	public void disconnect() {
		if (pendingConnect != null) {
			handler.removeCallbacks(pendingConnect);
			pendingConnect = null;
		}
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		for (LocationListener listener : locationUpdates) {
			locationManager.removeUpdates(listener);
		}
		locationUpdates.clear();
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}
}
