/*
 * Runs step two of an accident form: the date, time, address and road conditions, kept in the
 * private preferences file "preferencesstep2" reached through static AppConstants fields.
 * onCreateView binds the views, picks one of two label sets and either restores the saved answers
 * when "status" is "old" or shows the current date and time. Checkbox listeners keep roadcondition
 * as a comma-led list, and onPause writes the text fields and that list back. The location button
 * runs AsyncTaskGetAddress, which stores the coordinates and fills the address fields from a
 * lookup, and the step button moves the host's tabs on.
 */
package com.beldetec.newaccident;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.beldetec.location.LocationData;
import com.beldetec.sahagun.BaseWatchableFragment;
import com.beldetec.sahagun.R;
import com.beldetec.utils.AppConstants;
import com.beldetec.utils.DateModifications;
import com.beldetec.utils.NetworkStatus;

import java.util.ArrayList;

public class Step2Fragment extends BaseWatchableFragment implements View.OnClickListener{

	Intent intent = null;

	LocationData mLocationData = null;
	TextView textViewdatetimeheading = null;
	TextView textViewlocationStatus = null;
	TextView textViewLocationinfo = null;
	TextView textViewStreet = null;
	TextView textViewCity = null;
	TextView textViewState = null;
	TextView textViewCountry = null;

	TextView textViewCrossStreet = null;
	TextView textViewDirectionofTravel = null;
	TextView textViewRoadConditions = null;
	
	Button buttonLocation = null;
	Button buttonStep = null;
	
EditText		mEditTextDate = null;
	EditText		mEditTextTime = null;
	EditText		mEditTextStreet = null;
	EditText		mEditTextCity = null;
	EditText		mEditTextState = null;
	EditText		mEditTextCountry = null;
	EditText		mEditTextCrossstreet = null;
	EditText		mEditTextDirectionofTravel = null;
	EditText		mEditTextOther = null;
	
	CheckBox checkBoxClear = null;
	CheckBox checkBoxDry = null;
	CheckBox checkBoxRaining = null;
	CheckBox checkBoxSnowing = null;
	CheckBox checkBoxWet = null;
	CheckBox checkBoxSnowCovered = null;
	CheckBox checkBoxIcy = null;
	
	/**
	 * The latest address lookup, or null if none was started. onPause cancels it while it is still
	 * running.
	 */
	AsyncTaskGetAddress


mAsyncTaskGetAddress = null;

	/**
	 * Coordinates for the lookup. The task's constructor replaces this list, and index 0 is saved
	 * as "latitude" and index 1 as "longitude".
	 */
	ArrayList<Double>
ArrayListCoordinates = null;

View	rootView = null;

/**
 * Checked road conditions as a list with a comma before each name, e.g. ",Clear,Icy". It is saved
 * under "roadcondition" on pause and matched by substring when restored.
 */
String roadcondition="";
	
