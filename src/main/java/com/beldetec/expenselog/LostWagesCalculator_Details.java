/*
 * A form for one lost-wage entry with three panels (hourly, salary and manual), of which one is
 * visible at a time. A "status" argument picks the mode: "new" leaves the fields empty, and "old"
 * fills all eight fields from the row found by the "name" argument and hides Done. Done stores all
 * eight field texts through insert_LostwagesCal and goes back. The two Calculate buttons multiply
 * the entered figures and write the result into that panel's total field. Like the list screen,
 * creating the view stores a status number in shared preferences.
 */
package com.beldetec.expenselog;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldetec.database.DataBaseHelper;
import com.beldetec.sahagun.BaseWatchableFragment;
import com.beldetec.sahagun.R;
import com.beldetec.utils.AppConstants;

public class LostWagesCalculator_Details extends BaseWatchableFragment implements OnClickListener
{
	TextView TextView_lostwagetitle = null,TextView_hourlypay = null,TextView_hourlymissed = null,TextView_hourlytotalpaylost = null,TextView_salary= null,TextView_daysmissed = null,TextView_salarytotalpaylost = null,TextView_manualenter = null;
	Button btn_back = null,Button_done = null,Button_hourly = null,Button_salary = null,Button_manually = null,Button_calculatehourly = null,Button_calculatesalary = null;
	Cursor cursor = null;
	/**
	 * Hidden panels use INVISIBLE, so they keep their space in the layout.
	 */
	RelativeLayout rl_hourly = null,rl_salary = null,rl_manual = null;
	EditText ed_lostwagetitle = null,ed_hourlypay = null,ed_hourlymissed = null,ed_hourlytotallost = null,ed_salary = null,ed_daysmissed = null,ed_salarypaylost = null,ed_dollar = null;
	View view = null;
		@Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
		{
			view = null;
			view = inflater.inflate(R.layout.lostwagescal_details,container,false);
	        
			rl_hourly = (RelativeLayout) view.findViewById(R.id.RelativeLayout_hourly);
			rl_salary = (RelativeLayout) view.findViewById(R.id.RelativeLayout_salary);
			rl_manual = (RelativeLayout) view.findViewById(R.id.RelativeLayout_manual);
			
			ed_lostwagetitle = (EditText) view.findViewById(R.id.EditText_lostwagetitle);
			ed_hourlypay = (EditText) view.findViewById(R.id.EditText_hourlypay);
			ed_hourlymissed = (EditText) view.findViewById(R.id.EditText_hourlymissed);
			ed_hourlytotallost = (EditText) view.findViewById(R.id.EditText_hourlytotalpaylost);
			ed_salary = (EditText) view.findViewById(R.id.EditText_salary);
			ed_daysmissed = (EditText) view.findViewById(R.id.EditText_daysmissed);
			ed_salarypaylost = (EditText) view.findViewById(R.id.EditText_salarytotalpaylost);
			ed_dollar = (EditText) view.findViewById(R.id.EditText_dollar);
			
			view.findViewById(R.id.Button_rightcorner).setOnClickListener(this);
			view.findViewById(R.id.Button_leftcorner).setOnClickListener(this);
			view.findViewById(R.id.Button_hourly).setOnClickListener(this);
			view.findViewById(R.id.Button_salary).setOnClickListener(this);
			view.findViewById(R.id.Button_manually).setOnClickListener(this);
			view.findViewById(R.id.Button_calculatehourly).setOnClickListener(this);
			view.findViewById(R.id.Button_calculatesalary).setOnClickListener(this);
			
			AppConstants.SharedPreferencesDisplayedFragment = getActivity().getSharedPreferences("displayedfragment", Context.MODE_PRIVATE);
    		AppConstants.EditorSharedPreferences = AppConstants.SharedPreferencesDisplayedFragment.edit();
    		// Same preferences file and key as the list screen, which writes 147 there.
    		AppConstants.EditorSharedPreferences.putInt("status", 148);
    		AppConstants.EditorSharedPreferences.commit();
			
			TextView_lostwagetitle = (TextView) view.findViewById(R.id.TextView_lostwagetitle);
			TextView_hourlypay = (TextView) view.findViewById(R.id.TextView_hourlypay);
			TextView_hourlymissed = (TextView) view.findViewById(R.id.TextView_hourlymissed);
			TextView_hourlytotalpaylost = (TextView) view.findViewById(R.id.TextView_hourlytotalpaylost);
			TextView_salary = (TextView) view.findViewById(R.id.TextView_salary);
			TextView_daysmissed = (TextView) view.findViewById(R.id.TextView_daysmissed);
			TextView_salarytotalpaylost = (TextView) view.findViewById(R.id.TextView_salarytotalpaylost);
			TextView_manualenter = (TextView) view.findViewById(R.id.TextView_manualenter);
			
			btn_back = (Button) view.findViewById(R.id.Button_leftcorner);
			Button_done = (Button) view.findViewById(R.id.Button_rightcorner);
			Button_hourly = (Button) view.findViewById(R.id.Button_hourly);
			Button_salary = (Button) view.findViewById(R.id.Button_salary);
			Button_manually = (Button) view.findViewById(R.id.Button_manually);
			Button_calculatehourly = (Button) view.findViewById(R.id.Button_calculatehourly);
			Button_calculatesalary = (Button) view.findViewById(R.id.Button_calculatesalary);
			
			// The hourly panel is shown first in both modes.
			rl_hourly.setVisibility(View.VISIBLE);
			rl_salary.setVisibility(View.INVISIBLE);
			rl_manual.setVisibility(View.INVISIBLE);
			
    		// getArguments() must hold a "status"; both openings from the list set it, and a value
    		// other than "new" or "old" runs neither branch.
    		if(getArguments().getString("status").equals("new"))
    		{	
    		}
    		else
    			if(getArguments().getString("status").equals("old"))
    			{
    				// Looks the entry up by the name passed from the tapped list row.
    				cursor = DataBaseHelper.Get_LostwagesCal(getActivity(), getArguments().getString("name"));
    				if(cursor != null && cursor.getCount()>0 )
    				{
    					cursor.moveToFirst();
    					// All eight fields are filled from their columns, including those on the
    					// panels not shown.
    					ed_lostwagetitle.setText(cursor.getString(cursor.getColumnIndex("lostwagesname")));
    					ed_hourlypay.setText(cursor.getString(cursor.getColumnIndex("hourlypay")));
    					ed_hourlymissed.setText(cursor.getString(cursor.getColumnIndex("hourlymissed")));
    					ed_hourlytotallost.setText(cursor.getString(cursor.getColumnIndex("hourlylost")));
    					ed_salary.setText(cursor.getString(cursor.getColumnIndex("salary")));
    					ed_daysmissed.setText(cursor.getString(cursor.getColumnIndex("daysmissed")));
    					ed_salarypaylost.setText(cursor.getString(cursor.getColumnIndex("salarylost")));
    					ed_dollar.setText(cursor.getString(cursor.getColumnIndex("manualdollar")));
    				}
    				cursor.close();
    				
    				// In "old" mode Done, the only path to insert_LostwagesCal, is hidden, so
    				// edits and calculations made here are not stored.
    				Button_done.setVisibility(View.GONE);
    			}
			
			TextView_lostwagetitle.setText(R.string.lostwagetitle);
			TextView_hourlypay.setText(R.string.hourlypay);
			TextView_hourlymissed.setText(R.string.hourlymissed);
			TextView_hourlytotalpaylost.setText(R.string.totalpaylost);
			TextView_salary.setText(R.string.salarys);
			TextView_daysmissed.setText(R.string.daysmissed);
			TextView_salarytotalpaylost.setText(R.string.totalpaylost);
			TextView_manualenter.setText(R.string.manuallyenteryourtotalwageslost);
			// The back button carries the list screen's title.
			btn_back.setText(R.string.lostwagescalculator);
			Button_done.setText(R.string.done);
			Button_hourly.setText(R.string.hourly);
			Button_salary.setText(R.string.salarys);
			Button_manually.setText(R.string.manual);
			Button_calculatehourly.setText(R.string.calculate);
			Button_calculatesalary.setText(R.string.calculate);
	   		 return view;
	    }
	    
