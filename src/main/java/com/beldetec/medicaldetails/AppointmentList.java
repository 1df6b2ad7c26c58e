/*
 * Lists the stored appointments in a fragment and lets the user open, add or delete them. An
 * AsyncTask reads the event id, name and date columns from DataBaseHelper.getAppointments into
 * three parallel lists held by the fragment. The adapter shows names from its own copy and reads
 * dates and ids from the fragment's lists at the same position. Tapping a row or the add button
 * pushes an AddAppointment fragment with a name and date argument pair, with "skip" and "-1" for a
 * new entry. Deleting cancels two alarms for the appointment and removes its row. It then reloads
 * the list, or only clears the adapter when that was the last row.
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

/**
 * Show the list of saved appointments
 * 
 */
public class AppointmentList extends BaseWatchableFragment implements View.OnClickListener
{
	/**
	 * Format for showing stored dates: dd-MM-yyyy, two spaces, then 12-hour time with an AM/PM
	 * marker.
	 */
	public static final String DATETIME_FORMAT = "dd-MM-yyyy  hh:mm aa";
	ContentResolver resolver = null;
	Button mButtonBack = null, buttonAddNew = null;
	TextView txt_heading = null;
	ListView listViewDrugs = null;
	/**
	 * Three parallel lists filled in one loop, so index i in each refers to the same appointment
	 * row. Each load replaces them with new lists.
	 */
	ArrayList<String> arrayAppointmentId = null, arrayAppointmentName = null,
			arrayAppointmentDateTime = null;
	Intent intent = null;
	View viewFragment = null;
	/**
	 * Cursor from the latest load, kept in a field so the next load and onDestroyView can close
	 * it.
	 */
	Cursor cursor = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		viewFragment = null;
		viewFragment = inflater.inflate(R.layout.appointmentlist, container,
				false);
		resolver = getActivity().getContentResolver();
		txt_heading = (TextView) viewFragment
				.findViewById(R.id.TextView_heading);
		mButtonBack = (Button) viewFragment
				.findViewById(R.id.Button_leftcorner);
		mButtonBack.setOnClickListener(this);

		buttonAddNew = (Button) viewFragment
				.findViewById(R.id.Buttonaddnewappointment);
		Button mButtonNull = (Button) viewFragment
				.findViewById(R.id.Button_rightcorner);
		// This screen has no right-hand title action, so that button is hidden.
		mButtonNull.setVisibility(View.GONE);

		listViewDrugs = (ListView) viewFragment
				.findViewById(R.id.ListViewappointmentlist);

		viewFragment.findViewById(R.id.Buttonaddnewappointment)
				.setOnClickListener(this);

		// Load the appointment list in doInBackground()
		new AsyncTaskLoadAppointmentList().execute();

