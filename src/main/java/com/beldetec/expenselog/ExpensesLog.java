/*
 * Shows the expense-log menu screen and builds a plain-text expense report from the stored bills
 * and lost-wage records. onCreateView wires the category and corner buttons to onClick, records
 * the screen in shared preferences and picks images and labels by accident type. onClick either
 * pushes a category fragment, goes back, or starts Async_Email. Async_Email sums each table
 * through the Get…_Total methods, then lists each row of the four tables and offers the text
 * through a send chooser. The total methods and the email task share the cursor, total, intent and
 * sb_emailtext fields, and run one after another on the task's background thread.
 */
package com.beldetec.expenselog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.beldetec.database.DataBaseHelper;
import com.beldetec.database.DataBaseProvider;
import com.beldetec.sahagun.BaseWatchableFragment;
import com.beldetec.sahagun.R;
import com.beldetec.utils.AppConstants;
import com.beldetec.utils.DialogUtils;

import java.util.ArrayList;

public class ExpensesLog extends BaseWatchableFragment implements View.OnClickListener
{
	TextView txt_heading = null;
	Button btn_back = null, btn_email = null;
	ProgressDialog pbarDialog = null;
	/**
	 * Send intent built in doInBackground and read in onPostExecute; a null value there means the
	 * report could not be read.
	 */
	Intent intent = null;
	Cursor cursor= null;
	/**
	 * Running sum shared by the three bill total methods; each resets it to 0 before reading its
	 * table and returns it.
	 */
	double total = 0;
	/**
	 * Lost-wage sums set by GetLostwages_Total, one for each column it adds up.
	 */
	double total_hours = 0;
	double total_salary = 0;
	double total_manual = 0;
	/**
	 * Report body; onClick creates a new builder before each email task, so text from an earlier
	 * tap is not carried into the next report.
	 */
	StringBuilder sb_emailtext = null;
	View view = null;
	
	public ExpensesLog()
	{

	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		view = null;
		// attachToRoot is false because the fragment returns this view and the framework attaches
		// it to the container.
		view = inflater.inflate(R.layout.expenseslog, container, false);
		
		view.findViewById(R.id.ImageButton_medicalbills).setOnClickListener(this);
		view.findViewById(R.id.ImageButton_pharmacybills).setOnClickListener(this);
		view.findViewById(R.id.ImageButton_careservices).setOnClickListener(this);
		view.findViewById(R.id.ImageButton_lostwages).setOnClickListener(this);
		view.findViewById(R.id.Button_leftcorner).setOnClickListener(this);
		view.findViewById(R.id.Button_rightcorner).setOnClickListener(this);
		
		// Remember which screen is currently displayed
		AppConstants.SharedPreferencesDisplayedFragment = getActivity().getSharedPreferences("displayedfragment", Context.MODE_PRIVATE);
		AppConstants.EditorSharedPreferences = AppConstants.SharedPreferencesDisplayedFragment.edit();
		// Stores 14 under "status"; commit writes synchronously, so the value is saved before the
		// view is returned.
		AppConstants.EditorSharedPreferences.putInt("status",14);
		AppConstants.EditorSharedPreferences.commit();
		
		txt_heading = (TextView) view.findViewById(R.id.TextView_heading);
		btn_back = (Button) view.findViewById(R.id.Button_leftcorner);
		btn_email = (Button) view.findViewById(R.id.Button_rightcorner);
		
		txt_heading.setTypeface(Typeface.DEFAULT_BOLD);
		txt_heading.setTextSize(18);
		
		// Only "type2" gets the plain-named images and heading and back strings; any other value
		// gets the e-prefixed ones. Both branches hide the lost-wages button with INVISIBLE, which
		// keeps its space in the layout.
		if(AppConstants.STRING_ACCIDENT_TYPE.equals("type2"))
		{
			view.findViewById(R.id.ImageButton_medicalbills).setBackgroundResource(R.drawable.medicalbills);
			view.findViewById(R.id.ImageButton_pharmacybills).setBackgroundResource(R.drawable.pharmacybills);
			view.findViewById(R.id.ImageButton_careservices).setBackgroundResource(R.drawable.careservices);
			view.findViewById(R.id.ImageButton_lostwages).setBackgroundResource(R.drawable.lostwages);
			view.findViewById(R.id.ImageButton_lostwages).setVisibility(View.INVISIBLE);
			
			txt_heading.setText(R.string.expenselog);
			btn_back.setText(R.string.back);
			btn_email.setText(R.string.onlyemail);
		}
		else
		{
			view.findViewById(R.id.ImageButton_medicalbills).setBackgroundResource(R.drawable.emedicalbills);
			view.findViewById(R.id.ImageButton_pharmacybills).setBackgroundResource(R.drawable.epharmacybills);
			view.findViewById(R.id.ImageButton_careservices).setBackgroundResource(R.drawable.ecareservices);
			view.findViewById(R.id.ImageButton_lostwages).setBackgroundResource(R.drawable.lostwages);
			view.findViewById(R.id.ImageButton_lostwages).setVisibility(View.INVISIBLE);
			
			txt_heading.setText(R.string.eexpenselog);
			btn_back.setText(R.string.eback);
			btn_email.setText(R.string.onlyemail);
		}

		return view;
	}
	
