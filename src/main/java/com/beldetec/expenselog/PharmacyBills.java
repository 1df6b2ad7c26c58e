/*
 * Lists the stored pharmacy bills with a cost total, working the same way as the medical bills
 * list. onCreateView builds the screen, writes 143 to the shared "status" preference and starts
 * Async_MedicalBills, which refills the parallel arr_names and arr_dates lists from
 * DataBaseHelper.Get_PharmacyBills, sums the cost column and then sets a new Adapter_MedicalBills.
 * Row clicks and the add button open PharmacyBills_Details with "status" set to "old" or "new".
 * Each row's delete button removes the bill by name and date and starts another load.
 */
package com.beldetec.expenselog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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

public class PharmacyBills extends BaseWatchableFragment implements View.OnClickListener 
{
	Button mbutton_back=null,mbutton_addnew=null;
	TextView txt_total=null,txt_heading=null;
	ListView lv_pharmacybills=null;
	/**
	 * Names by row; the date at the same index in arr_dates completes the key used to open or
	 * delete a bill.
	 */
	ArrayList<String> arr_names=null;
	ArrayList<String> arr_dates=null;
	ProgressDialog pbarDialog=null;
	Cursor cursor=null;
	Intent intent=null;
	View view=null;
	
	@Override
	public View onCreateView(LayoutInflater inflater,final ViewGroup container, Bundle savedInstanceState) 
	{
		/////////Inflating layout/////////		        
		view=null;
		view=inflater.inflate(R.layout.pharmacybills, container, false);
		// New empty lists per view creation; the load task clears and refills them.
		arr_names=new ArrayList<String>();
		arr_dates=new ArrayList<String>();
		
		txt_heading=(TextView) view.findViewById(R.id.TextView_heading);
		txt_total=(TextView) view.findViewById(R.id.TextView_total);
		lv_pharmacybills=(ListView) view.findViewById(R.id.ListView_pharmacybills);
		
		view.findViewById(R.id.Button_leftcorner).setOnClickListener(this);
		view.findViewById(R.id.Button_rightcorner).setOnClickListener(this);
		view.findViewById(R.id.Button_addnew).setOnClickListener(this);
		view.findViewById(R.id.Button_delete).setOnClickListener(this);
		
		// Same preferences and key the other bill screens write, here with the value 143.
		AppConstants.SharedPreferencesDisplayedFragment=getActivity().getSharedPreferences("displayedfragment",Activity.MODE_PRIVATE);
		AppConstants.EditorSharedPreferences=AppConstants.SharedPreferencesDisplayedFragment.edit();
		AppConstants.EditorSharedPreferences.putInt("status",143);
		AppConstants.EditorSharedPreferences.commit();
		
		mbutton_back=(Button) view.findViewById(R.id.Button_leftcorner);
		mbutton_addnew=(Button) view.findViewById(R.id.Button_addnew);
		
		// arg2 is the clicked position, used in both lists so the details screen gets the matching
		// name and date.
		lv_pharmacybills.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) 
            {
            	PharmacyBills_Details mPharmacyBills_Details=new PharmacyBills_Details();
	   			Bundle args = new Bundle();
	   			args.putString("status","old");
	   			args.putString("name",arr_names.get(arg2));
				args.putString("date",arr_dates.get(arg2));
	   			mPharmacyBills_Details.setArguments(args);
				mActivity.pushFragments("1", mPharmacyBills_Details, true, true);
            }
        });
		
		txt_heading.setTypeface(Typeface.DEFAULT_BOLD);
		txt_heading.setTextSize(18);
		// The right corner button is hidden; adding goes through Button_addnew instead.
		view.findViewById(R.id.Button_rightcorner).setVisibility(View.GONE);
		
		// "type2" selects one set of string resources; any other value selects the e-prefixed set.
		if(AppConstants.STRING_ACCIDENT_TYPE.equals("type2"))
		 {
			 txt_heading.setText(R.string.pharmacybills);
			 mbutton_back.setText(R.string.back);
			 mbutton_addnew.setText(R.string.addnew);
		 }
		 else
		 {
			 txt_heading.setText(R.string.epharmacybills);
			 mbutton_back.setText(R.string.eback);
			 mbutton_addnew.setText(R.string.eaddnew);
		 }
		
		// The task and adapter class names match the medical screen's, but here they read and show
		// pharmacy bills.
		new Async_MedicalBills().execute("");
		return view;
	}
	
	@Override
	public void onClick(View v) 
	{
		// Only add and back have cases; other registered buttons do nothing when clicked.
		switch (v.getId()) 
		{
			case R.id.Button_addnew:
				PharmacyBills_Details mPharmacyBills_Details=new PharmacyBills_Details();
			   	Bundle args = new Bundle();
			   	args.putString("status","new");
			   	mPharmacyBills_Details.setArguments(args);
				mActivity.pushFragments("1", mPharmacyBills_Details, true, true);		
				
				break;
			case R.id.Button_leftcorner:				
				new ExpensesLog();
				mActivity.onBackPressed();
				break;
		 }
	}
	
	/**
	 * The String result carries nothing: doInBackground returns null and onPostExecute reads the
	 * lists and the total field instead.
	 */
	public class Async_MedicalBills extends AsyncTask <String, Void, String >
	{
    	/**
    	 * Reset per task instance, so each reload recomputes the total from zero.
    	 */
    	double total=0.0;
    	@Override
	   	protected void onPreExecute() 
	   	{
    		// The lists are refilled off the UI thread, so no adapter reads them until
    		// onPostExecute sets a new one.
    		lv_pharmacybills.setAdapter(null);
    		arr_names.clear();
    		arr_dates.clear();
	   		// Closes a dialog still open from an earlier load before showing a new one, which can
	   		// happen when a delete triggers a reload.
	   		if(pbarDialog!=null)
 		   	{
	   			pbarDialog.cancel();
	   			pbarDialog.dismiss();
 		   	}
	   		pbarDialog=ProgressDialog.show(getActivity(),"", "Loading...Please Wait..", true);
	   		// Non-cancelable so the user waits for the load; onPostExecute re-enables cancel only
	   		// to close it.
	   		pbarDialog.setCancelable(false);
	   	}
     
		@Override
		protected String doInBackground(String... params) 
		{
			cursor=DataBaseHelper.Get_PharmacyBills(getActivity());			
			// Rows are copied in cursor order, so list positions follow the order
			// Get_PharmacyBills returns.
			if(cursor.getCount()>0 && cursor!=null)
			{
				cursor.moveToFirst();
				 do
				 {
					 arr_names.add(cursor.getString(cursor.getColumnIndex("nameoffee")));
					 arr_dates.add(cursor.getString(cursor.getColumnIndex("date")));
					 // Costs that are empty text are left out of the sum; costs "4.25" and "10"
					 // add up to 14.25.
					 if(cursor.getString(cursor.getColumnIndex("cost")).length()>0)
					   	 total=total+Double.parseDouble(cursor.getString(cursor.getColumnIndex("cost")));
					 
				 }while(cursor.moveToNext());
			}
			// The local cursor and the static DataBaseProvider.cursor are both closed after the
			// copy.
			cursor.close();
			 DataBaseProvider.cursor.close();
			return null;
		}
		
		@Override
	   	protected void onPostExecute(String sResponse) 
	   	{
			//Hide Progressbar dialog 
			if(pbarDialog!=null)
			{
				pbarDialog.setCancelable(true);
				pbarDialog.cancel();
				pbarDialog.dismiss();
				pbarDialog=null;
			}
			// The double is appended as text, so a whole sum of 30 is shown as "Total: $30.0".
			txt_total.setText("Total: $"+total);
			// Setting a new adapter is what makes the refilled lists visible, since onPreExecute
			// detached the old one.
			lv_pharmacybills.setAdapter(new Adapter_MedicalBills());
	   	}
	 }
	 
	 // extending adapter with base adapter
	 class Adapter_MedicalBills extends BaseAdapter
	 {
		 	@Override
			public int getCount()
			{
				return arr_names.size();
			}
				
			@Override
			public Object getItem(int position)
			{
			return position;
			}
			
			@Override
			public long getItemId(int position)
			{
			return position;
			}
			
			private class ViewHolder
			{
				TextView mtextview_name = null;
				Button mButton_del=null;
			}
			
			@SuppressLint("InflateParams")
			@Override
			public View getView(final int pos, View convertView, ViewGroup parent) 
			{
			ViewHolder mViewHolder = null;
			LayoutInflater mInflater =(LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
			// A row layout is inflated and its views cached in a ViewHolder tag only when there is
			// no view to recycle.
			if (convertView == null) 
			{
			convertView = mInflater.inflate(R.layout.inflater_textview,null);
			mViewHolder = new ViewHolder();
			
			mViewHolder.mtextview_name = (TextView) convertView.findViewById(R.id.TextView_name);
			mViewHolder.mButton_del=(Button) convertView.findViewById(R.id.Button_delete);
			
			convertView.setTag(mViewHolder);
			} 
			else
			{
				mViewHolder = (ViewHolder) convertView.getTag();
			}
			
			 // Set on every bind, so a recycled row always shows its current name, even an empty
			 // one.
			 mViewHolder.mtextview_name.setText(arr_names.get(pos));
			// Rebound each time so the delete button acts on the row's present position.
			mViewHolder.mButton_del.setOnClickListener(new View.OnClickListener() 
			{
				
				@Override
				public void onClick(View v) 
				{
					// Deletes by name and date, then starts a fresh task that clears and reloads
					// the lists and total.
					DataBaseHelper.Delete_Pharmacybill(getActivity(),arr_names.get(pos),arr_dates.get(pos));
					
					new Async_MedicalBills().execute("");
				}
			});
			
			return convertView;
		}
	}
}
