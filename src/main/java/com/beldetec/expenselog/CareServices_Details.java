/*
 * Shows one care-service record, either as a blank form for a new entry or read-only for an
 * existing one, depending on the "status" argument. For "new", the date button shows today's date
 * and the done button saves the four field values through DataBaseHelper.insert_CareServices
 * before going back. Otherwise the record is looked up by the "name" and "date" arguments, its
 * values fill the form, and the inputs are disabled while the done button is hidden. The date
 * picker sets pYear, pMonth and pDay, and both date paths format them as MM-dd-yyyy through
 * AddZero.
 */
package com.beldetec.expenselog;

import android.app.DatePickerDialog;
import android.content.Context;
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

public class CareServices_Details extends BaseWatchableFragment implements View.OnClickListener{

	Intent intent=null;
	Button btn_date=null,btn_back=null,btn_done=null;
	TextView txt_heading=null,txt_nameoffee=null,txt_cost=null,txt_date=null,txt_description=null;
	EditText ed_nameoffee=null,ed_cost=null,ed_description=null;
	
	/**
	 * Captured once when the fragment is created; setCurrentDateOnView reads today's fields from
	 * it.
	 */
	final Calendar mCalendar = Calendar.getInstance();
	
	String str_date=null;
	Cursor cursor=null;
	
	View view=null;
	
	/******************Date Picker*******************************/
	static final int DATE_DIALOG_ID = 999;
	int mday;
	int mmonth;
	int myear;
	/**
	 * Date shown on the date button; pMonth is zero-based as in Calendar, so formatting adds one.
	 */
	int pYear;
	int pMonth;
	int pDay;
	
	
     public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		   
    	view = inflater.inflate(R.layout.careservices_details,container,false);
		        
    	txt_heading=(TextView)view.findViewById(R.id.TextView_heading);
		txt_nameoffee=(TextView)view.findViewById(R.id.TextView_nameoffee);
		txt_cost=(TextView)view.findViewById(R.id.TextView_cost);
		txt_date=(TextView)view.findViewById(R.id.TextView_date);
		txt_description=(TextView)view.findViewById(R.id.TextView_description);
		
		ed_nameoffee=(EditText)view.findViewById(R.id.EditText_nameoffee);
		ed_cost=(EditText)view.findViewById(R.id.EditText_cost);
		ed_description=(EditText)view.findViewById(R.id.EditText_description);
		
		btn_date=(Button)view.findViewById(R.id.Button_date);
		btn_back=(Button)view.findViewById(R.id.Button_leftcorner);
		btn_done=(Button)view.findViewById(R.id.Button_rightcorner);
    	
		 view.findViewById(R.id.Button_date).setOnClickListener(this);
		 view.findViewById(R.id.Button_leftcorner).setOnClickListener(this);
		 view.findViewById(R.id.Button_rightcorner).setOnClickListener(this);
		 
		 // Stores 146 under "status" in the "displayedfragment" preferences, as the list screen
		 // does with its own value.
		 AppConstants.SharedPreferencesDisplayedFragment= getActivity().getSharedPreferences("displayedfragment", Context.MODE_PRIVATE);
			AppConstants.EditorSharedPreferences=AppConstants.SharedPreferencesDisplayedFragment.edit();
			AppConstants.EditorSharedPreferences.putInt("status", 146);
			AppConstants.EditorSharedPreferences.commit();
		 
		 // getArguments() must be non-null and hold "status"; both callers in CareServices set it.
		 if(getArguments().getString("status").equals("new")){
			 setCurrentDateOnView();
		 }
		 else{
			 cursor=DataBaseHelper.Get_CareServices(getActivity(), getArguments().getString("name"), getArguments().getString("date"));
			 
			 // If several rows match the name and date, only the first is shown; with none, the
			 // form stays empty but is still locked.
			 if(cursor!=null && cursor.getCount()>0)
			 {
				 cursor.moveToFirst();
				 
				 ed_nameoffee.setText(cursor.getString(cursor.getColumnIndex("nameoffee")));
				 ed_cost.setText(cursor.getString(cursor.getColumnIndex("cost")));
				 btn_date.setText(cursor.getString(cursor.getColumnIndex("date")));
				 ed_description.setText(cursor.getString(cursor.getColumnIndex("description")));
			 }
			 cursor.close();
			 
			 view.findViewById(R.id.Button_rightcorner).setVisibility(View.GONE);		    
			 ed_nameoffee.setEnabled(false);
			 ed_cost.setEnabled(false);
			 ed_description.setEnabled(false);
			 // Keeps the date button from opening the picker; on this path the date comes only
			 // from the stored text.
			 btn_date.setClickable(false);
		 }
		 
		    
		    txt_heading.setVisibility(View.GONE);
			
