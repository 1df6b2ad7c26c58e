package com.beldetec.sahagun;

import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

/**
 * Base activity that checks the network on creation and keeps the screen in
 * portrait orientation.
 * 
 */
public class WatchableActivity extends FragmentActivity {

	// TAG
	String TAG = "WatchableActivity";
	public static Typeface tf_title, tf_descp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This runs before any subclass sets its layout. The no-network toast is its only effect
		// here, since the result is not used.
		checkNetwork();
		// Every subclass is locked to portrait.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	public void setContentView(View mainView) {
		super.setContentView(mainView);
	}

	/**
	 * Checks whether the mobile device is connected to data network.
	 * 
	 * @return boolean represents whether the device is connected to data
	 *         network.
	 * */
	public boolean checkNetwork() {
		boolean networkAvailable = true;
		String speed = ((WatchableApplication) getApplication()).getNetworkType();
		if (speed == "NO_CONNECTION") {
			Toast.makeText(this, getApplication().getResources().getString(R.string.no_network), Toast.LENGTH_LONG).show();
			networkAvailable = false;
		}
		return networkAvailable;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}


}
