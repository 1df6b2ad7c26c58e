/*
 * Shows a form for two more drivers (field sets suffixed 2 and 3), each with seven text inputs for
 * name, phone, plate, insurer, policy, make and model, and keeps their contents in the
 * "preferencesstep3" SharedPreferences file. onCreateView inflates the layout and picks one of two
 * sets of label strings from AppConstants.STRING_ACCIDENT_TYPE. It then opens the step-2 and
 * step-3 preference files into static AppConstants fields and refills the inputs only when step 2
 * reports status "old". The submit button and onPause both write the same fourteen keys through
 * the shared static editor and commit them; submit then navigates back. onPause depends on
 * onCreateView having run first, since it reads the input fields and the step-3 preferences that
 * method sets.
 */
package com.beldetec.newaccident;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.beldetec.sahagun.BaseWatchableFragment;
import com.beldetec.sahagun.R;
import com.beldetec.utils.AppConstants;

/**
 * The fragment is its own click listener; onClick dispatches on the clicked view's id, so only
 * views registered in onCreateView that also have a matching case do anything.
 */
public class AddDrivers extends BaseWatchableFragment implements View.OnClickListener {
    Button mButtonBack = null;
    Button buttonSubmit = null;
    /**
     * Labels for the two driver blocks; each block has ten labels against seven inputs (heading,
     * license number and province have no input), and their text is only set in onCreateView,
     * never read back.
     */
    TextView textViewOtherdriverinformationheading2 = null, textViewDrivername2 = null, textViewLicenseno2 = null, textViewDriverphone2 = null,
            textViewLicenseplate2 = null, textViewProvince2 = null, textViewInsurancecompany2 = null,
            textViewInsurancepolicyno2 = null, textViewVehiclemake2 = null, textViewVehiclemodel2 = null,
            textViewOtherdriverinformationheading3 = null, textViewDrivername3 = null, textViewLicenseno3 = null, textViewDriverphone3 = null,
            textViewLicenseplate3 = null, textViewProvince3 = null, textViewInsurancecompany3 = null,
            textViewInsurancepolicyno3 = null, textViewVehiclemake3 = null, textViewVehiclemodel3 = null;

    /**
     * The fourteen inputs whose text is saved to and restored from the step-3 preferences under
     * keys like "drivername2" or "vehiclemodel3"; the key suffix always matches the field suffix.
     */
    EditText mEditTextDriverName2 = null, mEditTextDriverPhone2 = null, mEditTextLicensePlate2 = null,
            mEditTextInsuranceCompany2 = null, mEditTextInsurancePolicy2 = null, mEditTextVehicleMake2 = null,
            mEditTextVehicleModel2 = null, mEditTextDriverName3 = null, mEditTextDriverPhone3 = null,
            mEditTextLicensePlate3 = null, mEditTextInsuranceCompany3 = null, mEditTextInsurancePolicy3 = null,
            mEditTextVehicleMake3 = null, mEditTextVehicleModel3 = null;
    /**
     * Holds the inflated layout; it is replaced on every onCreateView call, so the lookups below
     * always search the current view tree.
     */
    View rootView = null;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; state is
     * rebuilt in onCreateView, not passed here.
     */
    public AddDrivers() {
    }

