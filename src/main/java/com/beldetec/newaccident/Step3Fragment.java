/*
 * Builds the third step of a new-accident form, with inputs for the other driver and vehicle, a
 * witness and the police, and keeps their values in a private preferences file named
 * "preferencesstep3". onCreateView inflates the layout, binds every widget, stores both step
 * preference objects in shared static AppConstants fields, picks one of two label sets from
 * AppConstants.STRING_ACCIDENT_TYPE, and refills the inputs only when the step-2 file marks the
 * accident as "old". saveData writes all twenty inputs back through the shared static editor; it
 * runs from onPause and before pushing the add-driver or add-witness screen. onCreateView must run
 * before saveData, because saveData relies on the bound EditTexts and on
 * AppConstants.SharedPreferencesStep3 having been set.
 */
package com.beldetec.newaccident;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.beldetec.sahagun.BaseWatchableFragment;
import com.beldetec.sahagun.R;
import com.beldetec.utils.AppConstants;

/**
 * Fragment for the third form step that handles its own button clicks and relies on the inherited
 * mAccidentActivity to push follow-up screens.
 */
public class Step3Fragment extends BaseWatchableFragment implements OnClickListener {

    /**
     * Twenty-three label views whose text is set in onCreateView from one of two string sets; they
     * are never read back.
     */
    TextView textViewOtherdriverinformationheading=null;
    TextView textViewOwnername=null;
    TextView textViewDrivername=null;
    TextView textViewLicenseno=null;
    TextView textViewDriverphone=null;
    TextView textViewLicenseplate=null;
    TextView textViewProvince=null;
    TextView textViewInsurancecompany=null;
    TextView textViewInsurancepolicyno=null;
    TextView textViewVehiclemake=null;
    TextView textViewVehiclemodel=null;
    TextView textViewWitnessinformation=null;
    TextView textViewWitnessname=null;
    TextView textViewWitnessphone=null;
    TextView textViewAddress=null;
    TextView textViewCity=null;
    TextView textViewState=null;
    TextView textViewPoliceinformation=null;
    TextView textViewPolicename=null;
    TextView textViewPolicebadgeno=null;
    TextView textViewPolicedeptname=null;
    TextView textViewPolicephone=null;
    TextView textViewReportno=null;
    /**
     * Twenty inputs that map one-to-one onto the twenty preference keys written in saveData and
     * read in onCreateView; adding a field means changing both lists with the same key.
     */
    EditText mEditTextOwnerName=null;
    EditText mEditTextDriverName=null;
    EditText mEditTextDriverPhone=null;
    EditText mEditTextLicensePlate=null;
    EditText mEditTextLicenseNo=null;
    EditText mEditTextState=null;
    EditText mEditTextInsuranceCompany=null;
    EditText mEditTextInsurancePolicy=null;
    EditText mEditTextVehicleMake=null;
    EditText mEditTextVehicleModel=null;
    EditText mEditTextWitnessName=null;
    EditText mEditTextWitnessPhone=null;
    EditText mEditTextWitnessaddress=null;
    EditText mEditTextWitnessCity=null;
    EditText mEditTextWitnessState=null;
    EditText mEditTextPoliceName=null;
    EditText mEditTextPoliceBadge=null;
    EditText mEditTextPoliceDept=null;
    EditText mEditTextPolicePhone=null;
    EditText mEditTextReportNo=null;
    /**
     * These buttons are used only to set their captions; click listeners are attached through
     * separate findViewById lookups of the same ids.
     */
    Button buttonAddmorevehicles=null;
    Button buttonAddmorewitness=null;
    Button buttonStep=null;


    /**
     * Layout inflated in onCreateView and returned to the framework; it is replaced each time the
     * view is recreated.
     */
    View rootView=null;

