package com.beldetec.sahagun;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.beldetec.utils.AppConstants;

/*
 * Splash Screen
 * This is shown when the App loads first.
 *
 * The type 1 and type 2 buttons set the accident type and open the Main Page.
 * The right corner button skips straight to the Main Page.
 */
public class Splash extends Activity implements View.OnClickListener {

	// Message id that starts the splash thread
	public static final int SPLASH_THREAD = 0;

	// boolean for thread status
	protected boolean _active = true;

	// SPLASH_TIME OUT
	protected int _splashTime = 3000;

	Button mButtonSkip = null;
	Button buttonType1 = null;
	Button buttonType2 = null;

	// Background Thread
	Thread splashTread = new Thread() {
		@Override
		public void run() {
			try {
				int waited = 0;
				try {
					// Polls every 100 ms instead of sleeping once, so clearing _active ends the
					// wait within one tick; 3000 / 100 gives at most 30 sleeps.
					while (_active && (waited < _splashTime)) {
						sleep(100);
						// Time counts only while still active, so a flag cleared during a sleep
						// does not add to waited.
						if (_active) {
							waited += 100;
						}
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
					// The return still runs the finally block, so an interrupt also opens the Main
					// Page.
					return;
				}
			} finally {

				// Goes to the Main Page, HomeTabsActivity.
				startActivity(new Intent(Splash.this, HomeTabsActivity.class));
				// Finishing removes the splash, so Back from the Main Page does not come back
				// here.
				finish();
			}
		}
	};

	// Handler that starts the splash thread
	Handler handlersplash = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SPLASH_THREAD: {
				// A Thread can be started only once; a second SPLASH_THREAD message throws
				// IllegalThreadStateException.
				splashTread.start();
			}
				;
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.splash);
		mButtonSkip = (Button) findViewById(R.id.Button_rightcorner);
		mButtonSkip.setOnClickListener(this);
		mButtonSkip.setText("SALTAR Ir a la página inicial");

		findViewById(R.id.Button_leftcorner).setOnClickListener(this);
		findViewById(R.id.Button_leftcorner).setVisibility(View.GONE);

		findViewById(R.id.Button_type1).setOnClickListener(this);
		findViewById(R.id.Button_type2).setOnClickListener(this);
	}

	// Handles the type, skip and call clicks
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Button_type1: {
			// The type is kept in a static field that WhatToDo reads to pick its images.
			AppConstants.STRING_ACCIDENT_TYPE = AppConstants.STRING_TYPE1;
			startActivity(new Intent(Splash.this, HomeTabsActivity.class));
			finish();
			break;
		}
		case R.id.Button_type2: {
			AppConstants.STRING_ACCIDENT_TYPE = AppConstants.STRING_TYPE2;
			startActivity(new Intent(Splash.this, HomeTabsActivity.class));
			finish();
			break;
		}
		case R.id.Button_rightcorner: {
			// Skipping leaves STRING_ACCIDENT_TYPE as it was.
			startActivity(new Intent(Splash.this, HomeTabsActivity.class));
			finish();
			break;
		}
		case R.id.ImageView_splash: {
			// ACTION_CALL needs CALL_PHONE granted at run time. Without it this click only
			// requests the permission, again after a denial.
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.CALL_PHONE }, AppConstants.REQUEST_PERMISSION);
				// No call is placed on the click that asks for permission; the user has to tap
				// again.
				return;
			}
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_CALL);
			intent.setData(Uri.parse("tel:" + AppConstants.PHONE_NUMBER));
			startActivity(intent);
		}
		}
	}

}
