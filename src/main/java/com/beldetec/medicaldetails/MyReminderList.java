/*
 * Lists the stored reminders and lets the user open, add or delete one. onCreateView wires the
 * buttons and starts AsyncTaskLoadReminderList. That task reads every reminder row from
 * DataBaseHelper.getReminders into three parallel lists of id, name and date text, then gives the
 * name list to a ReminderListAdapter. The three lists share positions, so the adapter and the row
 * click handler read the id and date at the same index as the name. A row tap or the add button
 * pushes a MyReminders fragment with name and date arguments, and a delete cancels the alarm,
 * removes the row and reloads.
 */
package com.beldetec.medicaldetails;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.beldetec.database.DataBaseHelper;
import com.beldetec.notification.AlarmReciever;
import com.beldetec.sahagun.BaseWatchableFragment;
import com.beldetec.sahagun.R;
import com.beldetec.utils.AppConstants;
import com.beldetec.utils.DateTime;
import com.beldetec.utils.DialogUtils;

import java.util.ArrayList;

public class MyReminderList extends BaseWatchableFragment implements View.OnClickListener{
	
	ContentResolver resolver=null;
	TextView txt_heading = null;
	Button mButtonBack = null;
	Button buttonAddNew = null;
	ListView listViewReminders = null;
	/**
	 * These three lists are filled in the same loop of the load task, so index i of each belongs
	 * to the same reminder row. Each load replaces them with new lists.
	 */
	ArrayList<String> arrayReminderId = null;
	ArrayList<String> arrayReminderName = null;
	ArrayList<String> arrayReminderDateTime = null;
	Intent intent = null;
	View viewFragment = null;
	/**
	 * Cursor of the latest load, kept as a field so the next load and onDestroyView can close it.
	 */
	Cursor cursor = null;
	/**
	 * Pattern used with DateTime.getDateTime on each row's stored milliseconds. Two spaces
	 * separate the date from the time.
	 */
	public static final String DATETIME_FORMAT = "dd-MM-yyyy  hh:mm aa";
	