	@Override
	public View
onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{ 
		
		rootView = null;
		rootView = inflater.inflate(R.layout.step2fragment, container, false);
		
		rootView.findViewById(R.id.Button_locationinfo).setOnClickListener(this);

		mEditTextDate = (EditText) rootView.findViewById(R.id.EditText_date);
		mEditTextTime = (EditText) rootView.findViewById(R.id.EditText_time);
		mEditTextStreet = (EditText) rootView.findViewById(R.id.EditText_street);
		mEditTextCity = (EditText) rootView.findViewById(R.id.EditText_city);
		mEditTextState = (EditText) rootView.findViewById(R.id.EditText_state);
		mEditTextCountry = (EditText) rootView.findViewById(R.id.EditText_country);
		mEditTextCrossstreet = (EditText) rootView.findViewById(R.id.EditText_crossstreet);
		mEditTextDirectionofTravel = (EditText) rootView.findViewById(R.id.EditText_directionoftravel);
		mEditTextOther = (EditText) rootView.findViewById(R.id.EditText_other);
		
		
		  textViewdatetimeheading = (TextView) rootView.findViewById(R.id.TextView_datetimeheading);
		 textViewlocationStatus = (TextView) rootView.findViewById(R.id.TextView_locationstatus);
		  textViewLocationinfo = (TextView) rootView.findViewById(R.id.TextView_locationinfo);
		   textViewStreet = (TextView) rootView.findViewById(R.id.TextView_street);
		   textViewCity = (TextView) rootView.findViewById(R.id.TextView_city);
		   textViewState = (TextView) rootView.findViewById(R.id.TextView_state);
		   textViewCountry = (TextView) rootView.findViewById(R.id.TextView_country);

		   textViewCrossStreet = (TextView) rootView.findViewById(R.id.TextView_crossstreet);
		   textViewDirectionofTravel = (TextView) rootView.findViewById(R.id.TextView_directionoftravel);
		   textViewRoadConditions = (TextView) rootView.findViewById(R.id.TextView_roadconditions);
			
		   buttonLocation = (Button) rootView.findViewById(R.id.Button_locationinfo);
		   buttonStep = (Button) rootView.findViewById(R.id.Button_step);
		   
		   checkBoxClear = (CheckBox) rootView.findViewById(R.id.CheckBox_clear);
		   checkBoxDry = (CheckBox) rootView.findViewById(R.id.CheckBox_dry);
		   checkBoxRaining = (CheckBox) rootView.findViewById(R.id.CheckBox_raining);
		   checkBoxSnowing = (CheckBox) rootView.findViewById(R.id.CheckBox_snowing);
		   checkBoxWet = (CheckBox) rootView.findViewById(R.id.CheckBox_wet);
		   checkBoxSnowCovered = (CheckBox) rootView.findViewById(R.id.CheckBox_snowcovered);
		   checkBoxIcy = (CheckBox) rootView.findViewById(R.id.CheckBox_icy);
		   
		   rootView.findViewById(R.id.Button_step).setOnClickListener(this);
		   
		// A failure while creating LocationData is swallowed, leaving mLocationData and the
		// coordinate list null.
		try {
			
			   mLocationData = new
LocationData(getActivity());
			   
			   ArrayListCoordinates =
new ArrayList<Double>();
			   ArrayListCoordinates.clear();
			
		} catch (Exception e1) {
			
		}
		  
		   // Kept in a static field so that onPause and the address task write to the same
		   // preferences file that is read here.
		   AppConstants.SharedPreferencesStep2 =
getActivity().getSharedPreferences("preferencesstep2",
Context.MODE_PRIVATE);
		  
		   // Only the exact value "type2" selects the first label set. Any other value, including
		   // an empty one, selects the e-prefixed strings.
		   if(AppConstants.STRING_ACCIDENT_TYPE.equals("type2"))
		   {
			   textViewdatetimeheading.setText(getResources().getString(R.string.dateandtime));
			   textViewlocationStatus.setText(getResources().getString(R.string.locationnotavailable));
			   textViewLocationinfo.setText(getResources().getString(R.string.locationinfo));
			   textViewStreet.setText(getResources().getString(R.string.street));
			   textViewCity.setText(getResources().getString(R.string.city));
			   textViewState.setText(getResources().getString(R.string.state));
			   textViewCountry.setText(getResources().getString(R.string.country));

			   textViewCrossStreet.setText(getResources().getString(R.string.crossstreet));
			   textViewDirectionofTravel.setText(getResources().getString(R.string.directionoftravel));
			   textViewRoadConditions.setText(getResources().getString(R.string.roadconditionatthetimeofaccident));
			   
			   buttonLocation.setText(getResources().getString(R.string.locateyourcurrentposition));
			   buttonStep.setText(getResources().getString(R.string.step2));
			   
			   checkBoxClear.setText(getResources().getString(R.string.clear));
			   checkBoxDry.setText(getResources().getString(R.string.dry));
			   checkBoxRaining.setText(getResources().getString(R.string.raining));
			   checkBoxSnowing.setText(getResources().getString(R.string.snowing));
			   checkBoxWet.setText(getResources().getString(R.string.wet));
			   checkBoxSnowCovered.setText(getResources().getString(R.string.snowcovered));
			   checkBoxIcy.setText(getResources().getString(R.string.icy));
		   }
		   else{
			   textViewdatetimeheading.setText(getResources().getString(R.string.edateandtime));
			   textViewlocationStatus.setText(getResources().getString(R.string.elocationnotavailable));
			   textViewLocationinfo.setText(getResources().getString(R.string.elocationinfo));
			   textViewStreet.setText(getResources().getString(R.string.estreet));
			   textViewCity.setText(getResources().getString(R.string.ecity));
			   textViewState.setText(getResources().getString(R.string.estate));
			   textViewCountry.setText(getResources().getString(R.string.ecountry));

			   textViewCrossStreet.setText(getResources().getString(R.string.ecrossstreet));
			   textViewDirectionofTravel.setText(getResources().getString(R.string.edirectionoftravel));
			   textViewRoadConditions.setText(getResources().getString(R.string.eroadconditionatthetimeofaccident));
			   
			   buttonLocation.setText(getResources().getString(R.string.elocateyourcurrentposition));
			   buttonStep.setText(getResources().getString(R.string.estep2));
			   
			   checkBoxClear.setText(getResources().getString(R.string.eclear));
			   checkBoxDry.setText(getResources().getString(R.string.edry));
			   checkBoxRaining.setText(getResources().getString(R.string.eraining));
			   checkBoxSnowing.setText(getResources().getString(R.string.esnowing));
			   checkBoxWet.setText(getResources().getString(R.string.ewet));
			   checkBoxSnowCovered.setText(getResources().getString(R.string.esnowcovered));
			   checkBoxIcy.setText(getResources().getString(R.string.eicy));
		   }
			 // A missing "status" counts as "new", so only an explicit "old" restores saved
			 // answers. This fragment reads that key but never writes it.
			 if(AppConstants.SharedPreferencesStep2.getString("status",
"new").equals("old"))
		{ 
			 
			 
			DateModifications mydatemodule = new DateModifications();
				  

			 // The stored "datetime" is a millisecond count as a string; without one, the default
			 // date is shown as it is.
			 String
datetime=mydatemodule.getDate(AppConstants.SharedPreferencesStep2.getString("datetime",
"Jan/08/1984  13:48:09"), "MMM/dd/yyyy    hh:mm:ss aa");
			 // The pattern puts four spaces between date and time. Splitting on the first space
			 // gives the date, and the rest has leading spaces, which trim removes. For example,
			 // "Jan/08/1984    01:48:09 PM" becomes "Jan/08/1984" and "01:48:09 PM".
			 String[] parts = datetime.split(" ",2);
			 
			 String datestr=parts[0].trim(); 
			 String timestr=parts[1].trim();
	
			mEditTextDate.setText(datestr);
			mEditTextTime.setText(timestr);
			
			mEditTextStreet.setText(AppConstants.SharedPreferencesStep2.getString("street",
" "));
			mEditTextCity.setText(AppConstants.SharedPreferencesStep2.getString("city",
" "));
			mEditTextState.setText(AppConstants.SharedPreferencesStep2.getString("state",
" "));
			mEditTextCountry.setText(AppConstants.SharedPreferencesStep2.getString("country",
" "));
			mEditTextCrossstreet.setText(AppConstants.SharedPreferencesStep2.getString("crossstreet",
" "));
			mEditTextDirectionofTravel.setText(AppConstants.SharedPreferencesStep2.getString("directionoftravel",
" "));
			 
			mEditTextOther.setText(AppConstants.SharedPreferencesStep2.getString("other",
" "));
			// Restored before the checkbox listeners are attached further down, so the setChecked
			// calls below do not append the names a second time.
			roadcondition=AppConstants.SharedPreferencesStep2.getString("roadcondition","");
			
			// Each name is matched as a substring of the stored list, so the order in the list
			// does not matter. "SnowCovered" and "Snowing" do not contain each other, so each
			// ticks only its own box.
			if(roadcondition.contains("Clear"))
			{
				checkBoxClear.setChecked(true);
			}
			if(roadcondition.contains("Dry"))
			{
				checkBoxDry.setChecked(true);
			}
			if(roadcondition.contains("Raining"))
			{
				checkBoxRaining.setChecked(true);
			}
			if(roadcondition.contains("Snowing"))
			{
				checkBoxSnowing.setChecked(true);
			}
			if(roadcondition.contains("Wet"))
			{
				checkBoxWet.setChecked(true);
				
			}
			if(roadcondition.contains("SnowCovered"))
			{
				checkBoxSnowCovered.setChecked(true);
			}
			if(roadcondition.contains("Icy"))
			{
				checkBoxIcy.setChecked(true);
			}
			
			// Stops a lookup from replacing the address that was just restored.
			rootView.findViewById(R.id.Button_locationinfo).setEnabled(false);
		} 
		 else{
		
			 DateModifications mydatemodule = new DateModifications();
			  
			 // A fresh form shows the current time in the same pattern, split as above. onPause
			 // does not save the date or time fields.
			 String
datetime=mydatemodule.getDate(System.currentTimeMillis(),
							"MMM/dd/yyyy    hh:mm:ss aa");
					 String[] parts = datetime.split(" ",2);
					 
					 String datestr=parts[0].trim(); 
					 String timestr=parts[1].trim();
			
					mEditTextDate.setText(datestr);
					mEditTextTime.setText(timestr);
		 }
			 
			
				 // Each listener adds ",Name" when its box is checked and removes it when
				 // unchecked. For example, checking Clear and then Dry gives ",Clear,Dry", and
				 // unchecking Clear leaves ",Dry". They must stay after the restore block, or
				 // restoring would add each stored name again.
				 checkBoxClear.setOnCheckedChangeListener(new  CompoundButton.OnCheckedChangeListener() {
					    @Override
					    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					        if (isChecked) {
					        	roadcondition=roadcondition+",Clear";
					        	}else{
					        		roadcondition=roadcondition.replace(",Clear","");		 
					        		} } });
				 