    /**
     * Public no-argument constructor, which the Android fragment framework needs to recreate the
     * fragment after a configuration change or process restart.
     */
    public Step3Fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = null;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.step3fragment, container, false);

        // Every lookup is cast directly, so a layout that lacks one of these ids leaves a null
        // field and the setText calls below throw.
        textViewOtherdriverinformationheading=(TextView)rootView.findViewById(R.id.TextView_otherdriverinformationheading);
        textViewOwnername=(TextView)rootView.findViewById(R.id.TextView_ownername);
        textViewDrivername=(TextView)rootView.findViewById(R.id.TextView_drivername);
        textViewLicenseno=(TextView)rootView.findViewById(R.id.TextView_licenseno);
        textViewDriverphone=(TextView)rootView.findViewById(R.id.TextView_driverphone);
        textViewLicenseplate=(TextView)rootView.findViewById(R.id.TextView_licenseplate);
        textViewProvince=(TextView)rootView.findViewById(R.id.TextView_province);
        textViewInsurancecompany=(TextView)rootView.findViewById(R.id.TextView_insurancecompany);
        textViewInsurancepolicyno=(TextView)rootView.findViewById(R.id.TextView_insurancepolicyno);
        textViewVehiclemake=(TextView)rootView.findViewById(R.id.TextView_vehiclemake);
        textViewVehiclemodel=(TextView)rootView.findViewById(R.id.TextView_vehiclemodel);
        textViewWitnessinformation=(TextView)rootView.findViewById(R.id.TextView_witnessdriverinformationheading);
        textViewWitnessname=(TextView)rootView.findViewById(R.id.TextView_witnessname);
        textViewWitnessphone=(TextView)rootView.findViewById(R.id.TextView_witnessphone);
        textViewAddress=(TextView)rootView.findViewById(R.id.TextView_witnessaddress);
        textViewCity=(TextView)rootView.findViewById(R.id.TextView_city);
        textViewState=(TextView)rootView.findViewById(R.id.TextView_state);
        textViewPoliceinformation=(TextView)rootView.findViewById(R.id.TextView_policeinformationheading);
        textViewPolicename=(TextView)rootView.findViewById(R.id.TextView_policename);
        textViewPolicebadgeno=(TextView)rootView.findViewById(R.id.TextView_policebadgeno);
        textViewPolicedeptname=(TextView)rootView.findViewById(R.id.TextView_policedeptno);
        textViewPolicephone=(TextView)rootView.findViewById(R.id.TextView_policephone);
        textViewReportno=(TextView)rootView.findViewById(R.id.TextView_reportno);
        buttonAddmorevehicles=(Button)rootView.findViewById(R.id.Button_addmorevehicles);
        buttonAddmorewitness=(Button)rootView.findViewById(R.id.Button_addmorewitnesses);
        buttonStep=(Button)rootView.findViewById(R.id.Button_step);

        // The state input for the other vehicle uses EditText_state while the witness state uses
        // EditText_witnessstate; the two must stay distinct so each key in saveData gets its own
        // value.
        mEditTextOwnerName=(EditText)rootView.findViewById(R.id.EditText_ownername);
        mEditTextDriverName=(EditText)rootView.findViewById(R.id.EditText_drivername);
        mEditTextDriverPhone=(EditText)rootView.findViewById(R.id.EditText_driverphone);
        mEditTextLicensePlate=(EditText)rootView.findViewById(R.id.EditText_licenseplate);
        mEditTextLicenseNo=(EditText)rootView.findViewById(R.id.EditText_licenseno);
        mEditTextState=(EditText)rootView.findViewById(R.id.EditText_state);
        mEditTextInsuranceCompany=(EditText)rootView.findViewById(R.id.EditText_insurancecompany);
        mEditTextInsurancePolicy=(EditText)rootView.findViewById(R.id.EditText_insurancepolicyno);
        mEditTextVehicleMake=(EditText)rootView.findViewById(R.id.EditText_vehiclemake);
        mEditTextVehicleModel=(EditText)rootView.findViewById(R.id.EditText_vehiclemodel);
        mEditTextWitnessName=(EditText)rootView.findViewById(R.id.EditText_witnessname);
        mEditTextWitnessPhone=(EditText)rootView.findViewById(R.id.EditText_witnessphone);
        mEditTextWitnessaddress=(EditText)rootView.findViewById(R.id.EditText_witnessaddress);
        mEditTextWitnessCity=(EditText)rootView.findViewById(R.id.EditText_city);
        mEditTextWitnessState=(EditText)rootView.findViewById(R.id.EditText_witnessstate);
        mEditTextPoliceName=(EditText)rootView.findViewById(R.id.EditText_policename);
        mEditTextPoliceBadge=(EditText)rootView.findViewById(R.id.EditText_policebadgeno);
        mEditTextPoliceDept=(EditText)rootView.findViewById(R.id.EditText_policedeptno);
        mEditTextPolicePhone=(EditText)rootView.findViewById(R.id.EditText_policephone);
        mEditTextReportNo=(EditText)rootView.findViewById(R.id.EditText_reportno);



        // All three clicks are routed to onClick, which tells them apart by view id.
        rootView.findViewById(R.id.Button_step).setOnClickListener(this);
        rootView.findViewById(R.id.Button_addmorevehicles).setOnClickListener(this);
        rootView.findViewById(R.id.Button_addmorewitnesses).setOnClickListener(this);

        // Both preference objects are stored in static AppConstants fields, so any other code
        // reading those fields gets these instances; MODE_PRIVATE keeps the files readable only by
        // this app.
        AppConstants.SharedPreferencesStep2=getActivity().getSharedPreferences("preferencesstep2", Context.MODE_PRIVATE);
        AppConstants.SharedPreferencesStep3=getActivity().getSharedPreferences("preferencesstep3", Context.MODE_PRIVATE);




        // Any value other than exactly "type2" falls to the else branch and its "e"-prefixed
        // strings; if STRING_ACCIDENT_TYPE were null this equals call would throw.
        if(AppConstants.STRING_ACCIDENT_TYPE.equals("type2")) {

            textViewOtherdriverinformationheading.setText(getResources().getString(R.string.otherdriverinformation));
            textViewOwnername.setText(getResources().getString(R.string.ownername));
            textViewDrivername.setText(getResources().getString(R.string.drivername));
            textViewLicenseno.setText(getResources().getString(R.string.licenseno));
            textViewDriverphone.setText(getResources().getString(R.string.driverphone));
            textViewLicenseplate.setText(getResources().getString(R.string.licenseplate));
            // The province label gets the same state string as the witness state label, in this
            // branch and in the other.
            textViewProvince.setText(getResources().getString(R.string.state));
            textViewInsurancecompany.setText(getResources().getString(R.string.insurancecompany));
            textViewInsurancepolicyno.setText(getResources().getString(R.string.insurancepolicyno));
            textViewVehiclemake.setText(getResources().getString(R.string.vehiclemake));
            textViewVehiclemodel.setText(getResources().getString(R.string.vehiclemodel));
            textViewWitnessinformation.setText(getResources().getString(R.string.witnessinformation));
            textViewWitnessname.setText(getResources().getString(R.string.witnessname));
            textViewWitnessphone.setText(getResources().getString(R.string.witnessphone));
            textViewAddress.setText(getResources().getString(R.string.address));
            textViewCity.setText(getResources().getString(R.string.city));
            textViewState.setText(getResources().getString(R.string.state));
            textViewPoliceinformation.setText(getResources().getString(R.string.policeinformation));
            textViewPolicename.setText(getResources().getString(R.string.policename));
            textViewPolicebadgeno.setText(getResources().getString(R.string.policebadgeno));
            textViewPolicedeptname.setText(getResources().getString(R.string.policedeptname));
            textViewPolicephone.setText(getResources().getString(R.string.policephone));
            textViewReportno.setText(getResources().getString(R.string.reportno));
            buttonAddmorevehicles.setText(getResources().getString(R.string.addmorevehicles));
            buttonAddmorewitness.setText(getResources().getString(R.string.addmorewitness));
            // The step button caption uses the step3 string, while its click moves the tab host to
            // index 3.
            buttonStep.setText(getResources().getString(R.string.step3));


        } else {

            // Same twenty-six widgets as the branch above, in the same order, so both branches
            // must be kept in step when a label is added.
            textViewOtherdriverinformationheading.setText(getResources().getString(R.string.eotherdriverinformation));
            textViewOwnername.setText(getResources().getString(R.string.eownername));
            textViewDrivername.setText(getResources().getString(R.string.edrivername));
            textViewLicenseno.setText(getResources().getString(R.string.elicenseno));
            textViewDriverphone.setText(getResources().getString(R.string.edriverphone));
            textViewLicenseplate.setText(getResources().getString(R.string.elicenseplate));
            textViewProvince.setText(getResources().getString(R.string.estate));
            textViewInsurancecompany.setText(getResources().getString(R.string.einsurancecompany));
            textViewInsurancepolicyno.setText(getResources().getString(R.string.einsurancepolicyno));
            textViewVehiclemake.setText(getResources().getString(R.string.evehiclemake));
            textViewVehiclemodel.setText(getResources().getString(R.string.evehiclemodel));
            textViewWitnessinformation.setText(getResources().getString(R.string.ewitnessinformation));
            textViewWitnessname.setText(getResources().getString(R.string.ewitnessname));
            textViewWitnessphone.setText(getResources().getString(R.string.ewitnessphone));
            textViewAddress.setText(getResources().getString(R.string.eaddress));
            textViewCity.setText(getResources().getString(R.string.ecity));
            textViewState.setText(getResources().getString(R.string.estate));
            textViewPoliceinformation.setText(getResources().getString(R.string.epoliceinformation));
            textViewPolicename.setText(getResources().getString(R.string.epolicename));
            textViewPolicebadgeno.setText(getResources().getString(R.string.epolicebadgeno));
            textViewPolicedeptname.setText(getResources().getString(R.string.epolicedeptname));
            textViewPolicephone.setText(getResources().getString(R.string.epolicephone));
            textViewReportno.setText(getResources().getString(R.string.ereportno));
            buttonAddmorevehicles.setText(getResources().getString(R.string.eaddmorevehicles));
            buttonAddmorewitness.setText(getResources().getString(R.string.eaddmorewitness));
            buttonStep.setText(getResources().getString(R.string.estep3));


        }

        // Values are restored only when step 2 has written "old" under "status"; a missing key
        // yields "new", so a first run leaves every input as the layout defines it.
        if(AppConstants.SharedPreferencesStep2.getString("status","new").equals("old")){

            // A missing key yields a single space rather than an empty string, so a field that was
            // never saved appears to hold one space and saveData would then store that space back.
            mEditTextOwnerName.setText(AppConstants.SharedPreferencesStep3.getString("ownername"," "));
            mEditTextDriverName.setText(AppConstants.SharedPreferencesStep3.getString("drivername"," "));
            mEditTextDriverPhone.setText(AppConstants.SharedPreferencesStep3.getString("driverphone"," "));
            mEditTextLicensePlate.setText(AppConstants.SharedPreferencesStep3.getString("licenseplate"," "));
            mEditTextLicenseNo.setText(AppConstants.SharedPreferencesStep3.getString("licenseno"," "));
            mEditTextState.setText(AppConstants.SharedPreferencesStep3.getString("state"," "));
            mEditTextInsuranceCompany.setText(AppConstants.SharedPreferencesStep3.getString("insurancecompanyname"," "));
            mEditTextInsurancePolicy.setText(AppConstants.SharedPreferencesStep3.getString("insurancepolicy"," "));
            mEditTextVehicleMake.setText(AppConstants.SharedPreferencesStep3.getString("vehiclemake"," "));
            mEditTextVehicleModel.setText(AppConstants.SharedPreferencesStep3.getString("vehiclemodel"," "));
            mEditTextWitnessName.setText(AppConstants.SharedPreferencesStep3.getString("witnessname"," "));
            mEditTextWitnessPhone.setText(AppConstants.SharedPreferencesStep3.getString("witnessphone"," "));
            mEditTextWitnessaddress.setText(AppConstants.SharedPreferencesStep3.getString("witnessaddress"," "));
            mEditTextWitnessCity.setText(AppConstants.SharedPreferencesStep3.getString("witnesscity"," "));
            mEditTextWitnessState.setText(AppConstants.SharedPreferencesStep3.getString("witnessstate"," "));
            mEditTextPoliceName.setText(AppConstants.SharedPreferencesStep3.getString("policename"," "));
            mEditTextPoliceBadge.setText(AppConstants.SharedPreferencesStep3.getString("policebadge"," "));
            mEditTextPoliceDept.setText(AppConstants.SharedPreferencesStep3.getString("policedept"," "));
            mEditTextPolicePhone.setText(AppConstants.SharedPreferencesStep3.getString("policephone"," "));
            // The report number is stored under "reportnum", not "reportno", and saveData uses the
            // same key, so both places must change together.
            mEditTextReportNo.setText(AppConstants.SharedPreferencesStep3.getString("reportnum"," "));


        }
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Switching on resource ids works here because the ids are constants in this app module.
        switch (v.getId()){
            case R.id.Button_step:
                // The tab host is looked up in the activity each time through the platform id
                // android.R.id.tabhost, so the hosting activity must use a FragmentTabHost with
                // that id or this cast yields null.
                FragmentTabHost mTabHost = (FragmentTabHost) getActivity().findViewById(android.R.id.tabhost);
                // setCurrentTab takes a zero-based index, so 3 selects the fourth tab; this branch
                // does not call saveData itself.
                mTabHost.setCurrentTab(3);
                break;
            case R.id.Button_addmorevehicles:
                // Data is saved first so the values typed here are kept in "preferencesstep3"
                // before the new screen takes over.
                saveData();
                // The pushed screen is a new instance on every click, so it starts with no state
                // of its own.
                mAccidentActivity.pushFragments("2",new AddDrivers(),true,true);
                break;
            case R.id.Button_addmorewitnesses:
                // Same save-then-push order as the vehicles case, with the witness screen pushed
                // instead.
                saveData();
                mAccidentActivity.pushFragments("2",new AddWitnesses(),true,true);
                break;
            default:
                break;
        }

    }

    /**
     * Saving on every pause keeps the stored values current whenever the fragment leaves the
     * foreground, including when the activity goes to the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        // super.onPause runs first as the framework requires; saveData reads the EditTexts, which
        // are still bound at this point.
        saveData();
    }

    /**
     * Copies each input's current text into "preferencesstep3" under a fixed key, replacing any
     * earlier value; empty inputs are stored as empty strings. The editor is kept in the shared
     * static AppConstants.EditorSharedPreferences field, so it is replaced by a new editor on each
     * call.
     */
    public void saveData(){
        // edit() returns a new editor whose changes stay pending until commit; if
        // SharedPreferencesStep3 had not yet been set by onCreateView this line would throw.
        AppConstants.EditorSharedPreferences= AppConstants.SharedPreferencesStep3.edit();
        AppConstants.EditorSharedPreferences.putString("ownername",mEditTextOwnerName.getText().toString());
        AppConstants.EditorSharedPreferences.putString("drivername",mEditTextDriverName.getText().toString());
        AppConstants.EditorSharedPreferences.putString("driverphone",mEditTextDriverPhone.getText().toString());
        AppConstants.EditorSharedPreferences.putString("licenseplate",mEditTextLicensePlate.getText().toString());
        AppConstants.EditorSharedPreferences.putString("licenseno",mEditTextLicenseNo.getText().toString());
        // The other vehicle's state goes under "state", which is separate from "witnessstate"
        // below; onCreateView reads both keys back into their matching inputs.
        AppConstants.EditorSharedPreferences.putString("state",mEditTextState.getText().toString());
        AppConstants.EditorSharedPreferences.putString("insurancecompanyname",mEditTextInsuranceCompany.getText().toString());
        AppConstants.EditorSharedPreferences.putString("insurancepolicy",mEditTextInsurancePolicy.getText().toString());
        AppConstants.EditorSharedPreferences.putString("vehiclemake",mEditTextVehicleMake.getText().toString());
        AppConstants.EditorSharedPreferences.putString("vehiclemodel",mEditTextVehicleModel.getText().toString());
        AppConstants.EditorSharedPreferences.putString("witnessname",mEditTextWitnessName.getText().toString());
        AppConstants.EditorSharedPreferences.putString("witnessphone",mEditTextWitnessPhone.getText().toString());
        AppConstants.EditorSharedPreferences.putString("witnessaddress",mEditTextWitnessaddress.getText().toString());
        AppConstants.EditorSharedPreferences.putString("witnesscity",mEditTextWitnessCity.getText().toString());
        AppConstants.EditorSharedPreferences.putString("witnessstate",mEditTextWitnessState.getText().toString());
        AppConstants.EditorSharedPreferences.putString("policename",mEditTextPoliceName.getText().toString());
        AppConstants.EditorSharedPreferences.putString("policebadge",mEditTextPoliceBadge.getText().toString());
        AppConstants.EditorSharedPreferences.putString("policedept",mEditTextPoliceDept.getText().toString());
        AppConstants.EditorSharedPreferences.putString("policephone",mEditTextPolicePhone.getText().toString());
        AppConstants.EditorSharedPreferences.putString("reportnum",mEditTextReportNo.getText().toString());
        // commit writes the pending values to storage synchronously on the calling thread, which
        // here is the main thread, and returns whether the write succeeded.
        AppConstants.EditorSharedPreferences.commit();
    }

}
