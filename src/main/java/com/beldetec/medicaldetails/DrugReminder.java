/*
 * Lists stored drugs and leads to opening one, adding one, or deleting one together with its
 * reminder alarms. AsyncTaskLoadDrugsList fills two lists from DataBaseHelper.getDrugs, ids in
 * arrayDrugId and names in arrayDrugsList, where index i of each comes from the same row.
 * DruglistAdapter shows a copy of the names. Its delete button reads arrayDrugId at the row
 * position to find the alarms to cancel, then deletes the drug by name. Item taps and the add
 * button both open AddNewDrug with a "drugname" argument.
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
import com.beldetec.utils.DialogUtils;

import java.util.ArrayList;

public class DrugReminder extends BaseWatchableFragment implements View.OnClickListener {
	ContentResolver resolver = null;
	TextView txt_heading = null;
	Button mButtonBack = null, buttonAddNew = null;
	ListView listViewDrugs = null;
	/**
	 * Parallel lists. Row taps index arrayDrugsList, and the delete handler indexes arrayDrugId,
	 * with the same position.
	 */
	ArrayList<String> arrayDrugId = null, arrayDrugsList = null;
	Intent intent = null;
	/**
	 * Shared by the background load, which opens and closes it, and the back button, which closes
	 * it if it is still open.
	 */
	Cursor cursor = null;
	View viewFragment = null;
	AddNewDrug mAddNewDrug = null;
	Bundle args = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		viewFragment = null;
		viewFragment = inflater.inflate(R.layout.drugreminder, container, false);
		resolver = getActivity().getContentResolver();
		txt_heading = (TextView) viewFragment.findViewById(R.id.TextView_heading);
		mButtonBack = (Button) viewFragment.findViewById(R.id.Button_leftcorner);
		mButtonBack.setOnClickListener(this);
		buttonAddNew = (Button) viewFragment.findViewById(R.id.Buttonaddnewdrug);
		viewFragment.findViewById(R.id.Button_rightcorner).setVisibility(
				View.GONE);

		listViewDrugs = (ListView) viewFragment.findViewById(R.id.ListViewdruglist);
		viewFragment.findViewById(R.id.Buttonaddnewdrug).setOnClickListener(this);
		new AsyncTaskLoadDrugsList().execute();
		listViewDrugs.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				mAddNewDrug = new AddNewDrug();
				args = new Bundle();
				// The tapped drug's name is passed to AddNewDrug under "drugname".
				args.putString("drugname", arrayDrugsList.get(position));
				mAddNewDrug.setArguments(args);
				mActivity.pushFragments("1", mAddNewDrug, true, true);
			}
		});

		if (AppConstants.STRING_ACCIDENT_TYPE.equals("type2")) {
			txt_heading.setText(R.string.drugremainder);
			mButtonBack.setText(R.string.back);
			buttonAddNew.setText(R.string.addnewdrug);
		} else {
			txt_heading.setText(R.string.edrugremainder);
			mButtonBack.setText(R.string.eback);
			buttonAddNew.setText(R.string.eaddnewdrug);
		}
		return viewFragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Buttonaddnewdrug:
			mAddNewDrug = new AddNewDrug();
			args = new Bundle();
			// The add button sends the literal "new" under the same key that row taps use for a
			// drug name.
			args.putString("drugname", "new");
			mAddNewDrug.setArguments(args);
			mActivity.pushFragments("1", mAddNewDrug, true, true);
			break;
		case R.id.Button_leftcorner:
			// Closes the last load's cursor if it is still open before leaving the screen.
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			this.mActivity.onBackPressed();
			break;
		default:
			break;
		}
	}

	/**
	 * Keeps its own copy of the names, so rows show the list as loaded even after a reload
	 * reassigns arrayDrugsList.
	 */
	public class DruglistAdapter extends ArrayAdapter<String> {
		Context context = null;
		ArrayList<String> arrayListData = null;
		TextView textViewDrugName = null;
		Button buttonDelete = null;

		public DruglistAdapter(Context con, int resource,
				ArrayList<String> arrayListData) {
			super(con, resource, arrayListData);
			this.context = con;
			this.arrayListData = new ArrayList<String>();
			this.arrayListData.addAll(arrayListData);
		}

		@Override
		public int getViewTypeCount() {
			// Returns the size of the copy, which is at least 1 because the adapter is created
			// only for a non-empty result.
			return arrayListData.size();
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			LayoutInflater li = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			ViewHolder holder = null;

			// Views are inflated only when there is nothing to recycle. Their lookups are cached
			// in the tag for reuse.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = li.inflate(R.layout.inflatertextviewbutton, null);
				holder.textViewDrugName = (TextView) convertView
						.findViewById(R.id.TextViewHeading);
				holder.buttonDelete = (Button) convertView
						.findViewById(R.id.Buttondelete);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.textViewDrugName.setText(arrayListData.get(position));

			// The listener is rebound on every getView, so a recycled row acts on the drug at its
			// current position.
			holder.buttonDelete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						// cancel the three reminder alarms registered for this drug
						int notifyID = Integer.parseInt(arrayDrugId
								.get(position));
						new AlarmReciever().cancelAlarm(context,
								notifyID + MedicalAppConstants.MORNING_DRUGID_OFFSETTIME);
						new AlarmReciever().cancelAlarm(context,
								notifyID + MedicalAppConstants.NOON_DRUGID_OFFSETTIME);
						new AlarmReciever().cancelAlarm(context,
								notifyID + MedicalAppConstants.NIGHT_DRUGID_OFFSETTIME);
						// The database row is deleted by name only after all three alarm
						// cancellations have been made.
						DataBaseHelper.deleteDrug(context,
								arrayListData.get(position));
						// With more than one row left, the list reloads. For the last row the
						// adapter is emptied instead, so no reload shows the empty message.
						if (arrayListData.size() > 1) {
							new AsyncTaskLoadDrugsList().execute();
						} else {
							// clear() empties the list passed to the base ArrayAdapter, so the
							// ListView shows no rows.
							clear();
							setNotifyOnChange(true);
						}

					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}

			});

			return convertView;
		}

		private class ViewHolder {
			TextView textViewDrugName = null;
			Button buttonDelete = null;
		}

	}

	/**
	 * Reloads drug ids and names off the UI thread behind a non-cancelable progress dialog.
	 * Startup and deletes that leave rows both run it.
	 */
	public class AsyncTaskLoadDrugsList extends AsyncTask<Void, Void, ArrayList<String>> {
		ProgressDialog prgDialog = null;

		@Override
		protected void onPreExecute() {
			// The lists are refilled off the UI thread, so no adapter reads them until
			// onPostExecute sets a new one.
			listViewDrugs.setAdapter(null);
			super.onPreExecute();
			prgDialog = new ProgressDialog(getActivity());
			prgDialog.setMessage("Loading please wait...");
			prgDialog.setCancelable(false);
			prgDialog.show();
		}

		@Override
		protected ArrayList<String> doInBackground(Void... params) {
			try {
				// Both lists are rebuilt together, so an id and its name always share an index.
				arrayDrugId = new ArrayList<String>();
				arrayDrugId.clear();
				arrayDrugsList = new ArrayList<String>();
				arrayDrugsList.clear();

				// The cursor is closed once its rows are read.
				cursor = DataBaseHelper.getDrugs(getActivity());
				if (cursor != null && cursor.getCount() > 0) {
					cursor.moveToFirst();
					for (int index = 0; index < cursor.getCount(); index++) {
						// The id is stored as text and parsed to an int only when a delete cancels
						// its alarms.
						arrayDrugId.add(cursor.getString(cursor
								.getColumnIndex("drug_id")));
						arrayDrugsList.add(cursor.getString(cursor
								.getColumnIndex("drugname")));
						cursor.moveToNext();
					}

				}
				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Only the names go back to onPostExecute, and the ids stay in arrayDrugId for the
			// delete handler.
			return arrayDrugsList;
		}

		@Override
		protected void onPostExecute(ArrayList<String> result) {
			try {
				super.onPostExecute(result);
				if (prgDialog != null) {
					// The dialog is made cancelable again and dismissed, which ends the input
					// block from onPreExecute.
					prgDialog.setCancelable(true);
					prgDialog.dismiss();
				}
				// An empty result shows a message and leaves the list empty.
				if (result.size() > 0) {
					listViewDrugs.setAdapter(new DruglistAdapter(
							getActivity(), R.layout.inflatertextviewbutton,
							result));
				} else {
					// Unlike the heading and buttons, this message does not switch on
					// STRING_ACCIDENT_TYPE.
					new DialogUtils(getActivity())
							.validEntries("Drug's list is empty!");
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
