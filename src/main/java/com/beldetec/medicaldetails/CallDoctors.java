/*
 * Activity that loads saved doctors' names and phone numbers in the background, shows the names in
 * a spinner and calls the selected doctor. Names and phones go into two parallel lists filled in
 * one pass, so the spinner position indexes the phone list directly. Leaving by the back key or
 * the left button starts HomePage and finishes this activity.
 */
package com.beldetec.medicaldetails;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.beldetec.database.DataBaseHelper;
import com.beldetec.sahagun.R;
import com.beldetec.utils.DialogUtils;

import java.util.ArrayList;

/**
 * Call a doctor chosen from the saved doctors list
 * 
 */

public class CallDoctors extends Activity implements View.OnClickListener
{
	/**
	 * Spinner position of the chosen doctor. As an int field it starts at 0, and it is used as an
	 * index into arrayListDoctorsPhoneList.
	 */
	int phoneNumberPos;
	ContentResolver resolver = null;
	Button mButtonBack = null;
	Button buttonCallDoctor = null;
	Spinner spinnerDoctors = null;
	ArrayList<String> arrayListDoctorsList = null;
	ArrayList<String> arrayListDoctorsPhoneList = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calldoctors);
		
		resolver = getContentResolver();
		
		// back button to go back to HomePage
		mButtonBack = (Button) findViewById(R.id.Button_leftcorner);
		mButtonBack.setText(R.string.back);
		mButtonBack.setOnClickListener(this);
		Button mButtonNull = (Button) findViewById(R.id.Button_rightcorner);
		mButtonNull.setVisibility(View.GONE);
		
		// button to call the selected doctor from available doctors list
		buttonCallDoctor = (Button) findViewById(R.id.Buttoncalldoctor);
		buttonCallDoctor.setOnClickListener(this);

		// Spinner to show doctors list
		spinnerDoctors = (Spinner) findViewById(R.id.Spinnerselectdoctor);
		spinnerDoctors.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id)
			{
				// Until the load has created the phone list, a selection is ignored.
				if (arrayListDoctorsPhoneList != null)
				{
					// Gets the selected doctor phone number
					phoneNumberPos = position;
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{

			}
		});
		// Load all doctors List available in the table
		new loadDoctorsCallList().execute();
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// After the default back handling, HomePage is started and this activity finished.
		Intent intent = new Intent(CallDoctors.this, HomePage.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.Buttoncalldoctor:
			// Nothing to call while the doctors list is empty or not loaded
			if (arrayListDoctorsPhoneList == null
					|| phoneNumberPos >= arrayListDoctorsPhoneList.size())
			{
				break;
			}
			// ACTION_CALL places the call straight away, which on Android needs the CALL_PHONE
			// permission.
			Intent callIntent = new Intent(Intent.ACTION_CALL);
			// The stored number gets a leading plus, so "34123" is called as +34123.
			callIntent.setData(Uri.parse("tel:+"
					+ arrayListDoctorsPhoneList.get(phoneNumberPos)));
			startActivity(callIntent);
			break;

		case R.id.Button_leftcorner:
			Intent intent = new Intent(this, HomePage.class);
			startActivity(intent);
			finish();
			break;

		default:
			break;
		}

	}


	/**
	 * AsyncTask for loading the saved doctors list
	 */
	public class loadDoctorsCallList extends
			AsyncTask<Void, Void, ArrayList<String>>
	{

		Cursor cursor = null;
		ProgressDialog prgDialog = null;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			prgDialog = new ProgressDialog(CallDoctors.this);
			prgDialog.setMessage("Loading please wait...");
			prgDialog.setCancelable(false);
			prgDialog.show();
		}

		@Override
		protected ArrayList<String> doInBackground(Void... params)
		{
			arrayListDoctorsList = new ArrayList<String>();
			arrayListDoctorsList.clear();
			arrayListDoctorsPhoneList = new ArrayList<String>();
			arrayListDoctorsPhoneList.clear();
			// The cursor is closed after reading, so nothing is left open when the task ends.
			cursor = DataBaseHelper.getDoctors(CallDoctors.this);
			
			// Read names and phone numbers if any doctors were returned
			if (cursor != null)
			{
				if (cursor.getCount() > 0)
				{
					cursor.moveToFirst();
					for (int i = 0; i < cursor.getCount(); i++)
					{
						arrayListDoctorsList.add(cursor.getString(cursor
								.getColumnIndex("name")));
						arrayListDoctorsPhoneList.add(cursor.getString(cursor
								.getColumnIndex("phone")));
						cursor.moveToNext();
					}
				}
				cursor.close();
			}
			// Returns the name list itself, which becomes the spinner's data.
			return arrayListDoctorsList;
		}

		@Override
		protected void onPostExecute(ArrayList<String> result)
		{
			super.onPostExecute(result);

			if (prgDialog != null)
			{
				prgDialog.setCancelable(true);
				prgDialog.dismiss();
			}
			
			// Check for doctors list are there or not
			if (result.size() > 0)
			{
				ArrayAdapter<String> adapterDoctorsList = new ArrayAdapter<String>(
						CallDoctors.this, R.layout.inflatertextview, result);
				spinnerDoctors.setAdapter(adapterDoctorsList);
				// Row 0 matches the starting value of phoneNumberPos, so calling works before the
				// user picks anyone.
				spinnerDoctors.setSelection(0);
			}
			else
			{
				// With no doctors the spinner gets no adapter, and the call button does nothing
				// because the phone list is empty.
				new DialogUtils(CallDoctors.this)
						.validEntries("No hay más de un médico para llamar.");
			}
		}

	}
}
