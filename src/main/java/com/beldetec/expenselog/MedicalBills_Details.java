/*
 * Shows one medical bill as a form: with a "status" argument of "new" it starts empty, dated
 * today, and saves on Done; with any other status it loads the bill matching the "name" and "date"
 * arguments and shows it read-only with Done hidden. The chosen date lives in pYear, pMonth and
 * pDay, is edited through a DatePickerDialog whose mDateSetListener calls updateDisplay, and is
 * kept as month-day-year text on btn_date built with AddZero. Saving reads every field back as
 * text, passes them to DataBaseHelper.insert_Medicalbill and returns to the previous screen.
 */
package com.beldetec.expenselog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.beldetec.database.DataBaseHelper;
import com.beldetec.sahagun.BaseWatchableFragment;
import com.beldetec.sahagun.R;
import com.beldetec.utils.AppConstants;

import java.util.Calendar;

public class MedicalBills_Details extends BaseWatchableFragment implements View.OnClickListener
{

	Intent intent=null;
	Button btn_date=null,btn_back=null,btn_done=null;
	TextView txt_heading=null,txt_nameoffee=null,txt_cost=null,txt_date=null,txt_description=null;
	EditText ed_nameoffee=null,ed_cost=null,ed_description=null;
	/**
	 * Taken when the fragment object is created, so "today" for a new bill is that moment, not
	 * when the form is shown.
	 */
	final Calendar mCalendar = Calendar.getInstance();
	final static int DATE_DIALOG_ID = 999;
	/**
	 * pMonth is 0-based as in Calendar and DatePicker; for a loaded bill these stay 0 because the
	 * stored date is only put on the button text.
	 */
	int pYear,pMonth,pDay,mday,mmonth,myear;
	String str_date=null;
	Cursor cursor=null;
	View view=null;
	
	@Override
	public View onCreateView(LayoutInflater inflater,final ViewGroup container, Bundle savedInstanceState) 
	{
		/////////Inflating layout/////////		        
		view=null;
		view=inflater.inflate(R.layout.medicalbill_details, container, false);
		
		view.findViewById(R.id.Button_date).setOnClickListener(this);
		view.findViewById(R.id.Button_leftcorner).setOnClickListener(this);
		view.findViewById(R.id.Button_rightcorner).setOnClickListener(this);
		
		txt_nameoffee=(TextView) view.findViewById(R.id.TextView_nameoffee);
		txt_heading=(TextView) view.findViewById(R.id.TextView_heading);
		txt_cost=(TextView) view.findViewById(R.id.TextView_cost);
		txt_date=(TextView) view.findViewById(R.id.TextView_date);
		txt_description=(TextView) view.findViewById(R.id.TextView_description);
		
		ed_nameoffee=(EditText) view.findViewById(R.id.EditText_nameoffee);
		ed_cost=(EditText) view.findViewById(R.id.EditText_cost);
		ed_description=(EditText) view.findViewById(R.id.EditText_description);
		
		// Records the value 142 under "status" in the same preferences the list screen writes.
		AppConstants.SharedPreferencesDisplayedFragment=getActivity().getSharedPreferences("displayedfragment",Activity.MODE_PRIVATE);
		AppConstants.EditorSharedPreferences=AppConstants.SharedPreferencesDisplayedFragment.edit();
		AppConstants.EditorSharedPreferences.putInt("status",142);
		AppConstants.EditorSharedPreferences.commit();
				
		btn_date=(Button) view.findViewById(R.id.Button_date);
		btn_back=(Button) view.findViewById(R.id.Button_leftcorner);
		btn_done=(Button) view.findViewById(R.id.Button_rightcorner);
		
		// Callers must set "status"; any value other than "new" is treated as viewing a stored
		// bill.
		if(getArguments().getString("status").equals("new"))
    	{
			setCurrentDateOnView();
    	}
		else
		{
			// The name and date pair passed by the list screen selects the row; if none matches,
			// the fields keep their layout defaults.
			cursor=DataBaseHelper.Get_MedicalBill(getActivity(),getArguments().getString("name"),getArguments().getString("date"));			
			if(cursor!=null && cursor.getCount()>0)
			{
				cursor.moveToFirst();
				ed_nameoffee.setText(cursor.getString(cursor.getColumnIndex("nameoffee")));
				ed_cost.setText(cursor.getString(cursor.getColumnIndex("cost")));
				btn_date.setText(cursor.getString(cursor.getColumnIndex("date")));
				ed_description.setText(cursor.getString(cursor.getColumnIndex("description")));
			}
			cursor.close();
			// A viewed bill is read-only: no Done button, disabled text fields and a date button
			// made unclickable.
			view.findViewById(R.id.Button_rightcorner).setVisibility(View.GONE);
			ed_nameoffee.setEnabled(false);
			ed_cost.setEnabled(false);
			ed_description.setEnabled(false);
			btn_date.setClickable(false);
		}
		
		
		 txt_heading.setVisibility(View.GONE);
		 
		 if(AppConstants.STRING_ACCIDENT_TYPE.equals("type2"))
		 {
			 btn_back.setText(R.string.medicalbills);
			 btn_done.setText(R.string.done);
			 
			txt_nameoffee.setText(R.string.provider);
			txt_cost.setText(R.string.cost);
			txt_date.setText(R.string.date);
			txt_description.setText(R.string.description);
		 }
		 else
		 {
			 btn_back.setText(R.string.emedicalbills);
			 btn_done.setText(R.string.edone);
			 
			 txt_nameoffee.setText(R.string.eprovider);
			 txt_cost.setText(R.string.ecost);
			 txt_date.setText(R.string.edate);
			 txt_description.setText(R.string.edescription);
		 }
		return view;
	}
	
