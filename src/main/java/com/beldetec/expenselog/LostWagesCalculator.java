/*
 * Lists the saved lost-wage entries by name and shows three running totals: hourly, salary and
 * manual amounts lost. Creating the view records a screen status in shared preferences and starts
 * the Async task. That task clears the name list, shows a blocking progress dialog and reads every
 * row in the background, collecting names and summing the three amount columns. It then writes the
 * total labels and attaches a fresh adapter. Tapping a row opens LostWagesCalculator_Details in
 * "old" mode with that row's name; the add button opens it in "new" mode. A row's delete button
 * removes the entry by name and reruns the task, and arr_names is the state the task, adapter and
 * click handlers share.
 */
package com.beldetec.expenselog;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.beldetec.database.DataBaseHelper;
import com.beldetec.database.DataBaseProvider;
import com.beldetec.sahagun.BaseWatchableFragment;
import com.beldetec.sahagun.R;
import com.beldetec.utils.AppConstants;

import java.util.ArrayList;

public class LostWagesCalculator extends BaseWatchableFragment implements OnClickListener 
{
	Button mbutton_back = null,mbutton_addnew = null;
	TextView txt_hourspay = null,txt_salary = null,txt_manual = null,txt_heading = null;
	ListView lv_lostwagescal = null;
	/**
	 * Names in cursor order; a list position indexes this both in the adapter and in the item
	 * click handler.
	 */
	ArrayList<String> arr_names = null;
	/**
	 * The dialog is kept so a later run can dismiss one still showing; the cursor field is
	 * reassigned on every load.
	 */
	ProgressDialog pbarDialog = null;Cursor cursor = null;
	View view = null;
		@Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
		{
			view = null;
			view = inflater.inflate(R.layout.lostwagescal,container,false);
			arr_names = new ArrayList<String>();
			
			txt_heading = (TextView) view.findViewById(R.id.TextView_heading);
			txt_hourspay = (TextView) view.findViewById(R.id.TextView_hourspay);
			txt_salary = (TextView) view.findViewById(R.id.TextView_salalry);
			txt_manual = (TextView) view.findViewById(R.id.TextView_manual);
			lv_lostwagescal = (ListView) view.findViewById(R.id.ListView_lostwagescal);
			
			view.findViewById(R.id.Button_leftcorner).setOnClickListener(this);
			view.findViewById(R.id.Button_rightcorner).setOnClickListener(this);
			view.findViewById(R.id.Button_addnew).setOnClickListener(this);
			// Button_delete on this layout is routed to onClick, which has no case for it, so it
			// falls through to default.
			view.findViewById(R.id.Button_delete).setOnClickListener(this);
			
			mbutton_back = (Button) view.findViewById(R.id.Button_leftcorner);
			mbutton_addnew = (Button) view.findViewById(R.id.Button_addnew);
			
			// remember which screen is currently displayed
    		AppConstants.SharedPreferencesDisplayedFragment = getActivity().getSharedPreferences("displayedfragment", Context.MODE_PRIVATE);
    		AppConstants.EditorSharedPreferences = AppConstants.SharedPreferencesDisplayedFragment.edit();
    		// The details screen writes 148 under the same key, so the key holds the value from
    		// whichever of the two views was created last.
    		AppConstants.EditorSharedPreferences.putInt("status", 147);
    		AppConstants.EditorSharedPreferences.commit();
			
			lv_lostwagescal.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		        @Override
		        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		        LostWagesCalculator_Details mLostWagesCalculator_Details = new LostWagesCalculator_Details();
		        Bundle args = new Bundle();
		        args.putString("status", "old");
		        // arg2 is the tapped position; the details screen receives only the name, not a
		        // row id.
		        args.putString("name", arr_names.get(arg2));
		        mLostWagesCalculator_Details.setArguments(args);
		        mActivity.pushFragments("1", mLostWagesCalculator_Details, true, true);
		        }
		    });
			
			view.findViewById(R.id.Button_rightcorner).setVisibility(View.GONE);
			txt_heading.setText(R.string.lostwagescalculator);
			txt_heading.setTypeface(Typeface.DEFAULT_BOLD);
			txt_heading.setTextSize(18);
			mbutton_back.setText(R.string.back);
			mbutton_addnew.setText(R.string.addnew);
			// Every call to onCreateView starts a fresh load of list and totals.
			new Async().execute("");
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
				case R.id.Button_addnew:
					LostWagesCalculator_Details mLostWagesCalculator_Details = new LostWagesCalculator_Details();
			        Bundle args = new Bundle();
			        // No name is passed in "new" mode, so the details form starts empty.
			        args.putString("status", "new");
			        mLostWagesCalculator_Details.setArguments(args);
			        mActivity.pushFragments("1", mLostWagesCalculator_Details, true, true);
					break;
				
				default:
					break;
			}
		}
		
	    /**
	     * An inner, non-static class, so it reads and writes the fragment's fields directly; the
	     * totals are per instance, so each run starts from zero.
	     */
	    public class Async extends AsyncTask<String, Void, String>
	    {
	    	double total_hours = 0,total_salary = 0,total_manual = 0;
	    	@Override
			protected void onPreExecute() 
			{
				// The lists are refilled off the UI thread, so no adapter reads them until
				// onPostExecute sets a new one.
				lv_lostwagescal.setAdapter(null);
				arr_names.clear();
				if(pbarDialog != null)
		    	{
		    		pbarDialog.cancel();
		    		pbarDialog.dismiss();
		    	}
		
				// Indeterminate and not cancelable, so the screen can't be used until
				// onPostExecute dismisses it.
				pbarDialog = ProgressDialog.show(getActivity(), "", "Loading...Please Wait..", true);
				pbarDialog.setCancelable(false);
			}

				@Override
				protected String doInBackground(String... params) 
				{
					try
					{
						cursor = DataBaseHelper.Get_LostwagesCal(getActivity());
						if(cursor.getCount() > 0 && cursor != null)
						{
							cursor.moveToFirst();

							do
							{
								// Every row adds its name, even when all its amounts are empty.
								arr_names.add(cursor.getString(cursor.getColumnIndex("lostwagesname")));
								// An amount is added only when non-null and non-empty; hourlylost
								// values "160", "" and "40.5" give total_hours 200.5.
								if(cursor.getString(cursor.getColumnIndex("hourlylost")) != null && cursor.getString(cursor.getColumnIndex("hourlylost")).length()>0)
									total_hours = total_hours + Double.parseDouble(cursor.getString(cursor.getColumnIndex("hourlylost")));
								if(cursor.getString(cursor.getColumnIndex("salarylost")) != null && cursor.getString(cursor.getColumnIndex("salarylost")).length()>0)
									total_salary = total_salary + Double.parseDouble(cursor.getString(cursor.getColumnIndex("salarylost")));
								if(cursor.getString(cursor.getColumnIndex("manualdollar")) != null && cursor.getString(cursor.getColumnIndex("manualdollar")).length()>0)
									total_manual = total_manual + Double.parseDouble(cursor.getString(cursor.getColumnIndex("manualdollar")));
							}while(cursor.moveToNext());
						}
						cursor.close();
						DataBaseProvider.cursor.close();
					}
					catch(NumberFormatException e)
					{
						e.printStackTrace();
					}

					// The result is unused; onPostExecute reads the totals and arr_names from
					// fields.
					return null;
				}

				@Override
				protected void onPostExecute(String response)
				{
					if(pbarDialog != null)
					{
						pbarDialog.setCancelable(true);
						pbarDialog.cancel();
						pbarDialog.dismiss(); 
						// Cleared so the next onPreExecute doesn't try to dismiss this dialog
						// again.
						pbarDialog = null;
					}
					
					// Doubles are printed by string concatenation, so 200.5 shows as "Hours Pay:
					// $200.5" and zero as "$0.0".
					txt_hourspay.setText("Hours Pay: $"+total_hours);
					txt_salary.setText("Salary: $"+total_salary);
					txt_manual.setText("Manual: $"+total_manual);
					lv_lostwagescal.setAdapter(new Adapter_MedicalBills());
				}
	    	}
	    
	    /**
	     * One row per entry in arr_names, each with the name and a delete button.
	     */
	    class Adapter_MedicalBills extends BaseAdapter 
		{

			@Override
			public int getCount() {
				return arr_names.size();
			}

			@Override
			public Object getItem(int position) {
				// Returns the position itself, not the name.
				return position;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(final int position, View convertView,ViewGroup parent) 
			{
				final int pos = position;
				final ViewHolder holder;
				
				// A recycled row reuses its ViewHolder from the tag, so the views are looked up
				// only once per inflated row.
				if (convertView == null) 
				{
					LayoutInflater inflater = (LayoutInflater) getActivity()
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					convertView = inflater.inflate(R.layout.inflater_textview,
							null);
					holder = new ViewHolder();
					holder.mtextview_name = (TextView) convertView
							.findViewById(R.id.TextView_name);
					holder.mButton_del = (Button) convertView.findViewById(R.id.Button_delete);
					
					convertView.setTag(holder);
				} else
					holder = (ViewHolder) convertView.getTag();

				holder.mtextview_name.setText(arr_names.get(position));
				// The listener is replaced on every bind, so a recycled row deletes the name at
				// its current position.
				holder.mButton_del.setOnClickListener(new OnClickListener() 
				{
					
					@Override
					public void onClick(View v) 
					{
						// Deletes by name, then reloads the list and totals with a new task.
						DataBaseHelper.Delete_LostwagesCal(getActivity(), arr_names.get(pos));
						new Async().execute("");
					}
				});
				return convertView;
			}

			private class ViewHolder 
			{
				TextView mtextview_name = null;
				Button mButton_del = null;
			}
		}

}
