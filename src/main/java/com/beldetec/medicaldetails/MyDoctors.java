/*
 * Shows a two-image screen that opens the doctor list or the appointment list, with a back button
 * and an email button in the header corners. AppConstants.STRING_ACCIDENT_TYPE picks between two
 * variants. "type2" selects one set of drawables and header strings, a Spanish email subject, and
 * the text from SendEmail's myDoctorsRecords and myAppointmentRecords. Any other value selects the
 * e-prefixed resources, an English subject, and the Emy... methods. The email path is
 * AsyncTaskLoadEmail: the background step creates the fragment's intent and body, and the
 * UI-thread step attaches the body and opens a chooser.
 */
package com.beldetec.medicaldetails;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.beldetec.sahagun.BaseWatchableFragment;
import com.beldetec.sahagun.R;
import com.beldetec.utils.AppConstants;
import com.beldetec.utils.SendEmail;

/**
 * All four clickable views share this listener, and onClick dispatches on the view id.
 */
public class MyDoctors extends BaseWatchableFragment implements View.OnClickListener {
	View viewFragment = null;
	TextView txt_heading = null;
	Button btn_back = null;
	Button btn_email = null;
	Intent intent = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		viewFragment = null;
		// attachToRoot is false because the fragment machinery adds the returned view to the
		// container itself.
		viewFragment = inflater.inflate(R.layout.mydoctors, container, false);
		viewFragment.findViewById(R.id.ImageViewDoctorsList)
				.setOnClickListener(this);
		viewFragment.findViewById(R.id.ImageViewDoctorsAppointment)
				.setOnClickListener(this);
		txt_heading = (TextView) viewFragment
				.findViewById(R.id.TextView_heading);
		btn_back = (Button) viewFragment.findViewById(R.id.Button_leftcorner);
		btn_email = (Button) viewFragment
				.findViewById(R.id.Button_rightcorner);
		btn_back.setOnClickListener(this);
		btn_email.setOnClickListener(this);
		txt_heading.setTypeface(Typeface.DEFAULT_BOLD);
		txt_heading.setTextSize(18);
		// The email task repeats this comparison, so the screen labels and the email language
		// match as long as STRING_ACCIDENT_TYPE does not change between the two.
		if(AppConstants.STRING_ACCIDENT_TYPE.equals("type2"))
		{
			viewFragment.findViewById(R.id.ImageViewDoctorsList).setBackgroundResource(R.drawable.mydoctor1);
			viewFragment.findViewById(R.id.ImageViewDoctorsAppointment).setBackgroundResource(R.drawable.mydoctor2);
		
			
		txt_heading.setText(R.string.mydoctors);
		btn_back.setText(R.string.back);
		btn_email.setText(R.string.onlyemail);
		}
		else
		{
viewFragment.findViewById(R.id.ImageViewDoctorsList).setBackgroundResource(R.drawable.emydoctor1);
viewFragment.findViewById(R.id.ImageViewDoctorsAppointment).setBackgroundResource(R.drawable.emydoctor2);
txt_heading.setText(R.string.emydoctors);
btn_back.setText(R.string.eback);
// Both branches use R.string.onlyemail for the right-corner button; only the heading and back
// label differ.
btn_email.setText(R.string.onlyemail);
		}
		return viewFragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Button_leftcorner:
			mActivity.onBackPressed();
			break;
		case R.id.Button_rightcorner:
			// A fresh task is made per click, since an AsyncTask instance can be executed only
			// once.
			new AsyncTaskLoadEmail().execute();
			break;
		case R.id.ImageViewDoctorsList:
			DoctorsList mDoctorsList = new DoctorsList();
			// Both images push a new fragment instance with the same tag argument "1" and both
			// flags true; only the fragment class differs.
			mActivity.pushFragments("1", mDoctorsList, true, true);
			break;
		case R.id.ImageViewDoctorsAppointment:
			AppointmentList mAppointmentList = new AppointmentList();
			mActivity.pushFragments("1", mAppointmentList, true, true);
			break;
		default:
			break;
		}
	}

	private class AsyncTaskLoadEmail extends AsyncTask<Void, Void, Void> {
		StringBuilder stringBuilder = null;
		ProgressDialog prgDialog = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// getActivity() supplies the context because a fragment is not itself a Context.
			prgDialog = new ProgressDialog(getActivity());
			prgDialog.setMessage("Loading please wait...");
			prgDialog.setCancelable(false);
			prgDialog.show();

		}

		@Override
		protected Void doInBackground(Void... params) {
			stringBuilder = new StringBuilder();
			try {

				intent = new Intent(android.content.Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(
						android.content.Intent.EXTRA_EMAIL,
						" ");
				// In both branches the doctors text is appended before the appointments text, and
				// a new SendEmail is built for each section.
				if(AppConstants.STRING_ACCIDENT_TYPE.equals("type2"))
				{
				intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						"Detalles médicos");
				// get doctors
				stringBuilder.append(new SendEmail(getActivity())
						.myDoctorsRecords());
				// get Appointment
				stringBuilder.append(new SendEmail(getActivity())
						.myAppointmentRecords());
				}
				else
				{
					intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
							"medical details");
					stringBuilder.append(new SendEmail(getActivity())
					.EmyDoctorsRecords());
			// get Appointment
					stringBuilder.append(new SendEmail(getActivity())
					.EmyAppointmentRecords());
				}

			} catch (NumberFormatException e) {
				// Only NumberFormatException is caught; the chooser still opens with whatever text
				// was appended before it was thrown.
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (prgDialog != null) {
				prgDialog.setCancelable(true);
				prgDialog.dismiss();
			}

			// Runs on the UI thread after doInBackground has created the intent; the startActivity
			// called here is the fragment's own.
			intent.putExtra(android.content.Intent.EXTRA_TEXT,
					stringBuilder.toString());
			startActivity(Intent.createChooser(intent, "Send Email"));
		}

	}
}