		@Override
		public void onClick(View v) 
		{
			switch(v.getId())
			{
			case R.id.Button_leftcorner:
				mActivity.onBackPressed();
				break;
			case R.id.Button_rightcorner:
				// Each field is stored as its text, including fields on hidden panels and empty
				// ones as empty strings; the list later sums the hourlylost, salarylost and
				// manualdollar columns from these values.
				DataBaseHelper.insert_LostwagesCal(getActivity(), ed_lostwagetitle.getText().toString(), ed_hourlypay.getText().toString(), ed_hourlymissed.getText().toString(), ed_hourlytotallost.getText().toString(), ed_salary.getText().toString(), ed_daysmissed.getText().toString(), ed_salarypaylost.getText().toString(), ed_dollar.getText().toString());
				mActivity.onBackPressed();
				break;
			// Switching panels only changes visibility; text typed on the other panels stays and
			// is still saved by Done.
			case R.id.Button_hourly:
				rl_hourly.setVisibility(View.VISIBLE);
				rl_salary.setVisibility(View.INVISIBLE);
				rl_manual.setVisibility(View.INVISIBLE);
				break;
			case R.id.Button_salary:
				rl_hourly.setVisibility(View.INVISIBLE);
				rl_salary.setVisibility(View.VISIBLE);
				rl_manual.setVisibility(View.INVISIBLE);
				break;
			case R.id.Button_manually:
				rl_hourly.setVisibility(View.INVISIBLE);
				rl_salary.setVisibility(View.INVISIBLE);
				rl_manual.setVisibility(View.VISIBLE);
				break;
			case R.id.Button_calculatehourly:
				// Both fields must hold numbers; with empty or non-numeric text nothing is
				// calculated. Example: pay 20 and hours 8 give "160.0".
				try {
				// Overwrites whatever was typed in the total field, which the user can still edit
				// afterwards.
				ed_hourlytotallost.setText(""+(Double.parseDouble(ed_hourlypay.getText().toString())*Double.parseDouble(ed_hourlymissed.getText().toString())) );
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				break;
			case R.id.Button_calculatesalary:
				// daily rate is the salary spread over 30 days
				try {
				// Salary 3000 and 5 days give 3000/30 = 100 per day, times 5, shown as "500.0";
				// invalid input leaves the field unchanged.
				ed_salarypaylost.setText(""+(Double.parseDouble(ed_salary.getText().toString())/30)*Double.parseDouble(ed_daysmissed.getText().toString()));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				break;
			}
		}

}