	@Override
	public void onClick(View v)
	{	
		switch (v.getId())
		{
			case R.id.ImageButton_medicalbills:
				MedicalBills mMedicalBills = new MedicalBills();
				mActivity.pushFragments("1", mMedicalBills, true, true);
				break;
				
			case R.id.ImageButton_pharmacybills:
				PharmacyBills mPharmacyBills = new PharmacyBills();
				mActivity.pushFragments("1", mPharmacyBills, true, true);
				break;
				
			case R.id.ImageButton_careservices:
				CareServices mCareServices = new CareServices();
				mActivity.pushFragments("1", mCareServices, true, true);
				break;
				
			case R.id.ImageButton_lostwages:
				LostWagesCalculator mLostWagesCalculator = new LostWagesCalculator();
				mActivity.pushFragments("1", mLostWagesCalculator, true, true);
				break;
				
			case R.id.Button_leftcorner:
				mActivity.onBackPressed();
				break;
				
			case R.id.Button_rightcorner:
				// The builder must exist before execute, since doInBackground appends to it.
				sb_emailtext = new StringBuilder();
				new Async_Email().execute("");
				break;
				
		}
	}
	
	/**
	 * Sums the cost column over all medical bill rows. Example: costs "12.50", "" and "7" give
	 * 12.5 + 7 = 19.5, and an empty table returns 0. Both the returned cursor and
	 * DataBaseProvider.cursor are closed after reading.
	 */
	public double GetMedicalBill_Total()
	{
		cursor = DataBaseHelper.Get_MedicalBills(getActivity());
		total = 0;
		// getCount is tested first, so an empty table skips the do-while, which would otherwise
		// read a row before testing moveToNext.
		if(cursor.getCount() > 0  && cursor != null)
		{
			cursor.moveToFirst();
			do
			{
				// Cost is stored as text, and a blank cost adds nothing, as in the bill lists. A
				// non-numeric value throws NumberFormatException, which this method does not catch
				// and the email task does.
				if(cursor.getString(cursor.getColumnIndex("cost")).length() > 0)
					total = total + Double.parseDouble(cursor.getString(cursor.getColumnIndex("cost")));
				
			}while(cursor.moveToNext());
		}
		cursor.close();
		DataBaseProvider.cursor.close();
		return total;
	}
	
	/**
	 * Works like GetMedicalBill_Total over the pharmacy table, returning 0 when the table has no
	 * rows.
	 */
	public double GetPharmacyBill_Total()
	{
		try
		{
			cursor = DataBaseHelper.Get_PharmacyBills(getActivity());
			total = 0;
			if(cursor.getCount() > 0  && cursor != null)
			{
				cursor.moveToFirst();
				do
				{
					// A blank cost adds nothing. If a cost fails to parse, the catch below returns
					// the sum of the rows read before it.
					if(cursor.getString(cursor.getColumnIndex("cost")).length() > 0)
						total = total + Double.parseDouble(cursor.getString(cursor.getColumnIndex("cost")));
					
				}while(cursor.moveToNext());
			}
			cursor.close();
			DataBaseProvider.cursor.close();
		}
		catch(NumberFormatException e)
		{
			e.printStackTrace();
		}
		return total;
	}
	
	/**
	 * Same pattern over the care-services table; after a failed parse the catch leaves total at
	 * the sum of the rows read before it.
	 */
	public double GetCareServices_Total()
	{
		try
		{
			cursor = DataBaseHelper.Get_CareServices(getActivity());
			total = 0;
			if(cursor.getCount() > 0  && cursor != null)
			{
				cursor.moveToFirst();
				do
				{
					if(cursor.getString(cursor.getColumnIndex("cost")).length() > 0)
						total = total + Double.parseDouble(cursor.getString(cursor.getColumnIndex("cost")));
					
				}while(cursor.moveToNext());
			}
			cursor.close();
			DataBaseProvider.cursor.close();
		}
		catch(NumberFormatException e)
		{
			e.printStackTrace();
		}
		return total;
	}
	
