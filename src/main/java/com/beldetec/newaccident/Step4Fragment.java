/*
 * Builds a form fragment of seventeen text inputs whose contents persist in the private
 * SharedPreferences file "preferencesstep4". Its label and button text come from one of two string
 * sets, chosen by the static accident-type flag in AppConstants. onCreateView opens the preference
 * files into static AppConstants fields, refills the inputs from stored values when the separate
 * "preferencesstep2" file has status "old", and only then attaches one EditTextWatcher per input.
 * Each watcher commits its own input on every non-empty change, while save() writes all seventeen
 * inputs at once, on pause and before the button sends a report through SendEmail. Every writer
 * shares the static AppConstants.EditorSharedPreferences field and reassigns it before use.
 */
package com.beldetec.newaccident;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.beldetec.sahagun.BaseWatchableFragment;
import com.beldetec.sahagun.R;
import com.beldetec.utils.AppConstants;
import com.beldetec.utils.SendEmail;

/**
 * Fragment that is also its own click listener; onCreateView registers it on the button, and
 * onClick dispatches by view id.
 */
public class Step4Fragment extends BaseWatchableFragment implements View.OnClickListener {
	/**
	 * Label views; their text is set in onCreateView from one of two string sets, and nothing else
	 * reads them.
	 */
	TextView textViewPersonalinformation = null;
	TextView textViewFirstname = null;
	TextView textViewLastname = null;
	TextView textViewLicenseno = null;
	TextView textViewPhone = null;
	TextView textViewEmail = null;
	TextView textViewAddress = null;
	TextView textViewCity = null;
	TextView textViewState = null;
	TextView textViewYourvehicleinformation = null;
	TextView textLicenseplate = null;
	TextView textViewVehiclemake = null;
	TextView textViewVehiclemodel = null;
	TextView textViewinsuranceinformation = null;
	TextView textViewCompanyname = null;
	TextView textViewPolicyno = null;
	TextView textCompanyaddress = null;
	TextView textViewCompanyemailaddress = null;
	TextView textViewTelephoneno = null;
	TextView textViewFaxnumber = null;

	/**
	 * The button whose click saves the form and sends the report; its text comes from the same
	 * string set as the labels.
	 */
	Button buttonStep = null;

	/**
	 * Input fields; each one's text is stored under a fixed key in the step-4 preference file.
	 * save(), the restore block in onCreateView and EditTextWatcher all use the same key for the
	 * same field, so renaming a key in only one of them breaks the round trip.
	 */
	EditText mEditTextFirstName = null;
	EditText mEditTextLastName = null;
	EditText mEditTextLicenseNo = null;
	EditText mEditTextPhone = null;
	EditText mEditTextEmail = null;
	EditText mEditTextAddress = null;
	EditText mEditTextCity = null;
	EditText mEditTextState = null;
	EditText mEditTextLicensePlate = null;
	EditText mEditTextVehiclemake = null;
	EditText mEditTextVehiclemodel = null;
	EditText mEditTextInsuranceCompanyName = null;
	EditText mEditTextInsurancePolicyNo = null;
	EditText mEditTextInsuranceCompanyAddress = null;
	EditText mEditTextInsuranceCompanyEmail = null;
	EditText mEditTextTelephoneNum = null;
	EditText mEditTextFaxNum = null;

	/**
	 * Inflated layout; every view above is looked up from it, so these fields hold views only
	 * after onCreateView has run.
	 */
	View rootView = null;

