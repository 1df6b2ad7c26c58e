/*
 * Shows one reminder read-only, or a blank form for a new one; a "Reminderdatetime" argument of
 * "-1" means new. onCreateView reads the name and date arguments and starts loadReminderList. For
 * an existing reminder, that task reads its row and, on the UI thread, fills the name, the
 * description and the datetime field. Its onPostExecute then sets up the pickers, which put
 * today's values into the date and time buttons for a new reminder, or the stored ones, disabled,
 * otherwise. Confirming on a new reminder calls setReminder, which turns the button texts into
 * milliseconds, rejects a duplicate, sets the alarm, stores the row and opens the list.
 */
package com.beldetec.medicaldetails;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.beldetec.database.DataBaseHelper;
import com.beldetec.notification.AlarmReciever;
import com.beldetec.sahagun.BaseWatchableFragment;
import com.beldetec.sahagun.R;
import com.beldetec.utils.AppConstants;
import com.beldetec.utils.DatePickerFragment;
import com.beldetec.utils.DateTime;
import com.beldetec.utils.DialogUtils;
import com.beldetec.utils.TimePickerFragment;

import java.util.Calendar;

public class MyReminders extends BaseWatchableFragment implements View.OnClickListener{

	ContentResolver resolver=null;
	TextView txt_heading = null;
	TextView textViewName = null;
	TextView textViewDate = null;
	TextView textViewTime = null;
	TextView textViewReminderdetails = null;
	Button mButtonBack = null;
	Button mButtonSubmit = null;
	EditText editTextReminderName = null;
	EditText editTextDescription = null;
	DatePickerFragment datePickerFragment = null;
	TimePickerFragment timePickerFragment = null;
	Button buttonDate = null;
	Button buttonTime = null;
	Button buttonSetReminder = null;
	Intent intent = null;
	/**
	 * Remindername and Reminderdatetime hold the arguments. datetime holds the stored milliseconds
	 * text of an existing reminder, which the show methods format.
	 */
	String Remindername = "", Reminderdatetime = "", datetime = "";
	/**
	 * Pattern for showing an existing reminder's date on buttonDate.
	 */
	public static final String DATE_FORMAT = "dd-MM-yyyy";
	/**
	 * Pattern for showing an existing reminder's time on buttonTime; it keeps a leading space.
	 */
	public static final String TIME_FORMAT = " hh:mm aa";
	MyReminderList mMyReminderList = null;
	View viewFragment = null;
	AlertDialog builder = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		viewFragment = null;
		viewFragment = inflater.inflate(R.layout.addmyreminder, container, false);
		
		resolver = getActivity().getContentResolver();
		// Arguments must be set by the caller; both callers in MyReminderList put these two keys.
		Remindername = getArguments().getString("Remindername");
		Reminderdatetime = getArguments().getString("Reminderdatetime");
		
		txt_heading = (TextView)viewFragment.findViewById(R.id.TextView_heading);
		textViewName = (TextView)viewFragment.findViewById(R.id.TextViewmyremindername);
		textViewDate = (TextView)viewFragment.findViewById(R.id.TextViewdate);
		textViewTime = (TextView)viewFragment.findViewById(R.id.TextViewtime);
		textViewReminderdetails = (TextView)viewFragment.findViewById(R.id.TextViewshortdescription);
		
		mButtonBack = (Button)viewFragment.findViewById(R.id.Button_leftcorner);
		mButtonBack.setOnClickListener(this);
		
		mButtonSubmit = (Button)viewFragment.findViewById(R.id.Button_rightcorner);
		mButtonSubmit.setOnClickListener(this);
		
		editTextReminderName = (EditText)viewFragment.findViewById(R.id.EditTextmyremindername);
		buttonDate = (Button)viewFragment.findViewById(R.id.Buttondate);
		buttonTime = (Button)viewFragment.findViewById(R.id.Buttontime);
		editTextDescription = (EditText)viewFragment.findViewById(R.id.EditTextDescription);
		buttonSetReminder = (Button)viewFragment.findViewById(R.id.Buttonsetreminder);
		