    /**
     * Runs whenever the fragment's view is created, so the label switch and the restore from
     * preferences happen again each time the view is rebuilt.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflate the layout of this fragment
        rootView = null;
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.adddriver, container, false);

        // The left-corner button of the shared header acts as Back here; its label is fixed in
        // code and is not part of the language switch below.
        mButtonBack = (Button) rootView.findViewById(R.id.Button_leftcorner);
        mButtonBack.setOnClickListener(this);
        mButtonBack.setText("Back");
        // The right-corner button gets this listener but is hidden, and onClick has no case for
        // its id, so a click on it would do nothing.
        rootView.findViewById(R.id.Button_rightcorner).setOnClickListener(this);
        rootView.findViewById(R.id.Button_rightcorner).setVisibility(View.GONE);
        // The submit listener is attached through a fresh lookup; the buttonSubmit field is filled
        // further down from the same id and is used only to set its label.
        rootView.findViewById(R.id.Buttonsubmit).setOnClickListener(this);

        // Other drivers' information

        // EditText
        mEditTextDriverName2 = (EditText) rootView.findViewById(R.id.EditText_drivername2);
        // Each lookup assumes the layout has this id; a missing id leaves the field null, which
        // fails later on setText here or getText in onClick and onPause.
        mEditTextDriverPhone2 = (EditText) rootView.findViewById(R.id.EditText_driverphone2);
        mEditTextLicensePlate2 = (EditText) rootView.findViewById(R.id.EditText_licenseplate2);
        mEditTextInsuranceCompany2 = (EditText) rootView.findViewById(R.id.EditText_insurancecompany2);
        mEditTextInsurancePolicy2 = (EditText) rootView.findViewById(R.id.EditText_insurancepolicyno2);
        mEditTextVehicleMake2 = (EditText) rootView.findViewById(R.id.EditText_vehiclemake2);
        mEditTextVehicleModel2 = (EditText) rootView.findViewById(R.id.EditText_vehiclemodel2);

        mEditTextDriverName3 = (EditText) rootView.findViewById(R.id.EditText_drivername3);
        mEditTextDriverPhone3 = (EditText) rootView.findViewById(R.id.EditText_driverphone3);
        mEditTextLicensePlate3 = (EditText) rootView.findViewById(R.id.EditText_licenseplate3);
        mEditTextInsuranceCompany3 = (EditText) rootView.findViewById(R.id.EditText_insurancecompany3);
        mEditTextInsurancePolicy3 = (EditText) rootView.findViewById(R.id.EditText_insurancepolicyno3);
        mEditTextVehicleMake3 = (EditText) rootView.findViewById(R.id.EditText_vehiclemake3);
        mEditTextVehicleModel3 = (EditText) rootView.findViewById(R.id.EditText_vehiclemodel3);

        // TextView
        textViewOtherdriverinformationheading2 = (TextView) rootView.findViewById(R.id.TextView_otherdriverinformationheading2);
        textViewDrivername2 = (TextView) rootView.findViewById(R.id.TextView_drivername2);
        textViewLicenseno2 = (TextView) rootView.findViewById(R.id.TextView_licenseno);
        textViewDriverphone2 = (TextView) rootView.findViewById(R.id.TextView_driverphone2);
        textViewLicenseplate2 = (TextView) rootView.findViewById(R.id.TextView_licenseplate2);
        textViewProvince2 = (TextView) rootView.findViewById(R.id.TextView_state2);
        textViewInsurancecompany2 = (TextView) rootView.findViewById(R.id.TextView_insurancecompany2);
        textViewInsurancepolicyno2 = (TextView) rootView.findViewById(R.id.TextView_insurancepolicyno2);
        textViewVehiclemake2 = (TextView) rootView.findViewById(R.id.TextView_vehiclemake2);
        textViewVehiclemodel2 = (TextView) rootView.findViewById(R.id.TextView_vehiclemodel2);

        textViewOtherdriverinformationheading3 = (TextView) rootView.findViewById(R.id.TextView_otherdriverinformationheading3);
        textViewDrivername3 = (TextView) rootView.findViewById(R.id.TextView_drivername3);
        textViewLicenseno3 = (TextView) rootView.findViewById(R.id.TextView_licenseno3);
        textViewDriverphone3 = (TextView) rootView.findViewById(R.id.TextView_driverphone3);
        textViewLicenseplate3 = (TextView) rootView.findViewById(R.id.TextView_licenseplate3);
        textViewProvince3 = (TextView) rootView.findViewById(R.id.TextView_state3);
        textViewInsurancecompany3 = (TextView) rootView.findViewById(R.id.TextView_insurancecompany3);
        textViewInsurancepolicyno3 = (TextView) rootView.findViewById(R.id.TextView_insurancepolicyno3);
        textViewVehiclemake3 = (TextView) rootView.findViewById(R.id.TextView_vehiclemake3);
        textViewVehiclemodel3 = (TextView) rootView.findViewById(R.id.TextView_vehiclemodel3);

        // Button
        buttonSubmit = (Button) rootView.findViewById(R.id.Buttonsubmit);

        // change Language TextView
        if (AppConstants.STRING_ACCIDENT_TYPE.equals("type2")) {
            // "type2" selects the unprefixed string resources, any other value the e-prefixed set
            // in the else branch; both branches set the same twenty-one views, so a new label must
            // be added to both.
            textViewOtherdriverinformationheading2.setText(getResources().getString(R.string.otherdriverinformation2));
            textViewDrivername2.setText(getResources().getString(R.string.drivername));
            textViewLicenseno2.setText(getResources().getString(R.string.licenseno));
            textViewDriverphone2.setText(getResources().getString(R.string.driverphone));
            textViewLicenseplate2.setText(getResources().getString(R.string.licenseplate));
            textViewProvince2.setText(getResources().getString(R.string.state));
            textViewInsurancecompany2.setText(getResources().getString(R.string.insurancecompany));
            textViewInsurancepolicyno2.setText(getResources().getString(R.string.insurancepolicyno));
            textViewVehiclemake2.setText(getResources().getString(R.string.vehiclemake));
            textViewVehiclemodel2.setText(getResources().getString(R.string.vehiclemodel));

            textViewOtherdriverinformationheading3.setText(getResources().getString(R.string.otherdriverinformation3));
            textViewDrivername3.setText(getResources().getString(R.string.drivername));
            textViewLicenseno3.setText(getResources().getString(R.string.licenseno));
            textViewDriverphone3.setText(getResources().getString(R.string.driverphone));
            textViewLicenseplate3.setText(getResources().getString(R.string.licenseplate));
            textViewProvince3.setText(getResources().getString(R.string.state));
            textViewInsurancecompany3.setText(getResources().getString(R.string.insurancecompany));
            textViewInsurancepolicyno3.setText(getResources().getString(R.string.insurancepolicyno));
            textViewVehiclemake3.setText(getResources().getString(R.string.vehiclemake));
            textViewVehiclemodel3.setText(getResources().getString(R.string.vehiclemodel));
            buttonSubmit.setText(getResources().getString(R.string.submit));
        } else {
            // The e-prefixed counterparts, set in the same order and on the same views as the
            // "type2" branch.
            textViewOtherdriverinformationheading2.setText(getResources().getString(R.string.eotherdriverinformation2));
            textViewDrivername2.setText(getResources().getString(R.string.edrivername));
            textViewLicenseno2.setText(getResources().getString(R.string.elicenseno));
            textViewDriverphone2.setText(getResources().getString(R.string.edriverphone));
            textViewLicenseplate2.setText(getResources().getString(R.string.elicenseplate));
            textViewProvince2.setText(getResources().getString(R.string.estate));
            textViewInsurancecompany2.setText(getResources().getString(R.string.einsurancecompany));
            textViewInsurancepolicyno2.setText(getResources().getString(R.string.einsurancepolicyno));
            textViewVehiclemake2.setText(getResources().getString(R.string.evehiclemake));
            textViewVehiclemodel2.setText(getResources().getString(R.string.evehiclemodel));

            textViewOtherdriverinformationheading3.setText(getResources().getString(R.string.eotherdriverinformation3));
            textViewDrivername3.setText(getResources().getString(R.string.edrivername));
            textViewLicenseno3.setText(getResources().getString(R.string.elicenseno));
            textViewDriverphone3.setText(getResources().getString(R.string.edriverphone));
            textViewLicenseplate3.setText(getResources().getString(R.string.elicenseplate));
            textViewProvince3.setText(getResources().getString(R.string.estate));
            textViewInsurancecompany3.setText(getResources().getString(R.string.einsurancecompany));
            textViewInsurancepolicyno3.setText(getResources().getString(R.string.einsurancepolicyno));
            textViewVehiclemake3.setText(getResources().getString(R.string.evehiclemake));
            textViewVehiclemodel3.setText(getResources().getString(R.string.evehiclemodel));
            buttonSubmit.setText(getResources().getString(R.string.esubmit));
        }

        // /// SharedPreferences ////
        AppConstants.SharedPreferencesStep2 = getActivity().getSharedPreferences("preferencesstep2",
                Context.MODE_PRIVATE);
        // Both preference handles are kept in static AppConstants fields rather than in this
        // fragment; onClick and onPause read SharedPreferencesStep3 from there, so they rely on
        // this assignment having run.
        AppConstants.SharedPreferencesStep3 = getActivity().getSharedPreferences("preferencesstep3",
                Context.MODE_PRIVATE);

        // The status flag is read from the step-2 file while the values come from the step-3 file;
        // a missing status defaults to "new", which skips the restore and leaves the inputs as the
        // layout defines them.
        if (AppConstants.SharedPreferencesStep2.getString("status", "new").equals("old")) {
            // EditText
            mEditTextDriverName2.setText(AppConstants.SharedPreferencesStep3.getString("drivername2", " "));
            // A missing key defaults to a single space, not an empty string. Example: status is
            // "old" but "driverphone2" was never stored, so the input shows " ", and the next
            // onPause stores " " under "driverphone2", so the key then exists holding that space.
            mEditTextDriverPhone2.setText(AppConstants.SharedPreferencesStep3.getString("driverphone2", " "));
            mEditTextLicensePlate2.setText(AppConstants.SharedPreferencesStep3.getString("licenseplate2", " "));
            mEditTextInsuranceCompany2.setText(AppConstants.SharedPreferencesStep3
                    .getString("insurancecompany2", " "));
            mEditTextInsurancePolicy2
                    .setText(AppConstants.SharedPreferencesStep3.getString("insurancepolicy2", " "));
            mEditTextVehicleMake2.setText(AppConstants.SharedPreferencesStep3.getString("vehiclemake2", " "));
            mEditTextVehicleModel2.setText(AppConstants.SharedPreferencesStep3.getString("vehiclemodel2", " "));

            mEditTextDriverName3.setText(AppConstants.SharedPreferencesStep3.getString("drivername3", " "));
            mEditTextDriverPhone3.setText(AppConstants.SharedPreferencesStep3.getString("driverphone3", " "));
            mEditTextLicensePlate3.setText(AppConstants.SharedPreferencesStep3.getString("licenseplate3", " "));
            mEditTextInsuranceCompany3.setText(AppConstants.SharedPreferencesStep3
                    .getString("insurancecompany3", " "));
            mEditTextInsurancePolicy3
                    .setText(AppConstants.SharedPreferencesStep3.getString("insurancepolicy3", " "));
            mEditTextVehicleMake3.setText(AppConstants.SharedPreferencesStep3.getString("vehiclemake3", " "));
            mEditTextVehicleModel3.setText(AppConstants.SharedPreferencesStep3.getString("vehiclemodel3", " "));
        }

        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Dispatch by the clicked view's id; any id not listed falls through without action.
        switch (v.getId()) {
            case R.id.Button_leftcorner:
                // Back leaves without the explicit save below; the inputs are still written by
                // onPause if the fragment is paused on the way out.
                mAccidentActivity.onBackPressed();
                break;
            case R.id.Buttonsubmit:
                // Each edit() call returns a new editor that starts with no pending changes, and
                // it replaces whatever editor the static field held, so only the puts made through
                // this one are committed below.
                AppConstants.EditorSharedPreferences = AppConstants.SharedPreferencesStep3.edit();

                // Values are stored exactly as typed, with no trimming or checks; an empty input
                // stores an empty string and overwrites any earlier value under that key.
                AppConstants.EditorSharedPreferences.putString("drivername2", mEditTextDriverName2.getText()
                        .toString());
                AppConstants.EditorSharedPreferences.putString("driverphone2", mEditTextDriverPhone2.getText()
                        .toString());
                AppConstants.EditorSharedPreferences.putString("licenseplate2", mEditTextLicensePlate2.getText()
                        .toString());
                AppConstants.EditorSharedPreferences.putString("insurancecompany2",
                        mEditTextInsuranceCompany2.getText().toString());
                AppConstants.EditorSharedPreferences.putString("insurancepolicy2", mEditTextInsurancePolicy2
                        .getText().toString());
                AppConstants.EditorSharedPreferences.putString("vehiclemake2", mEditTextVehicleMake2.getText()
                        .toString());
                AppConstants.EditorSharedPreferences.putString("vehiclemodel2", mEditTextVehicleModel2.getText()
                        .toString());

                AppConstants.EditorSharedPreferences.putString("drivername3", mEditTextDriverName3.getText()
                        .toString());
                AppConstants.EditorSharedPreferences.putString("driverphone3", mEditTextDriverPhone3.getText()
                        .toString());
                AppConstants.EditorSharedPreferences.putString("licenseplate3", mEditTextLicensePlate3.getText()
                        .toString());
                AppConstants.EditorSharedPreferences.putString("insurancecompany3",
                        mEditTextInsuranceCompany3.getText().toString());
                AppConstants.EditorSharedPreferences.putString("insurancepolicy3", mEditTextInsurancePolicy3
                        .getText().toString());
                AppConstants.EditorSharedPreferences.putString("vehiclemake3", mEditTextVehicleMake3.getText()
                        .toString());
                AppConstants.EditorSharedPreferences.putString("vehiclemodel3", mEditTextVehicleModel3.getText()
                        .toString());

                // commit writes synchronously and returns a boolean that is ignored here; it runs
                // before onBackPressed so the values are stored before the screen is left.
                AppConstants.EditorSharedPreferences.commit();

                // Only reached after the commit, so leaving through submit always saves first.
                mAccidentActivity.onBackPressed();

                break;

        }

    }

    /**
     * Saving on pause keeps typed values when the user leaves without pressing submit; it writes
     * the same fourteen keys as submit, so a later restore sees whichever of the two ran last.
     */
    @Override
    public void onPause() {
        // The fragment lifecycle requires the super call; the save follows it.
        super.onPause();
        // Relies on onCreateView having set SharedPreferencesStep3 and the input fields; the
        // static editor field is overwritten here just as in onClick.
        AppConstants.EditorSharedPreferences = AppConstants.SharedPreferencesStep3.edit();
        // Same keys and sources as the submit case; a key added to one list must be added to the
        // other and to the restore in onCreateView, or it is lost on one path.
        AppConstants.EditorSharedPreferences.putString("drivername2", mEditTextDriverName2.getText().toString());
        AppConstants.EditorSharedPreferences
                .putString("driverphone2", mEditTextDriverPhone2.getText().toString());
        AppConstants.EditorSharedPreferences.putString("licenseplate2", mEditTextLicensePlate2.getText()
                .toString());
        AppConstants.EditorSharedPreferences.putString("insurancecompany2", mEditTextInsuranceCompany2.getText()
                .toString());
        AppConstants.EditorSharedPreferences.putString("insurancepolicy2", mEditTextInsurancePolicy2.getText()
                .toString());
        AppConstants.EditorSharedPreferences
                .putString("vehiclemake2", mEditTextVehicleMake2.getText().toString());
        AppConstants.EditorSharedPreferences.putString("vehiclemodel2", mEditTextVehicleModel2.getText()
                .toString());

        AppConstants.EditorSharedPreferences.putString("drivername3", mEditTextDriverName3.getText().toString());
        AppConstants.EditorSharedPreferences
                .putString("driverphone3", mEditTextDriverPhone3.getText().toString());
        AppConstants.EditorSharedPreferences.putString("licenseplate3", mEditTextLicensePlate3.getText()
                .toString());
        AppConstants.EditorSharedPreferences.putString("insurancecompany3", mEditTextInsuranceCompany3.getText()
                .toString());
        AppConstants.EditorSharedPreferences.putString("insurancepolicy3", mEditTextInsurancePolicy3.getText()
                .toString());
        AppConstants.EditorSharedPreferences
                .putString("vehiclemake3", mEditTextVehicleMake3.getText().toString());
        AppConstants.EditorSharedPreferences.putString("vehiclemodel3", mEditTextVehicleModel3.getText()
                .toString());

        // commit performs the write on the calling thread during pause and its result is ignored;
        // the values stay in the step-3 file for the next onCreateView restore.
        AppConstants.EditorSharedPreferences.commit();

    }

}
