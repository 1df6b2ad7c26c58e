/*
 * Shows a form for one doctor's speciality, name, address, phone, email and website, and saves it
 * through DataBaseHelper. The "doctorpos" argument sets the mode. A value of -1 means a new entry.
 * A larger value is a row position in the getDoctors cursor, and that row's values fill the form
 * and lock the name field. On submit, from either the form button or the title-bar button, a name
 * lookup decides between refusing a duplicate, inserting or updating, and then a new DoctorsList
 * fragment is pushed. The lookup cursor is kept in a field so the next press and onDestroyView can
 * close it.
 */
package com.beldetec.medicaldetails;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.beldetec.database.DataBaseHelper;
import com.beldetec.sahagun.BaseWatchableFragment;
import com.beldetec.sahagun.R;
import com.beldetec.utils.AppConstants;
import com.beldetec.utils.DialogUtils;

/**
 * Add a new doctor or update the details of an existing doctor
 * 
 */

public class AddNewDoctor extends BaseWatchableFragment implements View.OnClickListener
{

	ContentResolver resolver = null;
	TextView txt_heading = null;
	TextView textViewDoctorsspeciality = null, textViewName = null,
			textViewAddress = null, textViewPhone = null,
			textViewEmail = null, textViewwebsite = null;
	Button mButtonBack = null, mButtonEmail = null;
	/**
	 * Holds the cursor from the latest name lookup in onClick. It stays open until the next press
	 * replaces it or the view is destroyed; the prefill in onCreateView uses its own local cursor
	 * instead.
	 */
	Cursor cursor = null;
	EditText editTextDoctorsSpeciality = null, editTextName = null,
			editTextAddress = null, editTextPhone = null, editTextEmail = null,
			editTextWebsite = null;
	Button buttonSubmit = null;
	/**
	 * Mode flag: -1 for adding, 0 or more for editing the doctor at that row of the doctors
	 * cursor.
	 */
	int doctorpos = -1;
	Intent intent = null;
	DoctorsList mDoctorsList = null;
	View viewFragment = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		viewFragment = null;
		viewFragment = inflater.inflate(R.layout.addnewdoctor, container,
				false);
		resolver = getActivity().getContentResolver();
		// Bundle.getInt returns 0 when the key is absent, and 0 counts as edit mode on the first
		// row.
		doctorpos = getArguments().getInt("doctorpos");

		txt_heading = (TextView) viewFragment.findViewById(R.id.TextView_heading);
		txt_heading = (TextView) viewFragment.findViewById(R.id.TextView_heading);
		textViewDoctorsspeciality = (TextView) viewFragment
				.findViewById(R.id.TextViewdoctorsspeciality);
		textViewName = (TextView) viewFragment.findViewById(R.id.TextViewname);
		textViewAddress = (TextView) viewFragment
				.findViewById(R.id.TextViewaddress);
		textViewPhone = (TextView) viewFragment.findViewById(R.id.TextViewphone);
		textViewEmail = (TextView) viewFragment.findViewById(R.id.TextViewemail);
		textViewwebsite = (TextView) viewFragment
				.findViewById(R.id.TextViewwebsite);

		buttonSubmit = (Button) viewFragment.findViewById(R.id.Buttonsubmit);
		buttonSubmit.setOnClickListener(this);

		mButtonBack = (Button) viewFragment.findViewById(R.id.Button_leftcorner);
		mButtonBack.setOnClickListener(this);

		// The title-bar right button also submits; onClick gives it the same steps as
		// Buttonsubmit.
		mButtonEmail = (Button) viewFragment.findViewById(R.id.Button_rightcorner);
		mButtonEmail.setOnClickListener(this);

		editTextDoctorsSpeciality = (EditText) viewFragment
				.findViewById(R.id.EditTextdoctorsspeciality);
		editTextName = (EditText) viewFragment.findViewById(R.id.EditTextname);
		editTextAddress = (EditText) viewFragment
				.findViewById(R.id.EditTextaddress);
		editTextPhone = (EditText) viewFragment.findViewById(R.id.EditTextphone);
		editTextEmail = (EditText) viewFragment.findViewById(R.id.EditTextemail);
		editTextWebsite = (EditText) viewFragment
				.findViewById(R.id.EditTextwebsite);

		// To update the doctor details
		if (doctorpos > -1)
		{
			// Load Doctorslist
			Cursor cursor = DataBaseHelper.getDoctors(getActivity());
			if (cursor != null)
			{
				if (cursor.getCount() > 0)
				{
					// The row is chosen by position, not by name, so doctorpos is read against the
					// order getDoctors returns.
					cursor.moveToPosition(doctorpos);
					editTextDoctorsSpeciality.setText(cursor.getString(cursor
							.getColumnIndex("doctorsspeciality")));
					editTextName.setText(cursor.getString(cursor
							.getColumnIndex("name")));
					// The name can't be changed in edit mode; the save path looks the doctor up by
					// this name and passes it to updateDoctorsDetails with the other fields.
					editTextName.setEnabled(false);
					editTextAddress.setText(cursor.getString(cursor
							.getColumnIndex("address")));
					editTextPhone.setText(cursor
							.getString(cursor
									.getColumnIndex("phone")));
					editTextEmail.setText(cursor
							.getString(cursor
									.getColumnIndex("email")));
					editTextWebsite.setText(cursor.getString(cursor
							.getColumnIndex("website")));
				}
				// Closed right after prefilling, because the values have already been copied into
				// the fields.
				cursor.close();
			}
		}

