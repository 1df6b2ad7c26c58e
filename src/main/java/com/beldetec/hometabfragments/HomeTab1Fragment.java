/*
 * Shows the first home tab, a grid of eight image tiles plus a back button. Each tile does one of
 * four things: pushes a fragment onto tab "0" through mActivity.pushFragments; writes a "status"
 * of "new" or "old" to the "preferencesstep2" preferences and starts AccidentTabActivity; places a
 * phone call; or opens a web address in LoadURL. Tile images come from one of two drawable sets,
 * chosen by AppConstants.STRING_ACCIDENT_TYPE. Creating the view records 10 in the
 * "displayedfragment" preferences and may request location permission. Back returns to Splash and
 * finishes the current activity.
 */
package com.beldetec.hometabfragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.beldetec.newaccident.AccidentTabActivity;
import com.beldetec.sahagun.AccidentTips;
import com.beldetec.sahagun.BaseWatchableFragment;
import com.beldetec.sahagun.EmergencyServices;
import com.beldetec.sahagun.LoadURL;
import com.beldetec.sahagun.R;
import com.beldetec.sahagun.Splash;
import com.beldetec.sahagun.WhatToDo;
import com.beldetec.utils.AppConstants;

public class HomeTab1Fragment extends BaseWatchableFragment implements View.OnClickListener {
	Intent intent = null;
	Button mButtonBack = null;
	/**
	 * Right-corner button: labelled with the home string, then hidden, and onClick has no case for
	 * it.
	 */
	Button mButtonEmail = null;
	View rootView = null;
	/**
	 * Shared by both web tiles; each tap replaces them with a fresh LoadURL and Bundle.
	 */
	Bundle args = null;
	LoadURL mLoadURL = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = null;
		rootView = inflater.inflate(R.layout.home1fragment, container, false);

		mButtonBack = (Button) rootView.findViewById(R.id.Button_leftcorner);
		mButtonBack.setText("Back");
		mButtonBack.setOnClickListener(this);
		mButtonEmail = (Button) rootView.findViewById(R.id.Button_rightcorner);
		mButtonEmail.setText(getString(R.string.home));
		mButtonEmail.setOnClickListener(this);
		mButtonEmail.setVisibility(View.GONE);

		// All eight tiles get listeners, including 0 and 7, which are hidden below, so their cases
		// run only if those tiles are made visible.
		rootView.findViewById(R.id.ImageView_homescreen0).setOnClickListener(this);
		rootView.findViewById(R.id.ImageView_homescreen1).setOnClickListener(this);
		rootView.findViewById(R.id.ImageView_homescreen2).setOnClickListener(this);
		rootView.findViewById(R.id.ImageView_homescreen3).setOnClickListener(this);
		rootView.findViewById(R.id.ImageView_homescreen4).setOnClickListener(this);
		rootView.findViewById(R.id.ImageView_homescreen5).setOnClickListener(this);
		rootView.findViewById(R.id.ImageView_homescreen6).setOnClickListener(this);
		rootView.findViewById(R.id.ImageView_homescreen7).setOnClickListener(this);

		// Tiles 0 and 1 share one image, and tile 7 uses the same drawable in both sets.
		if (AppConstants.STRING_ACCIDENT_TYPE.equals("type2")) {
			rootView.findViewById(R.id.ImageView_homescreen0).setBackgroundResource(R.drawable.homescreen1);
			rootView.findViewById(R.id.ImageView_homescreen1).setBackgroundResource(R.drawable.homescreen1);
			rootView.findViewById(R.id.ImageView_homescreen2).setBackgroundResource(R.drawable.homescreen2);
			rootView.findViewById(R.id.ImageView_homescreen3).setBackgroundResource(R.drawable.homescreen3);
			rootView.findViewById(R.id.ImageView_homescreen4).setBackgroundResource(R.drawable.homescreen4);
			rootView.findViewById(R.id.ImageView_homescreen5).setBackgroundResource(R.drawable.homescreen5);
			rootView.findViewById(R.id.ImageView_homescreen6).setBackgroundResource(R.drawable.homescreen6);
			rootView.findViewById(R.id.ImageView_homescreen7).setBackgroundResource(R.drawable.homescreen7);
		}

		else {
			rootView.findViewById(R.id.ImageView_homescreen0).setBackgroundResource(R.drawable.ehomescreen1);
			rootView.findViewById(R.id.ImageView_homescreen1).setBackgroundResource(R.drawable.ehomescreen1);
			rootView.findViewById(R.id.ImageView_homescreen2).setBackgroundResource(R.drawable.ehomescreen2);
			rootView.findViewById(R.id.ImageView_homescreen3).setBackgroundResource(R.drawable.ehomescreen3);
			rootView.findViewById(R.id.ImageView_homescreen4).setBackgroundResource(R.drawable.ehomescreen4);
			rootView.findViewById(R.id.ImageView_homescreen5).setBackgroundResource(R.drawable.ehomescreen5);
			rootView.findViewById(R.id.ImageView_homescreen6).setBackgroundResource(R.drawable.ehomescreen6);
			rootView.findViewById(R.id.ImageView_homescreen7).setBackgroundResource(R.drawable.homescreen7);
		}

		// hide the accident tips and social page entries
		rootView.findViewById(R.id.ImageView_homescreen0).setVisibility(View.GONE);
		rootView.findViewById(R.id.ImageView_homescreen7).setVisibility(View.GONE);
		AppConstants.SharedPreferencesDisplayedFragment = getActivity()
				.getSharedPreferences("displayedfragment", Context.MODE_PRIVATE);
		AppConstants.EditorSharedPreferences = AppConstants.SharedPreferencesDisplayedFragment
				.edit();
		// 10 is this screen's value in the same "displayedfragment" key that other screens
		// overwrite with their own value, for example 144 in the pharmacy bill screen.
		AppConstants.EditorSharedPreferences.putInt("status", 10);
		AppConstants.EditorSharedPreferences.commit();