		// Open the selected appointment for editing
		listViewDrugs
				.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener()
				{
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id)
					{
						// Passes the row's trimmed name and raw stored date string; the add button
						// passes "skip" and "-1" instead.
						AddAppointment mAddAppointment = new AddAppointment();
						Bundle args = new Bundle();
						args.putString("appointmentname",
								arrayAppointmentName.get(position).trim());
						args.putString("appointmentdatetime",
								arrayAppointmentDateTime.get(position).trim());
						mAddAppointment.setArguments(args);
						mActivity.pushFragments("1", mAddAppointment, true,
								true);
					}
				});

		// Set content based on the selected language
		if (AppConstants.STRING_ACCIDENT_TYPE.equals("type2"))
		{
			txt_heading.setText(R.string.appointmentlist);
			mButtonBack.setText(R.string.back);
			buttonAddNew.setText(R.string.addappoinment);
		}
		else
		{
			txt_heading.setText(R.string.eappointmentlist);
			mButtonBack.setText(R.string.eback);
			buttonAddNew.setText(R.string.eaddappoinment);
		}
		return viewFragment;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.Buttonaddnewappointment:

			// Add new appointment to process
			AddAppointment mAddAppointment = new AddAppointment();
			Bundle args = new Bundle();
			// "skip" and "-1" are what this screen sends for a new appointment, in place of a real
			// name and stored date.
			args.putString("appointmentname", "skip");
			args.putString("appointmentdatetime", "-1");
			mAddAppointment.setArguments(args);
			mActivity.pushFragments("1", mAddAppointment, true, true);
			break;

		case R.id.Button_leftcorner:
			// Go back
			mActivity.onBackPressed();
			break;

		default:
			break;
		}

	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		if (cursor != null)
		{
			if (!cursor.isClosed())
				cursor.close();
		}
	}

	/**
	 * AsyncTask for load the appointment list in doInBackground()
	 */
	public class AsyncTaskLoadAppointmentList extends AsyncTask<Void, Void, ArrayList<String>>
	{
		ProgressDialog prgDialog = null;

		@Override
		protected void onPreExecute()
		{
			// The lists are refilled off the UI thread, so no adapter reads them until
			// onPostExecute sets a new one.
			listViewDrugs.setAdapter(null);
			super.onPreExecute();
			// The user can't dismiss the dialog while loading; onPostExecute makes it cancelable
			// again just before dismissing it.
			prgDialog = new ProgressDialog(getActivity());
			prgDialog.setMessage("Loading please wait...");
			prgDialog.setCancelable(false);
			prgDialog.show();
		}

		// Load the appointment list from the database
		@Override
		protected ArrayList<String> doInBackground(Void... params)
		{
			try
			{
				// New lists are made on every run, so no row from an earlier load carries over.
				arrayAppointmentId = new ArrayList<String>();
				arrayAppointmentId.clear();
				arrayAppointmentName = new ArrayList<String>();
				arrayAppointmentName.clear();
				arrayAppointmentDateTime = new ArrayList<String>();
				arrayAppointmentDateTime.clear();

				// Load the appointments list from the database, closing the last load's cursor
				if (cursor != null)
					cursor.close();
				cursor = DataBaseHelper
						.getAppointments(getActivity());
				if (cursor != null)
				{
					if (cursor.getCount() > 0)
					{
						// Starts at the first row and advances one row per pass, once for each of
						// the getCount rows.
						cursor.moveToFirst();
						for (int i = 0; i < cursor.getCount(); i++)
						{
							arrayAppointmentId
									.add(cursor.getString(cursor
											.getColumnIndex("event_id")));
							arrayAppointmentName
									.add(cursor.getString(cursor
											.getColumnIndex("eventname")));
							arrayAppointmentDateTime
									.add(cursor.getString(cursor
											.getColumnIndex("eventdate")));
							cursor.moveToNext();
						}
					}
				}
			}
			catch (Exception e)
			{
				// An exception is only printed. The lists then keep the rows read before it, and
				// that partial name list is returned.
				e.printStackTrace();
			}
			// Returns the name list itself, so the adapter is built directly on
			// arrayAppointmentName.
			return arrayAppointmentName;
		}

		@Override
		protected void onPostExecute(ArrayList<String> result)
		{
			try
			{
				super.onPostExecute(result);
				if (prgDialog != null)
				{
					prgDialog.setCancelable(true);
					prgDialog.dismiss();
				}

				// Show the appointment data to ArrayAdapter if only grather than zero
				if (result.size() > 0)
				{
					// The adapter copies the names into its own list, but dates and ids are still
					// read from the fragment's lists by position.
					listViewDrugs
							.setAdapter(new AppointmentListAdapter(
									getActivity(),
									R.layout.inflatertextviewbutton, result));

				}
				// Show the dialog and no appointment added now!
				else
				{
					// Set content based on the selected language
					if (AppConstants.STRING_ACCIDENT_TYPE.equals("type2"))
					{
						// An empty result gives no adapter, only this message; onPreExecute has
						// already cleared the old one.
						new DialogUtils(getActivity())
								.validEntries("Lista de citas está vacía!");
					}
					else
					{
						new DialogUtils(getActivity())
								.validEntries("Appointment list is empty!");
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

	}

	/**
	 * AppointmentListAdapter for add all appointments to ListView
	 */
	public class AppointmentListAdapter extends ArrayAdapter<String>
	{

		Context context = null;
		ArrayList<String> arrayListData = null;

		public AppointmentListAdapter(Context con, int resourceId,
				ArrayList<String> items)
		{
			super(con, resourceId, items);
			context = con;
			// The copy is separate from the list given to super. ArrayAdapter's clear() empties
			// the list given to super, which is arrayAppointmentName, and not this copy.
			arrayListData = new ArrayList<String>();
			arrayListData.addAll(items);

		}

		@Override
		public int getViewTypeCount()
		{
			return arrayListData.size();
		}


		/**
		 * ViewHolder class for holding the custom view
		 */
		private class ViewHolder
		{
			TextView textViewAppointmentName = null;
			TextView textViewAppointmentDateTime = null;
			
			Button buttonDelete = null;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder = null;
			LayoutInflater li = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// The row layout is inflated and its views looked up only once; a recycled row reuses
			// the ViewHolder stored in its tag.
			if (convertView == null)
			{
				holder = new ViewHolder();
				convertView = li.inflate(R.layout.inflatertextviewbutton, null);
				holder.textViewAppointmentName = (TextView) convertView
						.findViewById(R.id.TextViewHeading);
				holder.textViewAppointmentDateTime = (TextView) convertView
						.findViewById(R.id.TextViewdetails);
				holder.buttonDelete = (Button) convertView
						.findViewById(R.id.Buttondelete);
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}

			holder.textViewAppointmentName.setText(arrayListData
					.get(position));
			
			// convert long value to date and time format
			holder.textViewAppointmentDateTime
					.setText(new DateTime().getDateTime(
							Long.parseLong(arrayAppointmentDateTime
									.get(position)), DATETIME_FORMAT));


			holder.buttonDelete.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					try
					{
						// A non-numeric id throws NumberFormatException, which the catch prints;
						// the alarms and the delete are then skipped.
						int _id = Integer.parseInt(arrayAppointmentId
								.get(position));
						
						// Cancel the pending notifications by specifying it's id.
						new AlarmReciever().cancelAlarm(context, _id + MedicalAppConstants.APPONTMENT_REMINDER);
						// Each appointment has two alarms, keyed by its id plus two different
						// offsets. For id 7 these are 7 + APPONTMENT_REMINDER and 7 +
						// APPONTMENT_OFFSETTIME, and both are cancelled before the row is deleted.
						new AlarmReciever().cancelAlarm(context, _id + MedicalAppConstants.APPONTMENT_OFFSETTIME);
						
						// Delete the particular appointment at given position
						DataBaseHelper.deleteAppointmentDetails(context,
								arrayListData.get(position),
								arrayAppointmentDateTime.get(position));
						
						// If more than one row was listed, the list is reloaded from the database.
						// If only one was, the adapter is emptied in place, so no empty-list
						// dialog appears.
						if (arrayListData.size() > 1)
						{
							
							// update the appointment list after delete the one from
							// the list new list loaded using doInBackground()
							
							new AsyncTaskLoadAppointmentList().execute();
						}
						else
						{
							
							//clear the list and updated now no appointments left! 
							
							clear();
							// ArrayAdapter.clear() already notifies when the flag is set; this
							// keeps later changes notifying as well.
							setNotifyOnChange(true);
						}
					}
					catch (NumberFormatException e)
					{
						e.printStackTrace();
					}
				}
			});

			return convertView;
		}
	}

}
