/*
 * Lists the stored medical bills with a cost total, and lets the user open one read-only, add a
 * new one, or delete one from its row. onCreateView builds the screen and starts
 * Async_MedicalBills, which refills the parallel arr_names and arr_dates lists from
 * DataBaseHelper.Get_MedicalBills off the UI thread, sums the cost column, then installs a fresh
 * Adapter_MedicalBills. Row clicks and the add button push MedicalBills_Details with a "status"
 * argument of "old" or "new". Each row's delete button removes the bill by name and date and runs
 * a new load task. Index i in one list always matches index i in the other.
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

public class MedicalBills extends BaseWatchableFragment implements View.OnClickListener 
{
	Button mbutton_back=null,mbutton_addnew=null;
	TextView txt_total=null,txt_heading=null;
	ListView lv_medicalbills=null;
	/**
	 * Bill names by row position; arr_dates holds the date at the same index, and that name and
	 * date pair is how a bill is found again for viewing or deleting.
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
		view=inflater.inflate(R.layout.medicalbills, container, false);
		// Fresh lists on each view creation, so a rebuilt view never shows rows from an earlier
		// one.
		arr_names=new ArrayList<String>();
		arr_dates=new ArrayList<String>();
		
		txt_heading=(TextView) view.findViewById(R.id.TextView_heading);
		txt_total=(TextView) view.findViewById(R.id.TextView_total);
		lv_medicalbills=(ListView) view.findViewById(R.id.ListView_medicalbills);
		
		view.findViewById(R.id.Button_leftcorner).setOnClickListener(this);
		view.findViewById(R.id.Button_rightcorner).setOnClickListener(this);
		view.findViewById(R.id.Button_addnew).setOnClickListener(this);
		view.findViewById(R.id.Button_delete).setOnClickListener(this);
		
		// Records the value 141 under "status" in the private "displayedfragment" preferences;
		// commit writes it synchronously before the view is returned.
		AppConstants.SharedPreferencesDisplayedFragment=getActivity().getSharedPreferences("displayedfragment",Activity.MODE_PRIVATE);
		AppConstants.EditorSharedPreferences=AppConstants.SharedPreferencesDisplayedFragment.edit();
		AppConstants.EditorSharedPreferences.putInt("status",141);
		AppConstants.EditorSharedPreferences.commit();
		
		mbutton_back=(Button) view.findViewById(R.id.Button_leftcorner);
		mbutton_addnew=(Button) view.findViewById(R.id.Button_addnew);
		
		// Position arg2 indexes both lists, so the details screen receives the exact name and date
		// pair it needs to look the bill up.
		lv_medicalbills.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) 
            {
            	MedicalBills_Details mMedicalBills_Details=new MedicalBills_Details();
	   			Bundle args = new Bundle();
	   			args.putString("status","old");
	   			args.putString("name",arr_names.get(arg2));
				args.putString("date",arr_dates.get(arg2));
	   			mMedicalBills_Details.setArguments(args);
				mActivity.pushFragments("1", mMedicalBills_Details, true, true);
            }
        });
		
		txt_heading.setTypeface(Typeface.DEFAULT_BOLD);
		txt_heading.setTextSize(18);
		view.findViewById(R.id.Button_rightcorner).setVisibility(View.GONE);
		
		// "type2" picks one set of string resources for the heading and buttons; any other value
		// of STRING_ACCIDENT_TYPE picks the e-prefixed set.
		if(AppConstants.STRING_ACCIDENT_TYPE.equals("type2"))
		 {
			 txt_heading.setText(R.string.medicalbills);
			 mbutton_back.setText(R.string.back);
			 mbutton_addnew.setText(R.string.addnew);
		 }
		 else
		 {
			 txt_heading.setText(R.string.emedicalbills);
			 mbutton_back.setText(R.string.eback);
			 mbutton_addnew.setText(R.string.eaddnew);
		 }
		
		// Loading starts only after the list and total views are bound, since the task touches
		// them in onPreExecute and onPostExecute.
		new Async_MedicalBills().execute("");
		
		
		return view;
	}
	
	@Override
	public void onClick(View v) 
	{
		// Only the back and add buttons have cases; clicks from the other registered buttons match
		// nothing and do nothing.
		switch (v.getId()) 
		{
			case R.id.Button_leftcorner:
			  	mActivity.onBackPressed();
				break;
			case R.id.Button_addnew:
		    	MedicalBills_Details mMedicalBills_Details=new MedicalBills_Details();
			   	Bundle args = new Bundle();
			   	// "new" makes the details screen start with an empty editable form dated today
			   	// instead of loading a stored bill.
			   	args.putString("status","new");
			   	mMedicalBills_Details.setArguments(args);
				mActivity.pushFragments("1", mMedicalBills_Details, true, true);
				break;
		 }
	}
	
	public class Async_MedicalBills extends AsyncTask <String, Void, ArrayList<String> >
	{
    	/**
    	 * Starts at zero for every task instance, so each reload sums from scratch rather than
    	 * adding to the last total.
    	 */
    	double total=0.0;
    	@Override
	   	protected void onPreExecute() 
	   	{
    		// The lists are refilled off the UI thread, so no adapter reads them until
    		// onPostExecute sets a new one.
    		lv_medicalbills.setAdapter(null);
    		arr_names.clear();
    		arr_dates.clear();
	   		// A dialog left from a previous load, for example when a delete starts a reload, is
	   		// closed before a new one takes its place.
	   		if(pbarDialog!=null)
 		   	{
	   			pbarDialog.cancel();
	   			pbarDialog.dismiss();
 		   	}
	   		pbarDialog=ProgressDialog.show(getActivity(),"", "Loading...Please Wait..", true);
	   		// The user cannot dismiss the dialog while loading; onPostExecute makes it cancelable
	   		// again only to close it.
	   		pbarDialog.setCancelable(false);
	   	}
     
		@Override
		protected ArrayList<String> doInBackground(String... params) 
		{
			try
			{
				cursor=DataBaseHelper.Get_MedicalBills(getActivity());				
				// With no rows both lists stay empty and total stays 0.0.
				if (cursor!=null && cursor.getCount()>0) 
				{
					cursor.moveToFirst();
					do
					{
						arr_names.add(cursor.getString(cursor.getColumnIndex("nameoffee")));
						arr_dates.add(cursor.getString(cursor.getColumnIndex("date")));
						// Empty cost strings are skipped; costs "12.5" and "7" give a total of
						// 19.5, shown as "Total: $19.5".
						if(cursor.getString(cursor.getColumnIndex("cost")).length()>0)
  					   	 total=total+Double.parseDouble(cursor.getString(cursor.getColumnIndex("cost")));
					}while(cursor.moveToNext());
				}
				// Both this cursor and the static DataBaseProvider.cursor are closed once the rows
				// are copied.
				cursor.close();
				DataBaseProvider.cursor.close();
			}
	 		catch(Exception e)
	 		{
	 			// Any exception in the loop or the closes is only printed; rows collected before
	 			// it stay in the lists and the partial total is still shown.
	 			e.printStackTrace();
	 		}
			 return arr_names;
		}
		
		@Override
	   	protected void onPostExecute(ArrayList<String> sResponse) 
	   	{
			//Hide Progressbar dialog 
			if(pbarDialog!=null)
			{
				pbarDialog.setCancelable(true);
				pbarDialog.cancel();
				pbarDialog.dismiss();
				pbarDialog=null;
			}
			// Concatenating the double shows at least one decimal, so a whole total of 20 appears
			// as "Total: $20.0".
			txt_total.setText("Total: $"+total);
			
			// A new adapter over the refilled lists replaces the null one set in onPreExecute.
			lv_medicalbills.setAdapter(new Adapter_MedicalBills());	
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
			
			if(arr_names.get(pos).length()>0)
	   			 mViewHolder.mtextview_name.setText(arr_names.get(pos));
			
			// The listener is replaced on every bind so a recycled row deletes the bill at its
			// current position, not the one it first showed.
			mViewHolder.mButton_del.setOnClickListener(new View.OnClickListener() 
			{
				
				@Override
				public void onClick(View v) 
				{
					// The bill is deleted by its name and date, then a new task clears and reloads
					// the lists and total from the database.
					DataBaseHelper.Delete_Medicalbill(getActivity(),arr_names.get(pos),arr_dates.get(pos));
					
					new Async_MedicalBills().execute("");
				}
			});
			
			return convertView;
		}
	}
}
