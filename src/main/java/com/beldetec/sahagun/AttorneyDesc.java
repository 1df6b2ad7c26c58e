/*
 * Shows the attorney description screen. It inflates the layout, labels the left corner button
 * Back, hides the right corner button, and makes this fragment the click listener for both buttons
 * and six description images. Status 31 is stored under the same "displayedfragment" preferences
 * that the other screens write.
 */
package com.beldetec.sahagun;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.beldetec.utils.AppConstants;

/**
 * Extends Fragment directly, not BaseWatchableFragment, so this class has no mActivity reference
 * to navigate with.
 */
public class AttorneyDesc extends Fragment implements View.OnClickListener {
	Button mButtonBack = null;
	View view = null;

	public AttorneyDesc() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = null;
		view = inflater.inflate(R.layout.attorneydesc, container, false);

		mButtonBack = (Button) view.findViewById(R.id.Button_leftcorner);
		mButtonBack.setOnClickListener(this);
		mButtonBack.setText("Back");

		// The right corner button gets a listener but is hidden straight away, so the user cannot
		// tap it.
		view.findViewById(R.id.Button_rightcorner).setOnClickListener(this);
		view.findViewById(R.id.Button_rightcorner).setVisibility(View.GONE);

		AppConstants.SharedPreferencesDisplayedFragment = getActivity()
				.getSharedPreferences("displayedfragment",
						Context.MODE_PRIVATE);
		AppConstants.EditorSharedPreferences = AppConstants.SharedPreferencesDisplayedFragment
				.edit();
		// Status 31 identifies this screen; commit writes it synchronously, before the view is
		// returned.
		AppConstants.EditorSharedPreferences.putInt("status", 31);
		AppConstants.EditorSharedPreferences.commit();

		view.findViewById(R.id.ImageView_attorneyDescription)
				.setOnClickListener(this);
		view.findViewById(R.id.ImageView_attorneyDescription2)
				.setOnClickListener(this);
		view.findViewById(R.id.ImageView_attorneyDescription3)
				.setOnClickListener(this);
		view.findViewById(R.id.ImageView_attorneyDescription4)
				.setOnClickListener(this);
		view.findViewById(R.id.ImageView_attorneyDescription5)
				.setOnClickListener(this);
		view.findViewById(R.id.ImageView_attorneyDescription6)
				.setOnClickListener(this);

		return view;
	}

	@Override
	public void onClick(View v) {
		// Clicks are registered but currently trigger no action.
		switch (v.getId()) {
		case R.id.Button_leftcorner:

			break;
		case R.id.ImageView_attorneyDescription:

			break;
		case R.id.ImageView_attorneyDescription2:

			break;

		}

	}

}