	/**
	 * Returns three sums in fixed order: index 0 is hourlylost, 1 is salarylost, 2 is
	 * manualdollar. Null or blank cells add nothing. Example: rows ("40", null, "10") and ("20",
	 * "100", "") give [60.0, 100.0, 10.0]; an empty table gives [0.0, 0.0, 0.0].
	 */
	public ArrayList<Double> GetLostwages_Total()
	{
		ArrayList<Double> arr_Lostwages = null;
		try
		{
			arr_Lostwages = new ArrayList<Double>();
			cursor = DataBaseHelper.Get_LostwagesCal(getActivity());
			total_hours = 0;
			total_salary = 0;
			total_manual = 0;
			if(cursor.getCount() > 0  && cursor != null)
			{
				arr_Lostwages.clear();
				cursor.moveToFirst();
				do
				{
					if(cursor.getString(cursor.getColumnIndex("hourlylost")) != null && cursor.getString(cursor.getColumnIndex("hourlylost")).length() > 0)
					{
						total_hours = total_hours + Double.parseDouble(cursor.getString(cursor.getColumnIndex("hourlylost")));
					}
					
					if(cursor.getString(cursor.getColumnIndex("salarylost")) != null && cursor.getString(cursor.getColumnIndex("salarylost")).length() > 0)
					{
						total_salary = total_salary + Double.parseDouble(cursor.getString(cursor.getColumnIndex("salarylost")));
					}
					if(cursor.getString(cursor.getColumnIndex("manualdollar")) != null && cursor.getString(cursor.getColumnIndex("manualdollar")).length() > 0)
					{
						total_manual = total_manual + Double.parseDouble(cursor.getString(cursor.getColumnIndex("manualdollar")));
					}
					
				}while(cursor.moveToNext());
				
				// The adds come only after the whole loop, so a parse failure returns an empty
				// list; the email task's get(0) then throws and its catch reports the failure.
				arr_Lostwages.add(total_hours);
				arr_Lostwages.add(total_salary);
				arr_Lostwages.add(total_manual);
			}
			else
			{
				arr_Lostwages.add(total_hours);
				arr_Lostwages.add(total_salary);
				arr_Lostwages.add(total_manual);
			}
			cursor.close();
			DataBaseProvider.cursor.close();
		}
		catch(NumberFormatException e)
		{
			e.printStackTrace();
		}
		return arr_Lostwages;
	}

	/**
	 * Runs the report in three stages: a progress dialog on the UI thread, reading and formatting
	 * in doInBackground, then a chooser or an error message in onPostExecute. The string parameter
	 * and the result are not used.
	 */
	public class Async_Email extends AsyncTask<String, Void, String> 
	{		
		@Override
		protected void onPreExecute() 
		{	
			// Dismisses a dialog left from an earlier run before showing a new one, and makes the
			// new one non-cancelable so the user waits for the read to finish.
			if(pbarDialog != null)
			{
				pbarDialog.cancel();
				pbarDialog.dismiss();
			}
			pbarDialog = ProgressDialog.show(getActivity(), "", "Loading...Please Wait..", true);
			pbarDialog.setCancelable(false);
		}
		
		@Override
		protected String doInBackground(String... params) 
		{
	    	try
	    	{
	    		// Built before any table is read, so the catch can null it out if a later step
	    		// throws.
	    		intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"expenses@lawoffice.example"});
				intent.putExtra(Intent.EXTRA_SUBJECT,"Expense Report");
				
				// Summary block first. Each GetLostwages_Total() call reads the lost-wages table
				// again to fetch one of its three values. Doubles print through string
				// concatenation, so 19.5 appears as "19.5" and 0 as "0.0".
				sb_emailtext.append("\n Total Medical Bills $:"+ GetMedicalBill_Total()+"\n Total Pharmacy Bills $:"+ GetPharmacyBill_Total()
						+"\n Total Care & Services Bills $:"+ GetCareServices_Total()+"\n Hours Pay: $:"+ String.valueOf(GetLostwages_Total().get(0))+
						"\n Salary: $:"+ String.valueOf(GetLostwages_Total().get(1))+"\n Manual: $:"+ String.valueOf(GetLostwages_Total().get(2))+"\n");
				
				// Detail sections follow the summary's order of medical, pharmacy, care and lost
				// wages; a table with no rows adds no heading.
				cursor = DataBaseHelper.Get_MedicalBills(getActivity());
				
