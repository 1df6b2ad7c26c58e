package com.beldetec.sahagun;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.beldetec.utils.AppConstants;

/**
 * Fragment Class that shows the what-to-do steps for the chosen type and
 * stores its status in the Preferences.
 * 
 */
public class WhatToDo extends BaseWatchableFragment implements View.OnClickListener {
	// UI Components

	View rootView = null;

	Button mButtonBack = null;

	/*
	 * onCreateView loads the UI of this fragment and sets up the Back Button.
	 */

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = null;
		rootView = inflater.inflate(R.layout.whattodo, container, false);

		mButtonBack = (Button) rootView.findViewById(R.id.Button_leftcorner);
		mButtonBack.setOnClickListener(this);
		mButtonBack.setText("Back");

		rootView.findViewById(R.id.Button_rightcorner).setOnClickListener(this);
		// The button is hidden, so its click case below never fires.
		rootView.findViewById(R.id.Button_rightcorner).setVisibility(View.GONE);

		/*
		 * Picks the images for Type1 or Type2, then informs the Application
		 * that there is a change in Status
		 */

		if (AppConstants.STRING_ACCIDENT_TYPE.equals(AppConstants.STRING_TYPE2)) {
			// STRING_ACCIDENT_TYPE must be set before this view is built, since equals is called
			// on it. Only type2 gets these images.
			rootView.findViewById(R.id.ImageView_whatToDoDescription1).setBackgroundResource(R.drawable.whattodo1);
			rootView.findViewById(R.id.ImageView_whatToDoDescription2).setBackgroundResource(R.drawable.whattodo2);
			rootView.findViewById(R.id.ImageView_whatToDoDescription3).setBackgroundResource(R.drawable.whattodo3);
			rootView.findViewById(R.id.ImageView_whatToDoDescription4).setBackgroundResource(R.drawable.whattodo4);
		} else {
			// Every other value, type1 included, gets the images with the e prefix.
			rootView.findViewById(R.id.ImageView_whatToDoDescription1).setBackgroundResource(R.drawable.ewhattodo1);
			rootView.findViewById(R.id.ImageView_whatToDoDescription2).setBackgroundResource(R.drawable.ewhattodo2);
			rootView.findViewById(R.id.ImageView_whatToDoDescription3).setBackgroundResource(R.drawable.ewhattodo3);
			rootView.findViewById(R.id.ImageView_whatToDoDescription4).setBackgroundResource(R.drawable.ewhattodo4);
		}

		// Mode 0 is MODE_PRIVATE. The preferences and editor go into shared static fields and
		// replace whatever another screen put there.
		AppConstants.SharedPreferencesDisplayedFragment = getActivity().getSharedPreferences(AppConstants.PreferencesDisplayedFragment, Context.MODE_PRIVATE);

		AppConstants.EditorSharedPreferences = AppConstants.SharedPreferencesDisplayedFragment.edit();
		// Status 11 is written every time this view is created, not only the first time.
		AppConstants.EditorSharedPreferences.putInt(AppConstants.STRING_STATUS, 11);
		// commit writes before it returns, on the calling thread, so the status is stored before
		// the view is returned.
		AppConstants.EditorSharedPreferences.commit();

		return rootView;
	}

	// Left corner button goes back

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Button_leftcorner: {
			mActivity.onBackPressed();
			break;
		}
		case R.id.Button_rightcorner: {
			break;
		}
		}
	}

}
