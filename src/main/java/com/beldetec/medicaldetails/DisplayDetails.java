/*
 * Shows one stored doctor, found by the name in the "doctorname" argument, and offers call, email,
 * website, back and delete actions. onCreateView takes the first row from
 * DataBaseHelper.getDoctorDetails, writes the name into the heading, and keeps phone, email and
 * website in fields. onClick reads only those fields and doctorName, so it depends on onCreateView
 * having run first. The language of the labels follows AppConstants.STRING_ACCIDENT_TYPE.
 */
package com.beldetec.medicaldetails;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.beldetec.database.DataBaseHelper;
import com.beldetec.sahagun.BaseWatchableFragment;
import com.beldetec.sahagun.LoadURL;
import com.beldetec.sahagun.R;
import com.beldetec.utils.AppConstants;
import com.beldetec.utils.NetworkStatus;

public class DisplayDetails extends BaseWatchableFragment implements View.OnClickListener {
	TextView textViewDoctorName = null;
	Button mButtonBack = null, mButtonEmail = null;
	ContentResolver resolver = null;
	/**
	 * Each starts as an empty string and keeps that value unless a matching row is found, so the
	 * intents in onClick can carry empty values.
	 */
	String doctorName = "", doctorNumber = "", doctorEmail = "",
			doctorWebsite = "";
	View viewFragment = null;
	Intent intent = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		viewFragment = null;
		viewFragment = inflater.inflate(R.layout.displaydoctordetails,
				container, false);
		resolver = getActivity().getContentResolver();
		// DoctorsList puts the tapped list entry under this key, and delete later uses the same
		// name to remove the row.
		doctorName = this.getArguments().getString("doctorname");
		textViewDoctorName = (TextView) viewFragment
				.findViewById(R.id.TextViewDoctorName);
		mButtonBack = (Button) viewFragment.findViewById(R.id.Button_leftcorner);
		mButtonBack.setOnClickListener(this);
		mButtonEmail = (Button) viewFragment
				.findViewById(R.id.Button_rightcorner);
		mButtonEmail.setOnClickListener(this);
		viewFragment.findViewById(R.id.ImageViewCallDoctor).setOnClickListener(
				this);
		viewFragment.findViewById(R.id.ImageViewEmailDoctor).setOnClickListener(
				this);
		viewFragment.findViewById(R.id.ImageViewVisitWebsite)
				.setOnClickListener(this);
		viewFragment.findViewById(R.id.ImageViewCallDoctor)
				.setBackgroundResource(R.drawable.displaydetails1);
		viewFragment.findViewById(R.id.ImageViewEmailDoctor)
				.setBackgroundResource(R.drawable.displaydetails2);
		viewFragment.findViewById(R.id.ImageViewVisitWebsite)
				.setBackgroundResource(R.drawable.displaydetails3);
		if (doctorName != null) {

			Cursor cursor = DataBaseHelper.getDoctorDetails(getActivity(),
					doctorName);
			// If several rows match, only the first is read.
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				// "type2" selects the Spanish heading prefix and the R.string.delete/back labels,
				// and any other value selects the e-prefixed resources.
				if (AppConstants.STRING_ACCIDENT_TYPE.equals("type2")) {
					mButtonEmail.setText(R.string.delete);
					mButtonBack.setText(R.string.back);
					textViewDoctorName
							.setText("Nombre M\u00e9dico:  "
									+ cursor.getString(cursor
											.getColumnIndex("name")));
				} else {
					textViewDoctorName
							.setText("Medical Name:  "
									+ cursor.getString(cursor
											.getColumnIndex("name")));
					mButtonEmail.setText(R.string.edelete);
					mButtonBack.setText(R.string.eback);
				}

				// The column indexes are looked up by name, so these reads depend on the cursor
				// exposing "phone", "email" and "website".
				doctorNumber = cursor.getString(cursor
						.getColumnIndex("phone"));
				doctorEmail = cursor.getString(cursor
						.getColumnIndex("email"));
				doctorWebsite = cursor.getString(cursor
						.getColumnIndex("website"));
			}
			cursor.close();
		}
		return viewFragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ImageViewCallDoctor:
			intent = new Intent();
			// ACTION_CALL places the call straight away with the stored number, without first
			// showing the dialer.
			intent.setAction(android.content.Intent.ACTION_CALL);
			intent.setData(Uri.parse("tel:" + doctorNumber));
			startActivity(intent);
			break;
		case R.id.ImageViewEmailDoctor:
			// If startActivity throws, for example when no app handles ACTION_SEND, the exception
			// is dropped and the tap does nothing visible.
			try {
				intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_EMAIL,
						new String[] { doctorEmail });
				intent.putExtra(Intent.EXTRA_SUBJECT, "Indagaci\u00f3n");
				intent.putExtra(Intent.EXTRA_TEXT, "");
				startActivity(intent);
			} catch (Exception e) {
			}
			break;
		case R.id.ImageViewVisitWebsite:
			// The website screen opens only when NetworkStatus reports a connection. Otherwise the
			// user gets the prompt to turn on internet.
			if (new NetworkStatus(getActivity())
					.isNetWorkAvailable(getActivity())) {
				LoadURL mLoadURL = new LoadURL();
				Bundle args = new Bundle();
				args.putString("fragment", "aboutus");
				// LoadURL receives the site address under the "video" key, with "aboutus" as the
				// fragment tag.
				args.putString("video", doctorWebsite);
				mLoadURL.setArguments(args);
				mActivity.pushFragments("1", mLoadURL, true, true);
			} else {
				new NetworkStatus(getActivity()).AlerttoSwitchOnInternet();
			}
			break;

		case R.id.Button_leftcorner:
			mActivity.onBackPressed();
			break;
		case R.id.Button_rightcorner:
			// The row is deleted by name, and then the fragment pops back, so this screen is never
			// shown with a deleted record.
			DataBaseHelper.deleteDoctor(getActivity(), doctorName);
			Toast.makeText(getActivity(), doctorName + "detalles eliminada! ",
					Toast.LENGTH_SHORT).show();

			mActivity.onBackPressed();
			break;
		default:
			break;
		}
	}

}