		// Set content based on the selected language
		if (AppConstants.STRING_ACCIDENT_TYPE.equals("type2"))
		{
			txt_heading.setText(R.string.addnewdoctor);
			textViewDoctorsspeciality.setText(R.string.doctorsspeciality);
			textViewName.setText(R.string.name);
			textViewAddress.setText(R.string.address);
			textViewPhone.setText(R.string.phone);
			textViewEmail.setText(R.string.email);
			textViewwebsite.setText(R.string.website);
			mButtonBack.setText(R.string.back);
			mButtonEmail.setText(R.string.submit);

		}
		else
		{
			// Any value other than "type2" uses the e-prefixed string resources.
			txt_heading.setText(R.string.eaddnewdoctor);
			textViewDoctorsspeciality.setText(R.string.edoctorsspeciality);
			textViewName.setText(R.string.ename);
			textViewAddress.setText(R.string.eaddress);
			textViewPhone.setText(R.string.ephone);
			textViewEmail.setText(R.string.eemail);
			textViewwebsite.setText(R.string.ewebsite);
			mButtonBack.setText(R.string.eback);
			mButtonEmail.setText(R.string.esubmit);
		}

		return viewFragment;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			// add new doctor details to table
		case R.id.Buttonsubmit:

			// The duplicate check only blocks adding. When doctorpos is above -1, an existing
			// match is expected and the update runs. The last press's lookup is closed first.
			if (cursor != null)
				cursor.close();
			// The lookup key is trimmed and lower-cased, so typing "ABC " looks up "abc".
			cursor = DataBaseHelper.getDoctorDetails(getActivity(),
					editTextName.getText().toString().trim().toLowerCase());
			// Order of cases: a match in add mode is a duplicate and stops here. No match in add
			// mode inserts. Edit mode updates whatever the lookup returned.
			if (cursor != null && cursor.getCount() > 0 && doctorpos == -1)
			{
				new DialogUtils(getActivity())
						.validEntries("Ya detalles médico existe.");
				// The form stays, with what was typed, so the name can be changed.
				break;
			}
			else if (doctorpos == -1)
			{
				// Every field except the phone is lower-cased before it is stored, and the phone
				// is kept as typed. None of the fields is trimmed here.
				DataBaseHelper.insertDoctorsDetails(
						getActivity(),
						editTextDoctorsSpeciality.getText().toString()
								.toLowerCase(), editTextName.getText()
								.toString().toLowerCase(), editTextAddress
								.getText().toString().toLowerCase(),
						editTextPhone.getText().toString(), editTextEmail
								.getText().toString().toLowerCase(),
						editTextWebsite.getText().toString().toLowerCase());
				Toast.makeText(getActivity(), "Los datos guardados con éxito!",Toast.LENGTH_SHORT).show();
			}
			else if (doctorpos > -1)
			{
				// Edit mode passes the same six values; the name comes from the locked field, so
				// it is the name that was loaded.
				DataBaseHelper.updateDoctorsDetails(
						getActivity(),
						editTextDoctorsSpeciality.getText().toString()
								.toLowerCase(), editTextName.getText()
								.toString().toLowerCase(), editTextAddress
								.getText().toString().toLowerCase(),
						editTextPhone.getText().toString(), editTextEmail
								.getText().toString().toLowerCase(),
						editTextWebsite.getText().toString().toLowerCase());
			}
			// This runs after a save or an update; the duplicate case stays on the form.
			mDoctorsList = new DoctorsList();
			// Pushes a new DoctorsList with the same "1" key and true, true flags that the other
			// screens here use.
			mActivity.pushFragments("1", mDoctorsList, true, true);
			break;

			// back button handling
		case R.id.Button_leftcorner:
			// Back only hands control to the host activity's onBackPressed; nothing is written to
			// the database.
			mActivity.onBackPressed();
			break;

			// submit button in the title bar; saves the doctor details
		case R.id.Button_rightcorner:
			// Same steps as the Buttonsubmit case: close the previous lookup, look the name up,
			// then refuse, insert or update.
			if (cursor != null)
				cursor.close();
			cursor = DataBaseHelper.getDoctorDetails(getActivity(),
					editTextName.getText().toString().trim().toLowerCase());
			if (cursor != null && cursor.getCount() > 0 && doctorpos == -1)
			{
				new DialogUtils(getActivity())
						.validEntries("Ya detalles médico existe.");
				// The form stays, with what was typed, so the name can be changed.
				break;
			}
			else if (doctorpos == -1)
			{
				DataBaseHelper.insertDoctorsDetails(
						getActivity(),
						editTextDoctorsSpeciality.getText().toString()
								.toLowerCase(), editTextName.getText()
								.toString().toLowerCase(), editTextAddress
								.getText().toString().toLowerCase(),
						editTextPhone.getText().toString(), editTextEmail
								.getText().toString().toLowerCase(),
						editTextWebsite.getText().toString().toLowerCase());
				Toast.makeText(getActivity(), "Los datos guardados con éxito!",Toast.LENGTH_SHORT).show();
			}
			else if (doctorpos > -1)
			{
				DataBaseHelper.updateDoctorsDetails(
						getActivity(),
						editTextDoctorsSpeciality.getText().toString()
								.toLowerCase(), editTextName.getText()
								.toString().toLowerCase(), editTextAddress
								.getText().toString().toLowerCase(),
						editTextPhone.getText().toString(), editTextEmail
								.getText().toString().toLowerCase(),
						editTextWebsite.getText().toString().toLowerCase());
			}
			mDoctorsList = new DoctorsList();
			mActivity.pushFragments("1", mDoctorsList, true, true);
			
			break;

		default:
			break;
		}
	}

	/**
	 * Closes the cursor used for the doctor details lookup.
	 */

	@Override
	public void onDestroyView()
	{
		// super runs first. The cursor is closed only if it exists and is still open, since a
		// later press may have replaced and closed earlier ones.
		super.onDestroyView();
		if (cursor != null)
		{
			if (!cursor.isClosed())
				cursor.close();
		}
	}
}