				 checkBoxDry.setOnCheckedChangeListener(new  CompoundButton.OnCheckedChangeListener() {
					    @Override
					    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					        if (isChecked) {
					        	roadcondition=roadcondition+",Dry";
					        	}else{
					        		roadcondition=roadcondition.replace(",Dry","");		 
					        		} } });
				 
				 checkBoxRaining.setOnCheckedChangeListener(new  CompoundButton.OnCheckedChangeListener() {
					    @Override
					    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					        if (isChecked) {
					        	roadcondition=roadcondition+",Raining";
					        	}else{
					        		roadcondition=roadcondition.replace(",Raining","");		 
					        		} } });
				 
				 checkBoxSnowing.setOnCheckedChangeListener(new  CompoundButton.OnCheckedChangeListener() {
					    @Override
					    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					        if (isChecked) {
					        	roadcondition=roadcondition+",Snowing";
					        	}else{
					        		roadcondition=roadcondition.replace(",Snowing","");		 
					        		} } });
				 
				 checkBoxWet.setOnCheckedChangeListener(new  CompoundButton.OnCheckedChangeListener() {
					    @Override
					    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					        if (isChecked) {
					        	roadcondition=roadcondition+",Wet";
					        	}else{
					        		roadcondition=roadcondition.replace(",Wet","");		 
					        		} } });
				 
				 checkBoxSnowCovered.setOnCheckedChangeListener(new  CompoundButton.OnCheckedChangeListener() {
					    @Override
					    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					        if (isChecked) {
					        	roadcondition=roadcondition+",SnowCovered";
					        	}else{
					        		roadcondition=roadcondition.replace(",SnowCovered","");		 
					        		} } });
				 
				 checkBoxIcy.setOnCheckedChangeListener(new  CompoundButton.OnCheckedChangeListener() {
					    @Override
					    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					        if (isChecked) {
					        	roadcondition=roadcondition+",Icy";
					        	}else{
					        		roadcondition=roadcondition.replace(",Icy","");		 
					        		} } });
			 
			 
			
				 
			 		
		

		return rootView;
	}

	@Override
	public void onClick(View v) {
		// Both buttons share this listener, so the view id chooses the action, and any other id
		// does nothing.
		switch (v.getId()) {
		
		case R.id.Button_step:

			// Expects the host activity to hold a FragmentTabHost with the platform tabhost id.
			// Tab indexes start at zero, so 2 selects the third tab.
			FragmentTabHost tabhost = (FragmentTabHost) getActivity().findViewById(android.R.id.tabhost);
			tabhost.setCurrentTab(2);
			
			break;
		case R.id.Button_locationinfo:

			NetworkStatus network = new NetworkStatus(getActivity());

			// The lookup starts only when the network check passes. Otherwise an alert with a
			// fixed message is shown and nothing is stored.
			if(network.isNetWorkAvailable(getActivity()) )
			{
				// Building the task reads the coordinates and shows the progress dialog right
				// away, before any background work starts.
				mAsyncTaskGetAddress = new AsyncTaskGetAddress();

				mAsyncTaskGetAddress.execute(new String[]{"Get Address"});
				
			}
			else{
				new NetworkStatus(getActivity()).networkAlerts("Internet not available, Cross check your internet connectivity and try again.");
			}
			break;

		default:
			break;
		}
	}


	@Override
	public void onPause() {

		super.onPause();

		// Cancels only a lookup that is still pending or running and not already cancelled.
		// cancel(true) may interrupt the background thread, and onCancelled then runs in place of
		// onPostExecute, so the address fields stay as they are.
		if(mAsyncTaskGetAddress!=null && mAsyncTaskGetAddress.getStatus()!=AsyncTask.Status.FINISHED && !mAsyncTaskGetAddress.isCancelled())
		{
			mAsyncTaskGetAddress.cancel(true);
		}
		
		// Runs on every pause and saves the current text, empty or not, with the road condition
		// list. commit writes at once, before the fragment goes on.
		AppConstants.EditorSharedPreferences = AppConstants.SharedPreferencesStep2.edit();
		
		AppConstants.EditorSharedPreferences.putString("street", mEditTextStreet.getText().toString());
		AppConstants.EditorSharedPreferences.putString("city", mEditTextCity.getText().toString());
		AppConstants.EditorSharedPreferences.putString("state", mEditTextState.getText().toString());
		AppConstants.EditorSharedPreferences.putString("country", mEditTextCountry.getText().toString());
		AppConstants.EditorSharedPreferences.putString("crossstreet", mEditTextCrossstreet.getText().toString());
		AppConstants.EditorSharedPreferences.putString("directionoftravel", mEditTextDirectionofTravel.getText().toString());
		AppConstants.EditorSharedPreferences.putString("roadcondition", roadcondition);
		AppConstants.EditorSharedPreferences.putString("other", mEditTextOther.getText().toString());
		
		AppConstants.EditorSharedPreferences.commit();

	}

	/**
	 * Inner class, so it reads and writes the fragment's views, location object and coordinate
	 * list directly.
	 */
	class AsyncTaskGetAddress extends AsyncTask<String, String, ArrayList<String>>
	{
		ProgressDialog mProgressDialog = null;
		ArrayList<String> ArrayListAddress = null;

		AsyncTaskGetAddress()
		{
			ArrayListAddress = new ArrayList<String>();

			// Taken when the task is built on the calling thread, so the background step uses the
			// coordinates from that moment.
			ArrayListCoordinates = mLocationData.get_latitude_longitude();

			mProgressDialog = new
ProgressDialog(getActivity());

			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

			// The dialog cannot be dismissed by the user. onPostExecute dismisses it, or
			// onCancelled when the lookup is cancelled.
			mProgressDialog.setCancelable(false);

			mProgressDialog.setMessage(getString(R.string.loading));

			mProgressDialog.show();
		}

		@Override
		protected ArrayList<String> doInBackground(String... params) {

			// Any exception here, such as null or short coordinates, is printed and the list from
			// the constructor, still empty, is returned. In that case the coordinates may not be
			// saved.
			try {

				// Uses the same static editor as onPause and commits the latitude and longitude on
				// their own, before the address lookup that may fail.
				AppConstants.EditorSharedPreferences= AppConstants.SharedPreferencesStep2.edit();
				AppConstants.EditorSharedPreferences.putString("latitude",
String.valueOf(ArrayListCoordinates.get(0)));
				AppConstants.EditorSharedPreferences.putString("longitude",
String.valueOf(ArrayListCoordinates.get(1)));
				AppConstants.EditorSharedPreferences.commit();

				 // The returned list replaces the empty one, so onPostExecute gets whatever the
				 // lookup gave.
				 ArrayListAddress = mLocationData.getaddress_on_latlong(getActivity(), ArrayListCoordinates.get(0),
ArrayListCoordinates.get(1));	 
			 
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			return ArrayListAddress;
		}

		@Override
		protected void onPostExecute(ArrayList<String> result) {

			// Dismissed first, so the dialog closes even when filling the fields throws below.
			if(mProgressDialog!=null){ mProgressDialog.dismiss();}
			try
			{
				// More than one entry is read as street, city, state and country at indexes 0 to
				// 3. One entry fills all four fields with the same text. An empty list, or an
				// index past its end, throws, and the catch below prints it.
				if(result.size()>1)
				{
					
 mEditTextStreet.setText(result.get(0));
					 mEditTextCity.setText(result.get(1));
					 mEditTextState.setText(result.get(2));
				                    mEditTextCountry.setText(result.get(3));
				}
				else{
					 mEditTextStreet.setText(result.get(0));
					 mEditTextCity.setText(result.get(0));
					 mEditTextState.setText(result.get(0));
					 mEditTextCountry.setText(result.get(0));
				}
				// Reached only when every field was set without an exception.
				mLocationData.onDisconnected();

			}
			catch (Exception e) {
				e.printStackTrace();
			}

			super.onPostExecute(result);
		}

		/**
		 * Runs on the main thread after cancel(true) in onPause, in place of onPostExecute.
		 */
		@Override
		protected void onCancelled() {
			// A lookup cancelled on pause closes its dialog too.
			if(mProgressDialog!=null){ mProgressDialog.dismiss();}
		}
	}

}