	/**
	 * Builds the view in a fixed order: inflate, open the preference files, look up views, set
	 * labels, restore stored text, then attach watchers. The watchers must come last, because
	 * setText during restore would otherwise fire afterTextChanged and rewrite each value as it is
	 * loaded.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = null;
		rootView = inflater.inflate(R.layout.step4fragment, container, false);
		// Passing false to inflate leaves attaching the view to the fragment framework; the click
		// listener is registered here by id, separately from the buttonStep lookup below.
		rootView.findViewById(R.id.Button_step).setOnClickListener(this);

		// Both preference handles live in static AppConstants fields, so save() and the watchers
		// reach them through AppConstants rather than through this fragment; they must be assigned
		// here before any watcher or save() can run.
		AppConstants.SharedPreferencesStep2 = getActivity().getSharedPreferences("preferencesstep2", Context.MODE_PRIVATE);

		AppConstants.SharedPreferencesStep4 = getActivity().getSharedPreferences("preferencesstep4", Context.MODE_PRIVATE);

		// The casts assume the layout holds a view of each listed type under each id; an id not
		// found yields null and a crash at the first setText below.
		textViewPersonalinformation = (TextView) rootView.findViewById(R.id.TextView_personalinformationheading);
		textViewFirstname = (TextView) rootView.findViewById(R.id.TextView_firstname);
		textViewLastname = (TextView) rootView.findViewById(R.id.TextView_lastname);
		textViewLicenseno = (TextView) rootView.findViewById(R.id.TextView_licenseno);
		textViewPhone = (TextView) rootView.findViewById(R.id.TextView_phone);
		textViewEmail = (TextView) rootView.findViewById(R.id.TextViewemail);
		textViewAddress = (TextView) rootView.findViewById(R.id.TextView_address);
		textViewCity = (TextView) rootView.findViewById(R.id.TextView_city);
		textViewState = (TextView) rootView.findViewById(R.id.TextView_state);
		textViewYourvehicleinformation = (TextView) rootView.findViewById(R.id.TextView_yourvehicleinformationheading);
		textLicenseplate = (TextView) rootView.findViewById(R.id.TextView_licenseplate);
		textViewVehiclemake = (TextView) rootView.findViewById(R.id.TextView_vehiclemake);
		textViewVehiclemodel = (TextView) rootView.findViewById(R.id.TextView_vehiclemodel);
		textViewinsuranceinformation = (TextView) rootView.findViewById(R.id.TextView_insuranceinformationheading);
		textViewCompanyname = (TextView) rootView.findViewById(R.id.TextView_companyname);
		textViewPolicyno = (TextView) rootView.findViewById(R.id.TextView_policyno);
		textCompanyaddress = (TextView) rootView.findViewById(R.id.TextView_companyaddress);
		textViewCompanyemailaddress = (TextView) rootView.findViewById(R.id.TextView_companyemailaddress);
		textViewTelephoneno = (TextView) rootView.findViewById(R.id.TextView_telephonenum);
		textViewFaxnumber = (TextView) rootView.findViewById(R.id.TextView_faxnumber);

		buttonStep = (Button) rootView.findViewById(R.id.Button_step);

		// These ids are the same ones the switch in EditTextWatcher matches on to choose a
		// preference key.
		mEditTextFirstName = (EditText) rootView.findViewById(R.id.EditText_firstname);
		mEditTextLastName = (EditText) rootView.findViewById(R.id.EditText_lastname);
		mEditTextLicenseNo = (EditText) rootView.findViewById(R.id.EditText_licenseno);
		mEditTextPhone = (EditText) rootView.findViewById(R.id.EditText_phone);
		mEditTextEmail = (EditText) rootView.findViewById(R.id.EditText_email);
		mEditTextAddress = (EditText) rootView.findViewById(R.id.EditText_address);
		mEditTextCity = (EditText) rootView.findViewById(R.id.EditText_city);
		mEditTextState = (EditText) rootView.findViewById(R.id.EditText_state);
		mEditTextLicensePlate = (EditText) rootView.findViewById(R.id.EditText_licenseplate);
		mEditTextVehiclemake = (EditText) rootView.findViewById(R.id.EditText_vehiclemake);
		mEditTextVehiclemodel = (EditText) rootView.findViewById(R.id.EditText_vehiclemodel);
		mEditTextInsuranceCompanyName = (EditText) rootView.findViewById(R.id.EditText_companyname);
		mEditTextInsurancePolicyNo = (EditText) rootView.findViewById(R.id.EditText_policyno);
		mEditTextInsuranceCompanyAddress = (EditText) rootView.findViewById(R.id.EditText_companyaddress);
		mEditTextInsuranceCompanyEmail = (EditText) rootView.findViewById(R.id.EditText_companyemailaddress);
		mEditTextTelephoneNum = (EditText) rootView.findViewById(R.id.EditText_telephonenum);
		mEditTextFaxNum = (EditText) rootView.findViewById(R.id.EditText_faxnumber);

		// STRING_ACCIDENT_TYPE must be non-null here, as equals is called on it. Only exactly
		// "type2" picks the first string set; any other value, including a different letter case,
		// falls to the second set.
		if (AppConstants.STRING_ACCIDENT_TYPE.equals("type2")) {
			textViewPersonalinformation.setText(getResources().getString(R.string.personalinformation));
			textViewFirstname.setText(getResources().getString(R.string.firstname));
			textViewLastname.setText(getResources().getString(R.string.lastname));
			textViewLicenseno.setText(getResources().getString(R.string.licenseno));
			textViewPhone.setText(getResources().getString(R.string.phone));
			textViewEmail.setText(getResources().getString(R.string.email));
			textViewAddress.setText(getResources().getString(R.string.address));
			textViewCity.setText(getResources().getString(R.string.city));
			textViewState.setText(getResources().getString(R.string.state));
			textViewYourvehicleinformation.setText(getResources().getString(R.string.yourvehicleinformation));
			textLicenseplate.setText(getResources().getString(R.string.licenseplate));
			textViewVehiclemake.setText(getResources().getString(R.string.vehiclemake));
			textViewVehiclemodel.setText(getResources().getString(R.string.vehiclemodel));
			textViewinsuranceinformation.setText(getResources().getString(R.string.insuranceinformation));
			textViewCompanyname.setText(getResources().getString(R.string.companyname));
			textViewPolicyno.setText(getResources().getString(R.string.policyno));
			textCompanyaddress.setText(getResources().getString(R.string.companyaddress));
			textViewCompanyemailaddress.setText(getResources().getString(R.string.companyemailaddress));
			textViewTelephoneno.setText(getResources().getString(R.string.telephoneno));
			textViewFaxnumber.setText(getResources().getString(R.string.faxnumber));
			buttonStep.setText(getResources().getString(R.string.emailtolawfirm));
		} else {
			// Same twenty labels and the button in the same order, taken from the resources whose
			// names start with "e".
			textViewPersonalinformation.setText(getResources().getString(R.string.epersonalinformation));
			textViewFirstname.setText(getResources().getString(R.string.efirstname));
			textViewLastname.setText(getResources().getString(R.string.elastname));
			textViewLicenseno.setText(getResources().getString(R.string.elicenseno));
			textViewPhone.setText(getResources().getString(R.string.ephone));
			textViewEmail.setText(getResources().getString(R.string.eemail));
			textViewAddress.setText(getResources().getString(R.string.eaddress));
			textViewCity.setText(getResources().getString(R.string.ecity));
			textViewState.setText(getResources().getString(R.string.estate));
			textViewYourvehicleinformation.setText(getResources().getString(R.string.eyourvehicleinformation));
			textLicenseplate.setText(getResources().getString(R.string.elicenseplate));
			textViewVehiclemake.setText(getResources().getString(R.string.evehiclemake));
			textViewVehiclemodel.setText(getResources().getString(R.string.evehiclemodel));
			textViewinsuranceinformation.setText(getResources().getString(R.string.einsuranceinformation));
			textViewCompanyname.setText(getResources().getString(R.string.ecompanyname));
			textViewPolicyno.setText(getResources().getString(R.string.epolicyno));
			textCompanyaddress.setText(getResources().getString(R.string.ecompanyaddress));
			textViewCompanyemailaddress.setText(getResources().getString(R.string.ecompanyemailaddress));
			textViewTelephoneno.setText(getResources().getString(R.string.etelephoneno));
			textViewFaxnumber.setText(getResources().getString(R.string.efaxnumber));
			buttonStep.setText(getResources().getString(R.string.eemailtolawfirm));
		}

		// Restore runs only when the step-2 file's "status" reads "old"; a missing key defaults to
		// "new", so with no stored status the inputs keep the text the layout gives them.
		if (AppConstants.SharedPreferencesStep2.getString("status", "new").equals("old")) {
			// A key that was never stored yields a single space, not an empty string, so such an
			// input shows " ", and a later save() stores that space back.
			mEditTextFirstName.setText(AppConstants.SharedPreferencesStep4.getString("firstname", " "));
			mEditTextLastName.setText(AppConstants.SharedPreferencesStep4.getString("lastname", " "));
			mEditTextLicenseNo.setText(AppConstants.SharedPreferencesStep4.getString("licenseno", " "));
			mEditTextPhone.setText(AppConstants.SharedPreferencesStep4.getString("phone", " "));
			mEditTextEmail.setText(AppConstants.SharedPreferencesStep4.getString("email", " "));
			mEditTextAddress.setText(AppConstants.SharedPreferencesStep4.getString("address", " "));
			mEditTextCity.setText(AppConstants.SharedPreferencesStep4.getString("city", " "));
			mEditTextState.setText(AppConstants.SharedPreferencesStep4.getString("state", " "));
			mEditTextLicensePlate.setText(AppConstants.SharedPreferencesStep4.getString("licenseplate", " "));
			mEditTextVehiclemake.setText(AppConstants.SharedPreferencesStep4.getString("vehiclemake", " "));
			mEditTextVehiclemodel.setText(AppConstants.SharedPreferencesStep4.getString("vehiclemodel", " "));
			mEditTextInsuranceCompanyName.setText(AppConstants.SharedPreferencesStep4.getString("insurancecompanyname", " "));
			mEditTextInsurancePolicyNo.setText(AppConstants.SharedPreferencesStep4.getString("insurancepolicyno", " "));
			mEditTextInsuranceCompanyAddress.setText(AppConstants.SharedPreferencesStep4.getString("insurancecompanyaddress", " "));
			mEditTextInsuranceCompanyEmail.setText(AppConstants.SharedPreferencesStep4.getString("insurancecompanyemail", " "));
			mEditTextTelephoneNum.setText(AppConstants.SharedPreferencesStep4.getString("insurancecompanytelephone", " "));
			mEditTextFaxNum.setText(AppConstants.SharedPreferencesStep4.getString("insurancecompanyfaxno", " "));
		}

		// One watcher per input, each bound to the input it watches; see the ordering note on
		// onCreateView for why these come after the restore.
		mEditTextFirstName.addTextChangedListener(new EditTextWatcher(mEditTextFirstName));
		mEditTextLastName.addTextChangedListener(new EditTextWatcher(mEditTextLastName));
		mEditTextLicenseNo.addTextChangedListener(new EditTextWatcher(mEditTextLicenseNo));
		mEditTextPhone.addTextChangedListener(new EditTextWatcher(mEditTextPhone));
		mEditTextEmail.addTextChangedListener(new EditTextWatcher(mEditTextEmail));
		mEditTextAddress.addTextChangedListener(new EditTextWatcher(mEditTextAddress));
		mEditTextCity.addTextChangedListener(new EditTextWatcher(mEditTextCity));
		mEditTextState.addTextChangedListener(new EditTextWatcher(mEditTextState));
		mEditTextLicensePlate.addTextChangedListener(new EditTextWatcher(mEditTextLicensePlate));
		mEditTextVehiclemake.addTextChangedListener(new EditTextWatcher(mEditTextVehiclemake));
		mEditTextVehiclemodel.addTextChangedListener(new EditTextWatcher(mEditTextVehiclemodel));
		mEditTextInsuranceCompanyName.addTextChangedListener(new EditTextWatcher(mEditTextInsuranceCompanyName));
		mEditTextInsurancePolicyNo.addTextChangedListener(new EditTextWatcher(mEditTextInsurancePolicyNo));
		mEditTextInsuranceCompanyAddress.addTextChangedListener(new EditTextWatcher(mEditTextInsuranceCompanyAddress));
		mEditTextInsuranceCompanyEmail.addTextChangedListener(new EditTextWatcher(mEditTextInsuranceCompanyEmail));
		mEditTextTelephoneNum.addTextChangedListener(new EditTextWatcher(mEditTextTelephoneNum));
		mEditTextFaxNum.addTextChangedListener(new EditTextWatcher(mEditTextFaxNum));

		return rootView;
	}

	/**
	 * Only the view with id Button_step is handled; any other id passes through the switch with no
	 * effect.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Button_step:
			// save() commits every input before the report is requested, so the step-4 file holds
			// the on-screen text at that moment, including empty inputs that the watchers skip.
			save();
			SendEmail sendmail = new SendEmail(getActivity());
			sendmail.SendReport();
			break;
		}

	}

	/**
	 * Saving before super.onPause writes the inputs each time the fragment leaves the foreground,
	 * not only when the button is pressed.
	 */
	@Override
	public void onPause() {
		save();
		super.onPause();
	}