		// checking permission
		if (ContextCompat.checkSelfPermission(getActivity(),
				Manifest.permission.ACCESS_FINE_LOCATION)
				// if location permission not allowed
				!= PackageManager.PERMISSION_GRANTED) {

			// if no rationale needs to be shown, request the permission
			if (!ActivityCompat.shouldShowRequestPermissionRationale(
					getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {

				// Fine and coarse are requested together under AppConstants.REQUEST_PERMISSION;
				// the result goes to the activity's callback, and this fragment does nothing more
				// with it. When a rationale is expected, no request is made and no rationale is
				// shown here.
				ActivityCompat.requestPermissions(
						getActivity(), new String[] {
								Manifest.permission.ACCESS_FINE_LOCATION,
								Manifest.permission.ACCESS_COARSE_LOCATION },
						AppConstants.REQUEST_PERMISSION);

			}
		}

		return rootView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each tap creates a new fragment instance and pushes it onto tab "0", the key this tab
		// uses.
		case R.id.ImageView_homescreen0: {
			AccidentTips accidentTips = new AccidentTips();
			mActivity.pushFragments("0", accidentTips,
					true, true);
			break;
		}
		case R.id.ImageView_homescreen1: {
			WhatToDo mWhatToDo = new WhatToDo();
			mActivity.pushFragments("0", mWhatToDo, true,
					true);
			break;
		}
		// Writes "new" with the current time in epoch milliseconds as a string; commit is
		// synchronous, so both values are stored before AccidentTabActivity starts.
		case R.id.ImageView_homescreen2: {

			// store the start time and new status in sharedpreferences
			AppConstants.SharedPreferencesStep2 = getActivity()
					.getSharedPreferences("preferencesstep2", Context.MODE_PRIVATE);
			AppConstants.EditorSharedPreferences = AppConstants.SharedPreferencesStep2
					.edit();
			AppConstants.EditorSharedPreferences.putString("datetime",
					String.valueOf(System.currentTimeMillis()));
			AppConstants.EditorSharedPreferences.putString("status", "new");
			AppConstants.EditorSharedPreferences.commit();

			// Same target activity as tile 6; only the stored preference state differs between the
			// two.
			intent = new Intent(getActivity(), AccidentTabActivity.class);
			startActivity(intent);

			break;
		}
		case R.id.ImageView_homescreen3: {
			EmergencyServices mEmergencyServices = new EmergencyServices();
			mActivity.pushFragments("0",
					mEmergencyServices, true, true);
			break;
		}
		case R.id.ImageView_homescreen4: {

			// Without CALL_PHONE, a tap only requests the permission and places no call, so the
			// user must tap again once it is granted. After a denial the request is made again.
			if (ContextCompat.checkSelfPermission(getActivity(),
					Manifest.permission.CALL_PHONE)
					// if phone call permission is not allowed
					!= PackageManager.PERMISSION_GRANTED) {

				// request for phone call permission
				ActivityCompat.requestPermissions(
						getActivity(),
						new String[] { Manifest.permission.CALL_PHONE },
						AppConstants.REQUEST_PERMISSION);
			} else {
				// ACTION_CALL dials immediately without the dialer's confirmation, which is why
				// CALL_PHONE is checked first.
				intent = new Intent();
				intent.setAction(Intent.ACTION_CALL);
				intent.setData(Uri.parse("tel:(555)555-0100"));
				startActivity(intent);
			}
			break;
		}
		case R.id.ImageView_homescreen5: {
			// LoadURL receives the page address under the "video" key, with "fragment" set to
			// "aboutus".
			mLoadURL = new LoadURL();
			args = new Bundle();
			args.putString("fragment", "aboutus");
			args.putString("video", "http://lawfirm.example/");

			mLoadURL.setArguments(args);
			mActivity.pushFragments("0", mLoadURL, true,
					true);
			break;
		}
		case R.id.ImageView_homescreen6: {

			// store the old status in sharedpreferences
			AppConstants.SharedPreferencesStep2 = getActivity()
					.getSharedPreferences("preferencesstep2", Context.MODE_PRIVATE);
			AppConstants.EditorSharedPreferences = AppConstants.SharedPreferencesStep2
					.edit();
			// Only "status" changes to "old"; any earlier "datetime" value is left as it was, so
			// the activity sees the time of the last new start.
			AppConstants.EditorSharedPreferences.putString("status", "old");
			AppConstants.EditorSharedPreferences.commit();

			intent = new Intent(getActivity(), AccidentTabActivity.class);
			startActivity(intent);

			break;
		}
		case R.id.ImageView_homescreen7: {

			// Same as tile 5 with a different address; this tile is hidden in onCreateView.
			mLoadURL = new LoadURL();
			args = new Bundle();
			args.putString("fragment", "aboutus");
			args.putString("video",
					"https://plus.google.com/+ExampleLawOffice/about");

			mLoadURL.setArguments(args);
			mActivity.pushFragments("0", mLoadURL, true,
					true);
			break;
		}

		case R.id.Button_leftcorner: {
			// Finishing after starting Splash removes this activity from the back stack, so
			// pressing back in Splash does not return here.
			intent = new Intent(getActivity(), Splash.class);
			startActivity(intent);
			getActivity().finish();
			break;
		}
		}
	}
}