	 @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.Button_date:
                // The picker opens on the last chosen date, or on today for a new bill.
                DatePickerDialog mDatePickerDialog=new DatePickerDialog(getActivity(),mDateSetListener,pYear, pMonth, pDay);
                mDatePickerDialog.show();
                break;
            case R.id.Button_leftcorner:
            	mActivity.onBackPressed();
            	break;
            case R.id.Button_rightcorner :
            	// Fields are saved as typed, so cost stays text and the list screen later skips
            	// empty costs and parses the rest as doubles; the date saved is the button text.
            	DataBaseHelper.insert_Medicalbill(getActivity(),ed_nameoffee.getText().toString(),ed_cost.getText().toString(),btn_date.getText().toString(),ed_description.getText().toString());
            	mActivity.onBackPressed();
            	break;
        }
    }
	 
	 public void setCurrentDateOnView() 
	 {
		 pYear = mCalendar.get(Calendar.YEAR);
		 pMonth = mCalendar.get(Calendar.MONTH);
		 pDay = mCalendar.get(Calendar.DAY_OF_MONTH);
		 // Adds 1 to the 0-based month; month index 2 and day 5 give "03-05-" followed by the
		 // year.
		 str_date=AddZero(pMonth+1)+"-"+AddZero(pDay)+"-"+pYear;
		 btn_date.setText(str_date);
	}
	 
    /**
     * Keeps the picked values so the next dialog opens on them, then refreshes the button text.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener =
    	    new DatePickerDialog.OnDateSetListener() 
    	    {
    	        @Override
    	        public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) 
    	        {
    	            pYear = year;
    	            pMonth = monthOfYear;
    	            pDay = dayOfMonth;
    	             updateDisplay();   	         
    	        }
    	    };
    	
	/**
	 * Same month-day-year format as setCurrentDateOnView, so stored dates look alike whichever way
	 * they were set.
	 */
	private void updateDisplay()
	{
		btn_date.setText(  new StringBuilder()
        // Month is 0 based so add 1
        .append(AddZero(pMonth+1)).append("-")
        .append(AddZero(pDay)).append("-")
        .append(pYear).append(""));
       	 
	}
	 /**
	  * Left-pads a one-character number with "0": 7 becomes "07", 12 stays "12", and -5 stays "-5"
	  * since it already has two characters.
	  */
	 public static String AddZero(int date_val)
	 {
		 StringBuilder Str_date=null;
		 
		 try
		 {
			Str_date=new StringBuilder();
			Str_date.append(date_val);
			// insert(0,0) inserts the int 0, which StringBuilder writes as the character '0'.
			if(Str_date.length()<2)
				Str_date.insert(0,0);
		 } 
		 catch(Exception e)
		 {
			 e.printStackTrace();
		 }
		return Str_date.toString();  
		 		 
	 }
}