	/**
	 * Writes all seventeen inputs through one editor and one commit, storing empty text as an
	 * empty string; this is the only path that records a cleared input, since EditTextWatcher
	 * ignores empty text. It needs onCreateView to have run first, as it reads the view fields and
	 * SharedPreferencesStep4.
	 */
	public void save() {
		// Replaces the shared static editor with a fresh one from the step-4 file; each writer
		// makes its own before putting values.
		AppConstants.EditorSharedPreferences = AppConstants.SharedPreferencesStep4.edit();
		AppConstants.EditorSharedPreferences.putString("firstname", mEditTextFirstName.getText().toString());
		AppConstants.EditorSharedPreferences.putString("lastname", mEditTextLastName.getText().toString());
		AppConstants.EditorSharedPreferences.putString("licenseno", mEditTextLicenseNo.getText().toString());
		AppConstants.EditorSharedPreferences.putString("phone", mEditTextPhone.getText().toString());
		AppConstants.EditorSharedPreferences.putString("email", mEditTextEmail.getText().toString());
		AppConstants.EditorSharedPreferences.putString("address", mEditTextAddress.getText().toString());
		AppConstants.EditorSharedPreferences.putString("city", mEditTextCity.getText().toString());
		AppConstants.EditorSharedPreferences.putString("state", mEditTextState.getText().toString());

		AppConstants.EditorSharedPreferences.putString("licenseplate", mEditTextLicensePlate.getText().toString());
		AppConstants.EditorSharedPreferences.putString("vehiclemake", mEditTextVehiclemake.getText().toString());
		AppConstants.EditorSharedPreferences.putString("vehiclemodel", mEditTextVehiclemodel.getText().toString());
		AppConstants.EditorSharedPreferences.putString("insurancecompanyname", mEditTextInsuranceCompanyName.getText().toString());
		AppConstants.EditorSharedPreferences.putString("insurancepolicyno", mEditTextInsurancePolicyNo.getText().toString());
		AppConstants.EditorSharedPreferences.putString("insurancecompanyaddress", mEditTextInsuranceCompanyAddress.getText().toString());
		AppConstants.EditorSharedPreferences.putString("insurancecompanyemail", mEditTextInsuranceCompanyEmail.getText().toString());
		AppConstants.EditorSharedPreferences.putString("insurancecompanytelephone", mEditTextTelephoneNum.getText().toString());

		AppConstants.EditorSharedPreferences.putString("insurancecompanyfaxno", mEditTextFaxNum.getText().toString());

		// commit writes synchronously on the calling thread, so the values are persisted before
		// save() returns.
		AppConstants.EditorSharedPreferences.commit();
	}