				if(cursor.getCount() > 0  && cursor != null)
				{
					sb_emailtext.append("\n \n Medical Bills");
					cursor.moveToFirst();
					do
					{
						// Cells are printed as stored text, and a null cell appears as "null".
						sb_emailtext.append("\n Name of Fee :"+cursor.getString(cursor.getColumnIndex("nameoffee"))+"\n Cost :"+cursor.getString(cursor.getColumnIndex("cost"))
								+"\n Date :"+cursor.getString(cursor.getColumnIndex("date"))
								+"\n Description : "+cursor.getString(cursor.getColumnIndex("description"))+"\n");
						
					}while(cursor.moveToNext());
				}
				cursor.close();
				DataBaseProvider.cursor.close();
				
				cursor = DataBaseHelper.Get_PharmacyBills(getActivity());
				if(cursor.getCount() > 0  && cursor != null)
				{
					sb_emailtext.append("\n Pharmacy Bills");
					cursor.moveToFirst();
					do
					{
						sb_emailtext.append("\n Name of Fee :"+cursor.getString(cursor.getColumnIndex("nameoffee"))+"\n Cost :"+cursor.getString(cursor.getColumnIndex("cost"))
								+"\n Date :"+cursor.getString(cursor.getColumnIndex("date"))
								+"\n Description : "+cursor.getString(cursor.getColumnIndex("description"))+"\n");
						
					}while(cursor.moveToNext());
				}
				cursor.close();
				DataBaseProvider.cursor.close();
				
				cursor = DataBaseHelper.Get_CareServices(getActivity());
				if(cursor.getCount() > 0  && cursor != null)
				{
					sb_emailtext.append("\n Care & Services");
					cursor.moveToFirst();
					do
					{
						sb_emailtext.append("\n Name of Fee :"+cursor.getString(cursor.getColumnIndex("nameoffee"))+"\n Cost :"+cursor.getString(cursor.getColumnIndex("cost"))
								+"\n Date :"+cursor.getString(cursor.getColumnIndex("date"))
								+"\n Description : "+cursor.getString(cursor.getColumnIndex("description"))+"\n");
						
					}while(cursor.moveToNext());
				}
				cursor.close();
				DataBaseProvider.cursor.close();
				
				// Each lost-wage row lists its hourly figures, its salary figures and the manual
				// amount, the same three totals summed in the summary.
				cursor = DataBaseHelper.Get_LostwagesCal(getActivity());
				if(cursor.getCount() > 0  && cursor != null)
				{
					sb_emailtext.append("\n Lost Wages");
					cursor.moveToFirst();
					do
					{
						sb_emailtext.append("\n Lost Wage Title : "+cursor.getString(cursor.getColumnIndex("lostwagesname"))
								+"\n Hourly Pay : $"+cursor.getString(cursor.getColumnIndex("hourlypay"))
								+"\n Hours Missed : "+cursor.getString(cursor.getColumnIndex("hourlymissed"))
								+"\n Total Pay Lost: $"+cursor.getString(cursor.getColumnIndex("hourlylost"))
								+"\n Salary : $"+cursor.getString(cursor.getColumnIndex("salary"))
								+"\n Days Missed : "+cursor.getString(cursor.getColumnIndex("daysmissed"))
								+"\n Total Pay Lost : $"+cursor.getString(cursor.getColumnIndex("salarylost"))
								+"\n Manuel wage Lost : $"+cursor.getString(cursor.getColumnIndex("manualdollar"))
										+"\n");
						
					}while(cursor.moveToNext());
				}
				cursor.close();
				DataBaseProvider.cursor.close();
				
				// Reached only when no step above threw, so the text is attached only to a fully
				// read report.
				intent.putExtra(Intent.EXTRA_TEXT, sb_emailtext.toString());
	    	}
	    	catch (Exception e)
		    {
				e.printStackTrace();
				// No chooser opens for a report that could not be read in full.
				intent = null;
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(String sResponse) 
		{	
			// setCancelable(true) comes before cancel and dismiss; the field is then cleared so a
			// later onPreExecute finds no dialog to close.
			if(pbarDialog != null)
			{
				pbarDialog.setCancelable(true);
				pbarDialog.cancel();
				pbarDialog.dismiss();
				pbarDialog = null;
			}
			// A null intent means doInBackground caught an exception, so the user sees a message
			// instead of a chooser.
			if(intent != null)
				getActivity().startActivity(Intent.createChooser(intent,"Send mail...."));
			else
				new DialogUtils(getActivity()).validEntries("The expense report could not be read.");
		}
	}
}