	public MyReminderList()
	{
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		viewFragment = null;
		viewFragment = inflater.inflate(R.layout.myreminderslist, container, false);
		
		resolver = getActivity().getContentResolver();
		txt_heading = (TextView)viewFragment.findViewById(R.id.TextView_heading);
		txt_heading.setText(R.string.reminderlist);
		mButtonBack = (Button) viewFragment.findViewById(R.id.Button_leftcorner);
		mButtonBack.setOnClickListener(this);
		buttonAddNew = (Button) viewFragment.findViewById(R.id.Buttonaddnewreminder);
		viewFragment.findViewById(R.id.Button_rightcorner).setVisibility(View.GONE);
		
		listViewReminders = (ListView)viewFragment.findViewById(R.id.ListViewreminderlist);
		viewFragment.findViewById(R.id.Buttonaddnewreminder).setOnClickListener(this);
		
		// The list has no adapter, and so no rows, until onPostExecute sets one. The click handler
		// below therefore only runs once the lists are filled.
		new AsyncTaskLoadReminderList().execute();
		
		
		listViewReminders.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) 
			{
				// The trimmed name and date text become the lookup keys MyReminders uses to read
				// this row. Any date other than "-1" opens the reminder read-only.
				MyReminders mMyReminders = new MyReminders();
				Bundle args =  new Bundle();
				args.putString("Remindername", arrayReminderName.get(position).trim());
				args.putString("Reminderdatetime", arrayReminderDateTime.get(position).trim());
				mMyReminders.setArguments(args);
				mActivity.pushFragments("1", mMyReminders, true, true);
			}
		});
		
		// Only the exact value "type2" picks the first string set. Any other value, including
		// another letter case, uses the e-prefixed set.
		if(AppConstants.STRING_ACCIDENT_TYPE.equals("type2"))
		{
			txt_heading.setText(R.string.reminderlist);
			mButtonBack.setText(R.string.back);
			buttonAddNew.setText(R.string.addreminder);
		}
		else
		{
			txt_heading.setText(R.string.ereminderlist);
			mButtonBack.setText(R.string.eback);
			buttonAddNew.setText(R.string.eaddreminder);
		}
		
		return viewFragment;
	}
	
	@Override
	public void onClick(View v) {
		
		switch(v.getId())
		{
		case R.id.Buttonaddnewreminder:
			
			// "-1" as date/time opens the form for a new reminder
			MyReminders mMyReminders = new MyReminders();
			Bundle args =  new Bundle();
			// MyReminders skips its database lookup while the date is "-1", so this name is never
			// used as a key.
			args.putString("Remindername", "skip");
			args.putString("Reminderdatetime", "-1");
			mMyReminders.setArguments(args);
			mActivity.pushFragments("1", mMyReminders, true, true);
			
			break;
		case R.id.Button_leftcorner:
			mActivity.onBackPressed();
			break;
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Closes the last load's cursor when the view is torn down. The isClosed check avoids a
		// second close.
		if(cursor!=null && !cursor.isClosed())
		{
			cursor.close();
		}
	};

	/**
	 * Shows each reminder name with its formatted date and a delete button. It keeps its own copy
	 * of the names but reads ids and dates from the fragment's lists at the same position.
	 */
	public class ReminderListAdapter extends ArrayAdapter<String>
	{
		Context context = null;
		ArrayList<String> arrayListData = null;
		TextView textViewDrugName = null;
		Button buttonDelete = null;
		
		public ReminderListAdapter(Context con,int resourceId, ArrayList<String> items) 
		{
			super(con, resourceId, items);
			context = con;
			// Names are copied here, and getView and the delete handler read names from this copy.
			arrayListData = new ArrayList<String>();
			arrayListData.addAll(items);
		}
		
		@Override
		public int getViewTypeCount() {
			return arrayListData.size();
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			LayoutInflater li = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			ViewHolder holder = null;

			// A row view is inflated once and reused afterwards. The ViewHolder tag saves the
			// three findViewById lookups on each reuse.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = li.inflate(R.layout.inflatertextviewbutton, null);
				holder.textViewReminderName = (TextView) convertView.findViewById(R.id.TextViewHeading);
				holder.textViewReminderDateTime = (TextView) convertView.findViewById(R.id.TextViewdetails);
				holder.buttonDelete = (Button) convertView.findViewById(R.id.Buttondelete);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			holder.textViewReminderName.setText(arrayListData.get(position));
			// The stored date is milliseconds held as text. It is parsed to a long and formatted
			// with DATETIME_FORMAT.
			holder.textViewReminderDateTime.setText(new DateTime().getDateTime(Long.parseLong(arrayReminderDateTime.get(position)), DATETIME_FORMAT));
			
			// A fresh listener is set on every bind, so the captured position matches the row
			// shown now.
			holder.buttonDelete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					try
					{
						// The stored id is the alarm's request id. A non-numeric id throws before
						// anything is cancelled or deleted, and the catch below leaves the list
						// unchanged.
						int _id = Integer.parseInt(arrayReminderId.get(position));
						new AlarmReciever().cancelAlarm(context, _id);
						// The row is matched by name and date text, the same pair MyReminders uses
						// to read a reminder.
						DataBaseHelper.deleteReminderDetails(context, arrayListData.get(position), arrayReminderDateTime.get(position));
						
						// A reload that finds no rows shows the empty message. The last row is
						// therefore removed by clearing this adapter instead.
						if(arrayListData.size() > 1)
						{
							new AsyncTaskLoadReminderList().execute();
						}
						else
						{
							clear();
							setNotifyOnChange(true);
						}
						
					}
					catch(NumberFormatException e)
					{
						e.printStackTrace();
					}
				}
			});
			
			return convertView;
		}
		
		private class ViewHolder {
			Button buttonDelete = null;
			TextView textViewReminderName = null;
			TextView textViewReminderDateTime = null;
		}
	}
	
	/**
	 * Rebuilds the three lists from the reminders table and shows them. It runs when the view is
	 * created and after a delete that leaves rows.
	 */
	public class AsyncTaskLoadReminderList extends AsyncTask<Void, Void, ArrayList<String>>
	{
		ProgressDialog prgDialog = null;
		
		@Override
		protected void onPreExecute() 
		{
			// The lists are refilled off the UI thread, so no adapter reads them until
			// onPostExecute sets a new one.
			listViewReminders.setAdapter(null);
			super.onPreExecute();
			// The dialog is not cancelable, so the user waits for the load; onPostExecute
			// dismisses it.
			prgDialog = new ProgressDialog(getActivity());
			prgDialog.setMessage("Loading please wait...");
			prgDialog.setCancelable(false);
			prgDialog.show();
		}
		
		@Override
		protected ArrayList<String> doInBackground(Void... params)
		{
			try
			{	
				// Each run starts from new, empty lists. An error part way through therefore
				// returns only the rows read before it.
				arrayReminderId = new ArrayList<String>();
				arrayReminderId.clear();
				arrayReminderName = new ArrayList<String>();
				arrayReminderName.clear();
				arrayReminderDateTime = new ArrayList<String>();
				arrayReminderDateTime.clear();
				
				// The last load's cursor is closed before the next one is opened.
				if(cursor != null)
					cursor.close();
				cursor = DataBaseHelper.getReminders(getActivity());
				if(cursor != null && cursor.getCount() > 0)
				{
					cursor.moveToFirst();
					// Walks the rows by count, looking up each column index by name on every row.
					for(int i=0;i<cursor.getCount();i++)
					{
						arrayReminderId.add(cursor.getString(cursor.getColumnIndex("event_id")));
						arrayReminderName.add(cursor.getString(cursor.getColumnIndex("eventname")));
						arrayReminderDateTime.add(cursor.getString(cursor.getColumnIndex("eventdate")));
						cursor.moveToNext();
					}
				}
				
			}
			catch(Exception e){
				e.printStackTrace();
			}
			// Only the name list is returned; the id and date lists are read from the fragment
			// fields.
			return arrayReminderName;
		}
		
		@Override
		protected void onPostExecute(ArrayList<String> result) 
		{
			try
			{
				super.onPostExecute(result);
				if(prgDialog!=null)
				{
					prgDialog.setCancelable(true);
					prgDialog.dismiss();
				}
				
				// On an empty result no adapter is set, so the list stays empty.
				if(result.size() > 0)
				{
					// Row layout inflatertextviewbutton is the same one getView inflates.
					listViewReminders.setAdapter(new ReminderListAdapter(getActivity(), R.layout.inflatertextviewbutton, result));
				}
				else
				{
					// The empty message follows the same "type2" language choice as the labels.
					if(AppConstants.STRING_ACCIDENT_TYPE.equals("type2"))
					{
						new DialogUtils(getActivity()).validEntries("Recordatorio lista está vacía!");
					}
					else
					{
						new DialogUtils(getActivity()).validEntries("Reminder list is empty!");
					}
				}
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}
	}
}
