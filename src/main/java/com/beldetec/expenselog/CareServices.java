/*
 * Lists stored care-service expenses with their summed cost, and opens a detail screen to view one
 * record or add a new one. onCreateView inflates the layout, wires the buttons and list, and picks
 * one of two string sets from AppConstants.STRING_ACCIDENT_TYPE. It then starts
 * Async_MedicalBills, which clears and refills the shared arr_names and arr_dates lists from
 * DataBaseHelper.Get_CareServices and installs a fresh Adapter_MedicalBills over them. A row's
 * delete button removes the record by its name and date, then runs a new task to reload the list
 * and total.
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

public class CareServices extends BaseWatchableFragment implements View.OnClickListener{
	
	Button mbutton_back=null,mbutton_addnew=null;
	TextView txt_total=null,txt_heading=null;
	ListView lv_careservices=null;
	
	/**
	 * Parallel lists: index i in each holds the name and date of the same record, and that pair is
	 * the key used to open or delete it.
	 */
	ArrayList<String> arr_names=null,
	arr_dates=null;
	
	ProgressDialog pbarDialog=null;
	Cursor cursor=null;
	Intent intent=null;
	
	View view=null;
	
	 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		   
		 view=null;

		 view = inflater.inflate(R.layout.careservices,container,false);
		        
		 arr_names=new ArrayList<String>();
		 arr_dates=new ArrayList<String>();
		 
		 txt_heading=(TextView)view.findViewById(R.id.TextView_heading);
		 txt_total=(TextView)view.findViewById(R.id.TextView_total);
		 lv_careservices=(ListView)view.findViewById(R.id.ListView_careservices);
		 
		 view.findViewById(R.id.Button_leftcorner).setOnClickListener(this);
			view.findViewById(R.id.Button_rightcorner).setOnClickListener(this);
			view.findViewById(R.id.Button_addnew).setOnClickListener(this);
			view.findViewById(R.id.Button_delete).setOnClickListener(this);
			// Stores 145 under "status" in the "displayedfragment" preferences through the editor
			// kept in AppConstants; commit writes it before returning.
			AppConstants.SharedPreferencesDisplayedFragment= getActivity().getSharedPreferences("displayedfragment", Context.MODE_PRIVATE);
			AppConstants.EditorSharedPreferences=AppConstants.SharedPreferencesDisplayedFragment.edit();
			AppConstants.EditorSharedPreferences.putInt("status", 145);
			AppConstants.EditorSharedPreferences.commit();
			
			mbutton_back=(Button)view.findViewById(R.id.Button_leftcorner);
			mbutton_addnew=(Button)view.findViewById(R.id.Button_addnew);
			
			lv_careservices.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	            @Override
	            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
	            	
	            	// Opens the detail screen read-only ("old") for the tapped row; arg2 is the
	            	// row position, valid in both lists because they are filled together.
	            	CareServices_Details mCareServices_Details = new CareServices_Details();
				    Bundle args = new Bundle();
				    args.putString("status", "old");	
				    args.putString("name", arr_names.get(arg2));	
				    args.putString("date", arr_dates.get(arg2));	
					mCareServices_Details.setArguments(args);
					
					mActivity.pushFragments("1",mCareServices_Details, true, true);	
	            	
	            }
	        });
			
			txt_heading.setTypeface(Typeface.DEFAULT_BOLD);
		
			txt_heading.setTextSize(18);
		   
			view.findViewById(R.id.Button_rightcorner).setVisibility(View.GONE);
		    
			// Only the exact value "type2" picks the first string set; any other value picks the
			// e-prefixed set.
			if(AppConstants.STRING_ACCIDENT_TYPE.equals("type2")){
				txt_heading.setText(R.string.careservices);
				mbutton_back.setText(R.string.back);
				mbutton_addnew.setText(R.string.addnew);
			}
			else{
				txt_heading.setText(R.string.ecareservices);
				mbutton_back.setText(R.string.eback);
				mbutton_addnew.setText(R.string.eaddnew);
			}
		    
					// The list is reloaded each time the view is created, so coming back after
					// adding a record shows it.
					new Async_MedicalBills().execute("");
	
        return view;
    }	
	

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
			case R.id.Button_leftcorner:
				
				mActivity.onBackPressed();
				
				break;
				
			case R.id.Button_addnew:
				
				// The "new" status makes the detail screen start empty with today's date and show
				// its done button.
				CareServices_Details mCareServices_Details = new CareServices_Details();
			    Bundle args = new Bundle();
			    args.putString("status", "new");		
				mCareServices_Details.setArguments(args);
				
				mActivity.pushFragments("1",mCareServices_Details, true, true);	
				
				break;
				
				default:
				break;
		}
	
	}
	
	
	public class Async_MedicalBills extends AsyncTask<String, Void, String> {

		/**
		 * Starts at zero for each task instance, which is why every reload creates a new task; an
		 * AsyncTask instance can only execute once anyway.
		 */
		double total=0;
		@Override
		protected void onPreExecute() {
			// The lists are refilled off the UI thread, so no adapter reads them until
			// onPostExecute sets a new one.
			lv_careservices.setAdapter(null);
			arr_names.clear();
			arr_dates.clear();
			
			// A dialog left by an earlier load is closed first, so the field refers to only one at
			// a time.
			if(pbarDialog!=null)
			{
				pbarDialog.cancel();
				pbarDialog.dismiss();
			}

			// Made non-cancelable, so back cannot dismiss it while the lists are being rebuilt.
			pbarDialog=ProgressDialog.show(getActivity(), "", "Loading...Please Wait..", true);
			pbarDialog.setCancelable(false);
		}

		@Override
		protected String doInBackground(String... params) 
		{
			cursor=DataBaseHelper.Get_CareServices(getActivity());
			
			if(cursor.getCount() > 0 && cursor!=null)
			{
				cursor.moveToFirst();

				do
				{
					arr_names.add(cursor.getString(cursor.getColumnIndex("nameoffee")));
					arr_dates.add(cursor.getString(cursor.getColumnIndex("date")));
					
					// An empty cost adds nothing; e.g. costs "12.5", "" and "7" give a total of
					// 19.5, shown as "Total: $19.5".
					if(cursor.getString(cursor.getColumnIndex("cost")).length() > 0)
					{
						total += Double.parseDouble(cursor.getString(cursor.getColumnIndex("cost")));
					}
					
				}while(cursor.moveToNext());
			}

			cursor.close();
			DataBaseProvider.cursor.close();
			return null;
		}


		@Override
		protected void onPostExecute(String sResponse) {

			// Re-enables cancel before closing and clears the field, so the next onPreExecute
			// finds no dialog to close.
			if(pbarDialog!=null)
			{
				pbarDialog.setCancelable(true);
				pbarDialog.cancel();
				pbarDialog.dismiss();
				pbarDialog=null;
			}

			txt_total.setText("Total: $"+total);
			lv_careservices.setAdapter(new Adapter_MedicalBills());
		}
	}
	
	class Adapter_MedicalBills extends BaseAdapter
	{
		@Override
		public int getCount() {
			// Rows come from arr_names only; arr_dates is read only when a row's delete button is
			// pressed.
			return arr_names.size();
		}
		@Override
		public Object getItem(int position) {
			return position;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final int pos=position;
			ViewHolder holder;
			
			if (convertView == null) 
			{
				 convertView = ((LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.inflater_textview, null);
				 holder=new ViewHolder();
				
				 holder.mtextview_name=(TextView)convertView.findViewById(R.id.TextView_name);
				 holder.mButton_del=(Button)convertView.findViewById(R.id.Button_delete);
				 convertView.setTag(holder);
				 
			}else holder=(ViewHolder)convertView.getTag();
			
			holder.mtextview_name.setText(arr_names.get(position));
			// The listener is set on every call, not only when the row is inflated, because a
			// recycled row view must delete the record at its current position.
			holder.mButton_del.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					DataBaseHelper.Delete_CareServices(getActivity(),arr_names.get(pos),arr_dates.get(pos));
					// A new task clears the lists, reloads from the database and replaces this
					// adapter, which also recomputes the total.
					new Async_MedicalBills().execute("");
				}
			});
			
			return convertView;
		}
		private class ViewHolder
		{
			TextView mtextview_name=null;
			Button mButton_del=null;
		}
	}	
}