			if(AppConstants.STRING_ACCIDENT_TYPE.equals("type2")){
				btn_back.setText(R.string.careservices);
				btn_done.setText(R.string.done);
				txt_nameoffee.setText(R.string.provider);
				txt_cost.setText(R.string.cost);
				txt_date.setText(R.string.date);
				txt_description.setText(R.string.description);
			}
			else{
				btn_back.setText(R.string.ecareservices);
				btn_done.setText(R.string.edone);
				txt_nameoffee.setText(R.string.eprovider);
				txt_cost.setText(R.string.ecost);
				txt_date.setText(R.string.edate);
				txt_description.setText(R.string.edescription);
			}
		    
        return view;
    }

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.Button_leftcorner:
			
			mActivity.onBackPressed();
			
			break;
			
		case R.id.Button_rightcorner:
			
			// The date is saved as the button's displayed MM-dd-yyyy text, the same string the
			// list screen later uses as part of the lookup and delete key; cost is saved as typed,
			// possibly empty.
			DataBaseHelper.insert_CareServices(getActivity(),ed_nameoffee.getText().toString(), ed_cost.getText().toString(),
					btn_date.getText().toString(), ed_description.getText().toString());
			
			mActivity.onBackPressed();
					
			break;
		case R.id.Button_date:
			
			 // Opens at the last picked date, or at today after setCurrentDateOnView.
			 DatePickerDialog mDatePickerDialog = new DatePickerDialog(getActivity(), mDateSetListener, pYear, pMonth, pDay); 
		   	 mDatePickerDialog.show();
		   	     	
			break;
		}
		
	}
	
	private DatePickerDialog.OnDateSetListener mDateSetListener =
            new DatePickerDialog.OnDateSetListener() {

                public void onDateSet(DatePicker view, int year, 
                                      int monthOfYear, int dayOfMonth) {               
                    pYear = year;
                    pMonth = monthOfYear;
                    pDay = dayOfMonth;
                    updateDisplay();
                }
            };
            
            public void setCurrentDateOnView() {			 			
    			pYear = mCalendar.get(Calendar.YEAR);
    			pMonth = mCalendar.get(Calendar.MONTH);
    			pDay = mCalendar.get(Calendar.DAY_OF_MONTH);
    			
    			// E.g. Calendar month 2 and day 7 give "03-07-" followed by the year.
    			str_date=AddZero(pMonth + 1)+"-"+AddZero(pDay)+"-"+pYear;
    			
    			btn_date.setText(str_date);
    		}
            
            
            private void updateDisplay() {
        		
        	       // Same format as setCurrentDateOnView, so a picked date and the default date
        	       // are stored alike.
        	       btn_date.setText(
                		new StringBuilder()
                        .append(AddZero(pMonth + 1)).append("-")
                        .append(AddZero(pDay)).append("-")
                        .append(pYear).append(""));
                        
            
            }
            
/**
 * Pads a one-character value with a leading "0": 7 gives "07" and 12 stays "12"; -1 is already two
 * characters and is returned unchanged.
 */
public static String AddZero(int date_val) {
		
		StringBuilder Str_date=null;
		
		try
		{
			Str_date=new StringBuilder();
			Str_date.append(date_val);	
			if(Str_date.length()<2)
			{
				// insert(0, 0) inserts the int 0, that is the character '0', at the front.
				Str_date.insert(0, 0);
			}
			
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return Str_date.toString();
	}	
}