	/**
	 * Saves one input to the step-4 file after each edit, choosing the key by the watched input's
	 * view id.
	 */
	private class EditTextWatcher implements TextWatcher {
		/**
		 * The input this watcher was built for; only its text length and id are read here, while
		 * the stored value comes from the matching fragment field.
		 */
		EditText mEditText;

		public EditTextWatcher(EditText view) {
			mEditText = view;
		}

		/**
		 * Called after every change to the watched text, including each keystroke and each
		 * setText.
		 */
		@Override
		public void afterTextChanged(Editable s) {

			// Empty text is skipped, so clearing an input leaves the last non-empty value stored.
			// Example: deleting "Ann" one key at a time commits "An" and then "A", but the final
			// change to "" commits nothing, so the file keeps "A" until save() runs.
			if (mEditText.getText().toString().length() > 0) {

				// Opens a new editor on each qualifying change, so each keystroke leads to its own
				// commit.
				AppConstants.EditorSharedPreferences = AppConstants.SharedPreferencesStep4.edit();

				// Maps the view id to the same preference key save() uses; the value is read from
				// the fragment field for that id, which is the same view as mEditText because
				// onCreateView built each watcher with that field. An id with no case commits an
				// editor holding no changes.
				switch (mEditText.getId()) {
				case R.id.EditText_city:
					AppConstants.EditorSharedPreferences.putString("city", mEditTextCity.getText().toString());
					break;
				case R.id.EditText_state:
					AppConstants.EditorSharedPreferences.putString("state", mEditTextState.getText().toString());
					break;
				case R.id.EditText_licenseno:
					AppConstants.EditorSharedPreferences.putString("licenseno", mEditTextLicenseNo.getText().toString());
					break;
				case R.id.EditText_licenseplate:
					AppConstants.EditorSharedPreferences.putString("licenseplate", mEditTextLicensePlate.getText().toString());
					break;
				case R.id.EditText_vehiclemake:
					AppConstants.EditorSharedPreferences.putString("vehiclemake", mEditTextVehiclemake.getText().toString());
					break;
				case R.id.EditText_vehiclemodel:
					AppConstants.EditorSharedPreferences.putString("vehiclemodel", mEditTextVehiclemodel.getText().toString());
					break;
				case R.id.EditText_firstname:
					AppConstants.EditorSharedPreferences.putString("firstname", mEditTextFirstName.getText().toString());
					break;
				case R.id.EditText_lastname:
					AppConstants.EditorSharedPreferences.putString("lastname", mEditTextLastName.getText().toString());
					break;
				case R.id.EditText_phone:
					AppConstants.EditorSharedPreferences.putString("phone", mEditTextPhone.getText().toString());
					break;
				case R.id.EditText_email:
					AppConstants.EditorSharedPreferences.putString("email", mEditTextEmail.getText().toString());
					break;
				case R.id.EditText_address:
					AppConstants.EditorSharedPreferences.putString("address", mEditTextAddress.getText().toString());
					break;
				case R.id.EditText_companyname:
					AppConstants.EditorSharedPreferences.putString("insurancecompanyname", mEditTextInsuranceCompanyName.getText().toString());
					break;
				case R.id.EditText_policyno:
					AppConstants.EditorSharedPreferences.putString("insurancepolicyno", mEditTextInsurancePolicyNo.getText().toString());
					break;
				case R.id.EditText_companyaddress:
					AppConstants.EditorSharedPreferences.putString("insurancecompanyaddress", mEditTextInsuranceCompanyAddress.getText().toString());
					break;
				case R.id.EditText_companyemailaddress:
					AppConstants.EditorSharedPreferences.putString("insurancecompanyemail", mEditTextInsuranceCompanyEmail.getText().toString());
					break;
				case R.id.EditText_telephonenum:
					AppConstants.EditorSharedPreferences.putString("insurancecompanytelephone", mEditTextTelephoneNum.getText().toString());
					break;
				case R.id.EditText_faxnumber:
					AppConstants.EditorSharedPreferences.putString("insurancecompanyfaxno", mEditTextFaxNum.getText().toString());
					break;
				}
				// Commits only the one key set above; the other stored values stay as they were.
				AppConstants.EditorSharedPreferences.commit();
			}

		}

		/**
		 * The two remaining TextWatcher callbacks are left empty; all work is done in
		 * afterTextChanged, once the new text is in place.
		 */
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	}

}
