/*
 * Collects details for two witnesses, numbered 2 and 3, each with name, phone, address, city and
 * state, and keeps them in the "preferencesstep3" preferences file. onCreateView inflates the form
 * and picks its labels from AppConstants.STRING_ACCIDENT_TYPE. It refills the inputs only when
 * "preferencesstep2" holds status "old". The same ten keys are written on submit and again on
 * every onPause, through the static preferences and editor in AppConstants. Those statics are set
 * in onCreateView, so onClick and onPause rely on it having run first.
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

public class AddWitnesses  extends BaseWatchableFragment implements View.OnClickListener {

    /**
     * Left-corner button of the shared layout, relabelled "Back" below. It and the submit button
     * both end with mAccidentActivity.onBackPressed().
     */
    Button mButtonBack = null;
    Button buttonSubmit = null;

    /**
     * Labels for the witness 2 block, filled in onCreateView with one of two string sets.
     */
    TextView textViewWitnessinformation2 = null;
    TextView textViewWitnessname2 = null;
    TextView textViewWitnessphone2 = null;
    TextView textViewAddress2 = null;
    TextView textViewCity2 = null;
    TextView textViewState2 = null;

    TextView textViewWitnessinformation3 = null;
    TextView textViewWitnessname3 = null;
    TextView textViewWitnessphone3 = null;
    TextView textViewAddress3 = null;
    TextView textViewCity3 = null;
    TextView textViewState3 = null;

    /**
     * Inputs for witness 2. Their text is what gets stored under the "witness…2" keys.
     */
    EditText mEditTextWitnessName2 = null;
    EditText mEditTextWitnessPhone2 = null;
    EditText mEditTextWitnessaddress2 = null;
    EditText mEditTextWitnessCity2 = null;
    EditText mEditTextWitnessState2 = null;

    EditText mEditTextWitnessName3 = null;
    EditText mEditTextWitnessPhone3 = null;
    EditText mEditTextWitnessaddress3 = null;
    EditText mEditTextWitnessCity3 = null;
    EditText mEditTextWitnessState3 = null;

    /**
     * Inflated layout kept in a field so each view lookup below searches this tree.
     */
    View rootView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Wires the buttons, looks up every label and input, sets the label text, then preloads
        // saved answers. This order matters because the labels and inputs must be found before
        // they are written to.
        rootView = null;
        rootView = inflater.inflate(R.layout.addwitnesses,container,false);
        mButtonBack = ((Button) rootView.findViewById(R.id.Button_leftcorner));
        mButtonBack.setOnClickListener(this);
        // The right-corner button below gets this fragment as listener but is hidden, and onClick
        // has no case for its id, so it never acts.
        mButtonBack.setText("Back");
        (rootView.findViewById(R.id.Button_rightcorner)).setOnClickListener(this);
        (rootView.findViewById(R.id.Button_rightcorner)).setVisibility(View.GONE);
        (rootView.findViewById(R.id.Buttonsubmit)).setOnClickListener(this);

        textViewWitnessinformation2 = (TextView) rootView.findViewById(R.id.TextView_witnessdriverinformationheading2);
        textViewWitnessname2 = (TextView)rootView.findViewById(R.id.TextView_witnessname2);
        textViewWitnessphone2 = (TextView)rootView.findViewById(R.id.TextView_witnessphone2);
        textViewAddress2 = (TextView)rootView.findViewById(R.id.TextView_witnessaddress2);
        textViewCity2 = (TextView)rootView.findViewById(R.id.TextView_city2);
        textViewState2 = (TextView)rootView.findViewById(R.id.TextView_state2);

        textViewWitnessinformation3 = (TextView) rootView.findViewById(R.id.TextView_witnessdriverinformationheading3);
        textViewWitnessname3 = (TextView)rootView.findViewById(R.id.TextView_witnessname3);
        textViewWitnessphone3 = (TextView)rootView.findViewById(R.id.TextView_witnessphone3);
        textViewAddress3 = (TextView)rootView.findViewById(R.id.TextView_witnessaddress3);
        textViewCity3 = (TextView)rootView.findViewById(R.id.TextView_city3);
        textViewState3 = (TextView)rootView.findViewById(R.id.TextView_state3);

        // The same view that received the click listener just above, kept so its text can follow
        // the accident type.
        buttonSubmit = ((Button)rootView.findViewById(R.id.Buttonsubmit));

        mEditTextWitnessName2 = ((EditText)rootView.findViewById(R.id.EditText_witnessname2));
        mEditTextWitnessPhone2 = ((EditText)rootView.findViewById(R.id.EditText_witnessphone2));
        mEditTextWitnessaddress2 = ((EditText)rootView.findViewById(R.id.EditText_witnessaddress2));
        mEditTextWitnessCity2 = ((EditText)rootView.findViewById(R.id.EditText_city2));
        mEditTextWitnessState2 = ((EditText)rootView.findViewById(R.id.EditText_state2));

        mEditTextWitnessName3 = ((EditText)rootView.findViewById(R.id.EditText_witnessname3));
        mEditTextWitnessPhone3 = ((EditText)rootView.findViewById(R.id.EditText_witnessphone3));
        mEditTextWitnessaddress3 = ((EditText)rootView.findViewById(R.id.EditText_witnessaddress3));
        mEditTextWitnessCity3 = ((EditText)rootView.findViewById(R.id.EditText_city3));
        mEditTextWitnessState3 = ((EditText)rootView.findViewById(R.id.EditText_state3));

        // Exactly "type2" selects the plain string resources. Any other value, including an unset
        // type, selects the "e"-prefixed ones. Both branches fill the same twelve views.
        if(AppConstants.STRING_ACCIDENT_TYPE.equals("type2")){
            textViewWitnessinformation2.setText(getResources().getString(R.string.witnessinformation2));
            textViewWitnessname2.setText(getResources().getString(R.string.witnessname));
            textViewWitnessphone2.setText(getResources().getString(R.string.witnessphone));
            textViewAddress2.setText(getResources().getString(R.string.address));
            textViewCity2.setText(getResources().getString(R.string.city));
            textViewState2.setText(getResources().getString(R.string.state));

            textViewWitnessinformation3.setText(getResources().getString(R.string.witnessinformation3));
            textViewWitnessname3.setText(getResources().getString(R.string.witnessname));
            textViewWitnessphone3.setText(getResources().getString(R.string.witnessphone));
            textViewAddress3.setText(getResources().getString(R.string.address));
            textViewCity3.setText(getResources().getString(R.string.city));
            textViewState3.setText(getResources().getString(R.string.state));
            buttonSubmit.setText(getResources().getString(R.string.submit));
        }else{
            textViewWitnessinformation2.setText(getResources().getString(R.string.ewitnessinformation2));
            textViewWitnessname2.setText(getResources().getString(R.string.ewitnessname));
            textViewWitnessphone2.setText(getResources().getString(R.string.ewitnessphone));
            textViewAddress2.setText(getResources().getString(R.string.eaddress));
            textViewCity2.setText(getResources().getString(R.string.ecity));
            textViewState2.setText(getResources().getString(R.string.estate));

            textViewWitnessinformation3.setText(getResources().getString(R.string.ewitnessinformation3));
            textViewWitnessname3.setText(getResources().getString(R.string.ewitnessname));
            textViewWitnessphone3.setText(getResources().getString(R.string.ewitnessphone));
            textViewAddress3.setText(getResources().getString(R.string.eaddress));
            textViewCity3.setText(getResources().getString(R.string.ecity));
            textViewState3.setText(getResources().getString(R.string.estate));

            buttonSubmit.setText(getResources().getString(R.string.esubmit));
        }

        // Reassigns the shared static preferences. Other screens that use these AppConstants
        // fields see these same objects afterwards.
        AppConstants.SharedPreferencesStep2 = getActivity().getSharedPreferences("preferencesstep2", Context.MODE_PRIVATE);
        AppConstants.SharedPreferencesStep3 = getActivity().getSharedPreferences("preferencesstep3", Context.MODE_PRIVATE);

        // Restores only for a record marked "old". A missing status defaults to "new", so a fresh
        // record keeps empty inputs. For an old record, a witness key that was never saved shows a
        // single space, since that is the default passed here.
        if(AppConstants.SharedPreferencesStep2.getString("status","new").equals("old")){
            mEditTextWitnessName2.setText(AppConstants.SharedPreferencesStep3.getString("witnessname2"," "));
            mEditTextWitnessPhone2.setText(AppConstants.SharedPreferencesStep3.getString("witnessphone2"," "));
            mEditTextWitnessaddress2.setText(AppConstants.SharedPreferencesStep3.getString("witnessaddress2"," "));
            mEditTextWitnessCity2.setText(AppConstants.SharedPreferencesStep3.getString("witnesscity2"," "));
            mEditTextWitnessState2.setText(AppConstants.SharedPreferencesStep3.getString("witnessstate2"," "));

            mEditTextWitnessName3.setText(AppConstants.SharedPreferencesStep3.getString("witnessname3"," "));
            mEditTextWitnessPhone3.setText(AppConstants.SharedPreferencesStep3.getString("witnessphone3"," "));
            mEditTextWitnessaddress3.setText(AppConstants.SharedPreferencesStep3.getString("witnessaddress3"," "));
            mEditTextWitnessCity3.setText(AppConstants.SharedPreferencesStep3.getString("witnesscity3"," "));
            mEditTextWitnessState3.setText(AppConstants.SharedPreferencesStep3.getString("witnessstate3"," "));
        }
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Dispatch by view id. Only the submit and back buttons are handled.
        switch (v.getId()){
            case R.id.Buttonsubmit:
                // Takes a fresh editor into the shared static field. All ten puts below go into
                // that editor before the single commit.
                AppConstants.EditorSharedPreferences = AppConstants.SharedPreferencesStep3.edit();

                AppConstants.EditorSharedPreferences.putString("witnessname2",mEditTextWitnessName2.getText().toString());
                AppConstants.EditorSharedPreferences.putString("witnessphone2",mEditTextWitnessPhone2.getText().toString());
                AppConstants.EditorSharedPreferences.putString("witnessaddress2",mEditTextWitnessaddress2.getText().toString());
                AppConstants.EditorSharedPreferences.putString("witnesscity2",mEditTextWitnessCity2.getText().toString());
                AppConstants.EditorSharedPreferences.putString("witnessstate2",mEditTextWitnessState2.getText().toString());

                AppConstants.EditorSharedPreferences.putString("witnessname3",mEditTextWitnessName3.getText().toString());
                AppConstants.EditorSharedPreferences.putString("witnessphone3",mEditTextWitnessPhone3.getText().toString());
                AppConstants.EditorSharedPreferences.putString("witnessaddress3",mEditTextWitnessaddress3.getText().toString());
                AppConstants.EditorSharedPreferences.putString("witnesscity3",mEditTextWitnessCity3.getText().toString());
                AppConstants.EditorSharedPreferences.putString("witnessstate3",mEditTextWitnessState3.getText().toString());

                // commit() writes synchronously, so the values are on disk before the screen is
                // left on the next line.
                AppConstants.EditorSharedPreferences.commit();
                mAccidentActivity.onBackPressed();
                break;
            // Back leaves without an explicit save here, but the onPause below still writes the
            // current input text.
            case R.id.Button_leftcorner:
                mAccidentActivity.onBackPressed();
                break;
        }
    }

    /**
     * Saves the same ten keys whenever the fragment pauses, so edits survive leaving by any route,
     * not only by submit. It reads the input fields and SharedPreferencesStep3, so it needs
     * onCreateView to have run.
     */
    @Override
    public void onPause() {
        super.onPause();
        AppConstants.EditorSharedPreferences = AppConstants.SharedPreferencesStep3.edit();

        AppConstants.EditorSharedPreferences.putString("witnessname2",mEditTextWitnessName2.getText().toString());
        AppConstants.EditorSharedPreferences.putString("witnessphone2",mEditTextWitnessPhone2.getText().toString());
        AppConstants.EditorSharedPreferences.putString("witnessaddress2",mEditTextWitnessaddress2.getText().toString());
        AppConstants.EditorSharedPreferences.putString("witnesscity2",mEditTextWitnessCity2.getText().toString());
        AppConstants.EditorSharedPreferences.putString("witnessstate2",mEditTextWitnessState2.getText().toString());

        AppConstants.EditorSharedPreferences.putString("witnessname3",mEditTextWitnessName3.getText().toString());
        AppConstants.EditorSharedPreferences.putString("witnessphone3",mEditTextWitnessPhone3.getText().toString());
        AppConstants.EditorSharedPreferences.putString("witnessaddress3",mEditTextWitnessaddress3.getText().toString());
        AppConstants.EditorSharedPreferences.putString("witnesscity3",mEditTextWitnessCity3.getText().toString());
        AppConstants.EditorSharedPreferences.putString("witnessstate3",mEditTextWitnessState3.getText().toString());

        AppConstants.EditorSharedPreferences.commit();
    }
}