		buttonDate.setOnClickListener(this);
		buttonTime.setOnClickListener(this);
		buttonSetReminder.setOnClickListener(this);
		
		
		// Reads the row in the background and ends by setting up the date and time pickers.
		new loadReminderList().execute();
		
		// Only the exact value "type2" picks the first string set.
		if(AppConstants.STRING_ACCIDENT_TYPE.equals("type2"))
		{
			txt_heading.setText(R.string.name);
			textViewName.setText(R.string.date);
			textViewDate.setText(R.string.time);
			textViewTime.setText(R.string.reminderdetails);
			textViewReminderdetails.setText(R.string.phone);
			mButtonBack.setText(R.string.back);
			mButtonSubmit.setText(R.string.submit);
		}
		else
		{
			txt_heading.setText(R.string.ename);
			textViewName.setText(R.string.edate);
			textViewDate.setText(R.string.etime);
			textViewTime.setText(R.string.ereminderdetails);
			textViewReminderdetails.setText(R.string.ephone);
			mButtonBack.setText(R.string.eback);
			mButtonSubmit.setText(R.string.esubmit);
		}
		
		return viewFragment;
	}
	
	/**
	 * Writes the chosen date as month-day-year without padding. For example, monthOfYear 0 and
	 * dayOfMonth 5 give "1-5-" followed by the year. setReminder splits this text on "-" and reads
	 * the parts in that order.
	 */
	DatePickerDialog.OnDateSetListener ondate = new DatePickerDialog.OnDateSetListener() 
	{ 
		public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) { 

			buttonDate.setText((monthOfYear+1)+"-"+dayOfMonth+"-"+year); 
		} 
	};
	
	/**
	 * Writes the 24-hour time without padding, so hour 9 and minute 5 give "9:5". setReminder
	 * splits this on ":" into hour and minute.
	 */
	TimePickerDialog.OnTimeSetListener ontime = new TimePickerDialog.OnTimeSetListener() {
		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			
			buttonTime.setText(hourOfDay + ":" + minute);
		}
	};
		
	@Override
	public void onClick(View v) {
		
		switch(v.getId())
		{
		case R.id.Buttondate:
			
			// datePickerFragment is created in showDatePicker, which runs in the load task's
			// onPostExecute; before that it is null.
			datePickerFragment.show(getFragmentManager(), "DatePicker");
			break;
		case R.id.Buttontime:
			
			timePickerFragment.show(getFragmentManager(), "TimePicker");
			break;
		// This button and the top-right submit build the same confirm dialog. Yes saves only a new
		// reminder ("-1"); for an existing one, yes just closes the dialog.
		case R.id.Buttonsetreminder:
			
			builder = new AlertDialog.Builder(getActivity())
			.setTitle("Nota:")
			.setMessage("¿Quieres configurar un recordatorio?")
			.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() 
			{ 
				public void onClick(DialogInterface dialog, int which) { 
					
					if(Reminderdatetime.equalsIgnoreCase("-1"))
					{
						setReminder();
					}
				} 
			}).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() { 

				public void onClick(DialogInterface dialog, int which) { 

					dialog.cancel();
				} 
			}).setIcon(R.mipmap.ic_launcher).show();
			break;
		case R.id.Button_leftcorner:
			mActivity.onBackPressed();
			break;
		// This button shows only for a new reminder, since onPostExecute hides it otherwise.
		case R.id.Button_rightcorner:
			builder = new AlertDialog.Builder(getActivity())
			.setTitle("Nota:")
			.setMessage("¿Quieres configurar un recordatorio?")
			.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() 
			{ 
				public void onClick(DialogInterface dialog, int which) { 
					
					if(Reminderdatetime.equalsIgnoreCase("-1"))
					{
						setReminder();
					}
				}
			}).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() 
			{ 
				public void onClick(DialogInterface dialog, int which) { 
					
					dialog.cancel();
				}
			}).setIcon(R.mipmap.ic_launcher).show();
			
			break;
		}
	}
	
	/**
	 * Creates the date picker, starting at today's date, and fills buttonDate. A new reminder gets
	 * today's date with the button enabled; an existing one gets its stored date with the button
	 * disabled.
	 */
	private void showDatePicker()
	{
		try
		{
			datePickerFragment = new DatePickerFragment();
			Calendar calender = Calendar.getInstance();
			Bundle args = new Bundle();
			args.putInt("year", calender.get(Calendar.YEAR));
			args.putInt("month", calender.get(Calendar.MONTH));
			args.putInt("day",calender.get(Calendar.DAY_OF_MONTH));
			datePickerFragment.setArguments(args);
			datePickerFragment.setCallBack(ondate);
			
			if(Reminderdatetime.equalsIgnoreCase("-1"))
			{
				buttonDate.setText((calender.get(Calendar.MONTH)+1)+"-"+calender.get(Calendar.DAY_OF_MONTH)+"-"+calender.get(Calendar.YEAR));
				buttonDate.setEnabled(true);
			}
			else
			{
				if(!Reminderdatetime.equalsIgnoreCase("-1"))
				{
					// datetime was set by the runnable posted in loadReminderList.
					buttonDate.setText(new DateTime().getDateTime(Long.parseLong(datetime), DATE_FORMAT));
					buttonDate.setEnabled(false);
				}
			}
		}
		catch(NumberFormatException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Works like showDatePicker for the time, starting the picker at the current hour of day and
	 * minute.
	 */
	private void showTimePicker()
	{
		try
		{
			timePickerFragment = new TimePickerFragment();
			Calendar calender = Calendar.getInstance();
			Bundle args = new Bundle();
			args.putInt("hour", calender.get(Calendar.HOUR_OF_DAY));
			args.putInt("min", calender.get(Calendar.MINUTE));
			timePickerFragment.setArguments(args);
			timePickerFragment.setCallBack(ontime);
			
			if(Reminderdatetime.equalsIgnoreCase("-1"))
			{
				// This is the same unpadded "hour:minute" text the time listener writes, so
				// setReminder parses both sources the same way.
				buttonTime.setText(calender.get(Calendar.HOUR_OF_DAY) + ":" + calender.get(Calendar.MINUTE));
				buttonTime.setEnabled(true);
			}
			else
			{
				if(!Reminderdatetime.equalsIgnoreCase("-1"))
				{
					buttonTime.setText(new DateTime().getDateTime(Long.parseLong(datetime), TIME_FORMAT));
					buttonTime.setEnabled(false);
				}
			}
		}
		catch(NumberFormatException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Loads the reminder named by the arguments, then sets up the form. For a new reminder it only
	 * shows and dismisses the progress dialog before the setup.
	 */
	public class loadReminderList extends AsyncTask<Void, Void, Void>
	{
		ProgressDialog prgDialog = null;
		/**
		 * Shared across threads: the posted runnable reads it, and onPostExecute closes it.
		 */
		Cursor cursor = null;
		
		@Override
		protected void onPreExecute() {
			
			super.onPreExecute();
			prgDialog = new ProgressDialog(getActivity());
			prgDialog.setMessage("Loading please wait...");
			prgDialog.setCancelable(false);
			prgDialog.show();
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			
			try
			{
				
				// A new reminder has no stored row to read.
				if(!Reminderdatetime.equalsIgnoreCase("-1"))
				{
					cursor = DataBaseHelper.getReminderDetails(getActivity(), Remindername, Reminderdatetime);
					if(cursor != null && cursor.getCount() > 0)
					{
						cursor.moveToFirst();
						
						// Views may only be changed on the UI thread, so the row is read inside a
						// runnable posted there. datetime is set in the same runnable.
						getActivity().runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								
								editTextReminderName.setText(cursor.getString(cursor.getColumnIndex("eventname")));
								datetime = cursor.getString(cursor.getColumnIndex("eventdate"));
								editTextDescription.setText(cursor.getString(cursor.getColumnIndex("eventdesc")));
							}
						});
					}
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			try
			{
				if(prgDialog!=null)
				{
					prgDialog.setCancelable(true);
					prgDialog.dismiss();
				}
				
				// A new reminder shows the submit button. An existing one is read-only, with its
				// description disabled and submit hidden.
				if(Reminderdatetime.equalsIgnoreCase("-1"))
				{
					mButtonSubmit.setVisibility(View.VISIBLE);
				}
				else
				{
					editTextDescription.setEnabled(false);
					mButtonSubmit.setVisibility(View.GONE);
				}
				
				// These calls need the load to finish first, so that datetime is set for an
				// existing reminder. They also create the picker fragments that the date and time
				// clicks use.
				showDatePicker();
				showTimePicker();
				// The posted runnable has read the stored reminder by now.
				if(cursor != null)
					cursor.close();
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Saves a new reminder from the form. It builds the alarm time from the button texts and
	 * refuses a duplicate name and time. Otherwise it sets the alarm and stores the row, then
	 * opens a new reminder list.
	 */
	public void setReminder()
	{
		long currentTimeMillis = System.currentTimeMillis();
		
		try
		{
			// The id is the low 32 bits of the current time in milliseconds. It serves as both the
			// alarm's request id and the stored event_id that MyReminderList cancels by.
			int _id = (int) currentTimeMillis;
	        // Dates read "month-day-year" and times "hour:minute", as the listeners and show
	        // methods write them. For example, date parts "1" and "5" with time "9:5" give month
	        // index 0, day 5, 09:05. Text in another shape throws, and the catch skips both saving
	        // and navigation.
	        String[] date = buttonDate.getText().toString().split("-", 3);
	        String[] time = buttonTime.getText().toString().split(":", 2);
	        Calendar calendarAlarmTime = Calendar.getInstance();
	        // Calendar months are zero-based, hence the -1. Seconds and milliseconds are 0, so the
	        // stored time is on a whole minute.
	        calendarAlarmTime.set(Integer.parseInt(date[2]), Integer.parseInt(date[0]) - 1, Integer.parseInt(date[1]), Integer.parseInt(time[0]), Integer.parseInt(time[1]));
	        calendarAlarmTime.set(Calendar.SECOND, 0);
	        calendarAlarmTime.set(Calendar.MILLISECOND, 0);
	        long startAlarmMillis = calendarAlarmTime.getTimeInMillis();
	        
	        // The duplicate check needs an exact match on name and milliseconds.
	        Cursor cursor = DataBaseHelper.getReminderDetails(getActivity(), editTextReminderName.getText().toString(), String.valueOf(startAlarmMillis));
	        if(cursor != null && cursor.getCount() > 0)
	        {
	        	new DialogUtils(getActivity()).validEntries("Already Reminder details exists.");
	        }
	        else
	        {
	        	AlarmReciever mAlarmReciever = new AlarmReciever();
	 	        // The alarm and the stored row use the same _id, so a delete from the list can
	 	        // cancel this alarm.
	 	        mAlarmReciever.setAlarm(getActivity(), _id, "reminder", editTextReminderName.getText().toString(), startAlarmMillis);
	 	        
	 	        DataBaseHelper.insertRemindersDetails(getActivity(), String.valueOf(_id), editTextReminderName.getText().toString(), String.valueOf(startAlarmMillis), editTextDescription.getText().toString());
	 	        
	 	        Toast.makeText(getActivity(), editTextReminderName.getText().toString()+" Reminder  saved successfully!", Toast.LENGTH_SHORT).show();
	        }
	        cursor.close();
	        
	        // A new list fragment is pushed, which reloads the list; this also happens after the
	        // duplicate message.
	        mMyReminderList = new MyReminderList();
			mActivity.pushFragments("1", mMyReminderList, true, true);
			
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
}
