/*
 * Shows the saved pain journal entries as a list of formatted timestamps and lets the user open,
 * add, delete or email them. A background task reads the database into the shared
 * arraylistPainJournals list. Its onPostExecute then sets a new adapter, and the item-click and
 * delete handlers read that same list by position. Opening or adding an entry pushes a PainJournal
 * fragment whose arguments carry "old" or "new" and the timestamp string that keys the entry.
 * Email builds a send intent off the UI thread and shows a chooser when it is ready.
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
import com.beldetec.sahagun.BaseWatchableFragment;
import com.beldetec.sahagun.R;
import com.beldetec.utils.DateTime;
import com.beldetec.utils.DialogUtils;
import com.beldetec.utils.SendEmail;

import java.util.ArrayList;

public class PainJournalList extends BaseWatchableFragment implements View.OnClickListener
{

	ContentResolver resolver = null;
	/**
	 * Written by the email task's doInBackground and read by its onPostExecute, so it holds
	 * whichever intent was built last.
	 */
	Intent intent = null;

	TextView txt_heading = null;
	Button mButtonBack = null;
	Button mButtonEmail = null;

	ListView listViewPainJournal = null;
	/**
	 * Each entry's journaldatetime value as a string of milliseconds. Each load replaces it, and
	 * list positions index into it.
	 */
	ArrayList<String> arraylistPainJournals = null;
	/**
	 * Shared between the loader, which opens and closes it, and the back button, which closes it
	 * if it is still open.
	 */
	Cursor cursor = null;
	View viewFragment = null;

	PainJournal mPainJournal = null;
	Bundle args = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		viewFragment = null;
		viewFragment = inflater.inflate(R.layout.painjournallist, container, false);
		resolver = getActivity().getContentResolver();

		txt_heading = (TextView) viewFragment.findViewById(R.id.TextView_heading);
		txt_heading.setText(R.string.painjournallist);

		mButtonBack = (Button) viewFragment.findViewById(R.id.Button_leftcorner);
		mButtonBack.setText(R.string.back);
		mButtonBack.setOnClickListener(this);

		mButtonEmail = (Button) viewFragment.findViewById(R.id.Button_rightcorner);
		mButtonEmail.setText(R.string.email);
		mButtonEmail.setOnClickListener(this);

		listViewPainJournal = (ListView) viewFragment.findViewById(R.id.ListViewpainjournaltlist);
		viewFragment.findViewById(R.id.Buttonaddnewpainjournal).setOnClickListener(this);

		// Runs each time the view is created, so coming back to this fragment reads the database
		// again.
		new AsyncTaskLoadPainJournalList().execute();

		listViewPainJournal.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				mPainJournal = new PainJournal();
				args = new Bundle();
				args.putString("journaloldornew", "old");
				// The position indexes the list from the last load, so the timestamp passed is the
				// key of an existing entry.
				args.putString("journaldatetime", arraylistPainJournals.get(position));
				mPainJournal.setArguments(args);
				mActivity.pushFragments("1", mPainJournal, true, true);
			}
		});

		return viewFragment;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.Button_leftcorner:
			{
				// The loader closes its cursor once read; this closes it if a load did not.
				if (cursor != null && !cursor.isClosed())
				{
					cursor.close();
				}
				mActivity.onBackPressed();
				break;
			}
			case R.id.Button_rightcorner:
			{
				new AsyncTaskLoadEmail().execute();
				break;
			}
			case R.id.Buttonaddnewpainjournal:
			{
				mPainJournal = new PainJournal();
				args = new Bundle();
				args.putString("journaloldornew", "new");
				// A new entry is keyed by the current time in milliseconds as a decimal string.
				// That is the form getView parses with Long.parseLong.
				args.putString("journaldatetime", String.valueOf(System.currentTimeMillis()));
				mPainJournal.setArguments(args);
				mActivity.pushFragments("1", mPainJournal, true, true);

				break;
			}
		}
	}

	/**
	 * Copies items into arrayListData for its own size checks, while getView reads the outer
	 * arraylistPainJournals by position.
	 */
	private class painJournalListAdapter extends ArrayAdapter<String>
	{
		Context context = null;
		ArrayList<String> arrayListData = null;

		public painJournalListAdapter(Context con, int resourceId, ArrayList<String> items)
		{
			super(con, resourceId, items);
			context = con;
			arrayListData = new ArrayList<String>();
			arrayListData.addAll(items);
		}

		@Override
		public int getViewTypeCount()
		{
			// Counts the copy taken at construction, so clearing the adapter does not change this
			// number.
			return arrayListData.size();
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final ViewHolder holder;
			if (convertView == null)
			{
				holder = new ViewHolder();
				convertView = li.inflate(R.layout.inflatertextviewbutton, null);
				holder.textViewPainJournal = (TextView) convertView.findViewById(R.id.TextViewHeading);
				holder.textViewPainJournalDateTime = (TextView) convertView.findViewById(R.id.TextViewdetails);
				holder.buttonDelete = (Button) convertView.findViewById(R.id.Buttondelete);
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}
			holder.textViewPainJournal.setVisibility(View.GONE);
			// Parses the stored string as milliseconds and formats it as day-month-year, then
			// 12-hour time with an AM/PM marker. A value that is not numeric throws
			// NumberFormatException here.
			holder.textViewPainJournalDateTime.setText(new DateTime().getDateTime(Long.parseLong(arraylistPainJournals.get(position)), "dd-MM-yyyy  hh:mm aa"));
			holder.buttonDelete.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Deletes by the same timestamp string that keys the entry in the database.
					DataBaseHelper.deletePainJournal(context, arraylistPainJournals.get(position));
					// With more than one row the list is reloaded from the database. For the last
					// row the adapter is cleared in place instead.
					if (arrayListData.size() > 1)
					{
						new AsyncTaskLoadPainJournalList().execute();
					}
					else
					{
						painJournalListAdapter.this.clear();
						painJournalListAdapter.this.setNotifyOnChange(true);
					}
				}
			});
			return convertView;
		}

		private class ViewHolder
		{
			Button buttonDelete = null;
			TextView textViewPainJournal = null;
			TextView textViewPainJournalDateTime = null;
		}
	}

	private class AsyncTaskLoadPainJournalList extends AsyncTask<Void, Void, ArrayList<String>>
	{
		/**
		 * Kept as a field so that onPostExecute can dismiss the dialog that onPreExecute showed.
		 */
		ProgressDialog prgDialog = null;

		@Override
		protected void onPreExecute()
		{
			// The lists are refilled off the UI thread, so no adapter reads them until
			// onPostExecute sets a new one.
			listViewPainJournal.setAdapter(null);
			super.onPreExecute();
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
				// A fresh list is assigned, so the adapter built from the old list keeps its own
				// reference.
				arraylistPainJournals = new ArrayList<String>();
				arraylistPainJournals.clear();
				cursor = DataBaseHelper.getPainJournals(getActivity());
				if (cursor != null && cursor.getCount() > 0)
				{
					cursor.moveToFirst();
					// Walks every row in cursor order and reads only the journaldatetime column.
					for (int i = 0; i < cursor.getCount(); i++)
					{
						arraylistPainJournals.add(cursor.getString(cursor.getColumnIndex("journaldatetime")));
						cursor.moveToNext();
					}
				}
				// If getPainJournals returned null, this call throws. The catch below handles it,
				// and the empty list is returned.
				cursor.close();

			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			return arraylistPainJournals;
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
				// An empty result sets no adapter, so the list stays empty.
				if (result.size() > 0)
				{
					listViewPainJournal.setAdapter(new painJournalListAdapter(getActivity(), R.layout.inflatertextviewbutton,
							result));
				}
				else
				{
					// With no entries, a message dialog is shown instead of setting an adapter.
					new DialogUtils(getActivity()).validEntries("Lista revista Pain está vacía!");
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	private class AsyncTaskLoadEmail extends AsyncTask<Void, Void, Void>
	{
		ProgressDialog prgDialog = null;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			prgDialog = new ProgressDialog(getActivity());
			prgDialog.setMessage("Loading please wait...");
			prgDialog.setCancelable(false);
			prgDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			try
			{
				// Stored in the field because onPostExecute, on the UI thread, starts the chooser
				// with it.
				intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "records@office.example" });
				intent.putExtra(Intent.EXTRA_SUBJECT, "Dolor Journal Registros");
				// The body is the text built by SendEmail.painJournalRecords. Only
				// NumberFormatException is caught here, so other exceptions are not handled by
				// this block.
				intent.putExtra(Intent.EXTRA_TEXT, new SendEmail(getActivity()).painJournalRecords().toString());
			}
			catch (NumberFormatException e)
			{
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			if (prgDialog != null)
			{
				prgDialog.setCancelable(true);
				prgDialog.dismiss();
			}

			// Runs after the progress dialog is dismissed and lets the user pick which app sends
			// the message.
			startActivity(Intent.createChooser(intent, "Send Email"));
		}
	}
}
